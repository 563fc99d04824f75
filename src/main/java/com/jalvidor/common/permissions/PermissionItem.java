package com.jalvidor.common.permissions;

/**
 * A runtime permission to ask for.
 */
public class PermissionItem {

    public final String permission;

    /**
     * permissionName is how the screen names it; the system's request dialog names it itself.
     */
    public PermissionItem(String permission, String permissionName) {
        this.permission = permission;
    }
}
