package com.jalvidor.common.permissions;

public interface PermissionCallback {

    /**
     * The request ended with some permission refused.
     */
    void onClose();

    /**
     * Every permission is granted.
     */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
