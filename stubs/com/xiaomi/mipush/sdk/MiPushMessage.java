/* Stand-in for the Xiaomi push SDK (not available here). */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
