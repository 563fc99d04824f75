package com.jalvidor.common.authority;

/**
 * The right a control needs: its group and code (see AuthorityUtil).
 */
public class AuthorityBean {

    private final int group;
    private final long code;

    public AuthorityBean(int group, long code) {
        this.group = group;
        this.code = code;
    }

    public boolean isHasAuth() {
        return AuthorityUtil.check(group, code);
    }
}
