/* Stand-in for CustomPopWindow (com.example.zhouwei.library, not available here): the app only names it as a field
 * type and never builds one, so the class carries no members. */
package com.example.zhouwei.library;

public class CustomPopWindow {
}
