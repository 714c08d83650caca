/* Stand-in for XXPermissions' OnPermission (com.hjq:xxpermissions, not available here): the result of a request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** all: every requested permission was granted. */
    void hasPermission(List<String> granted, boolean all);

    /** quick: at least one was denied for good ("don't ask again"), so only the settings page can grant it. */
    void noPermission(List<String> denied, boolean quick);
}
