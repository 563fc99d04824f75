package com.jalvidor.common.authority;

import com.angrybirds2017.baselib.SPUtils;

/**
 * The rights of the account: per group (a module, e.g. the ORDER integer resource) a bit mask
 * kept under "AUTHORITY_<group>". An account with no mask for a group, as a driver who owns
 * his account, holds every right of it.
 */
public class AuthorityUtil {

    public static boolean check(int group, long code) {
        long mask = (Long) SPUtils.get("AUTHORITY_" + group, -1L);
        return (mask & code) == code;
    }
}
