/* Stand-in for the vivo push SDK (not available here). */
package com.vivo.push.model;

public class UPSNotificationMessage {
}
