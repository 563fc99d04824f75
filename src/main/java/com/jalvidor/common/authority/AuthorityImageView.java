/*
 * Gates the view's clicks on a right. setAuth reads the right once from AuthorityUtil, and any
 * listener set afterwards is wrapped so that a click runs it only while the right is held;
 * otherwise the click shows the tip as a toast.
 */
package com.jalvidor.common.authority;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;

/**
 * 带权限的图片：setAuth 给出权限组和权限码，无权限时点击只提示，不执行点击监听。
 */
public class AuthorityImageView extends ImageView {
    /**
     * Stays true until setAuth runs, so a view that is never given a right passes every click
     * through.
     */
    private boolean hasAuth = true;
    private String noAuthTip;

    public AuthorityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** tip 为无权限时的提示，null 用默认提示 */
    public void setAuth(int group, long code, String tip) {
        // The right is read only here, so a later change to the stored mask takes effect only when
        // setAuth is called again.
        hasAuth = AuthorityUtil.check(group, code);
        noAuthTip = tip != null ? tip : getResources().getString(R.string.widget_no_auth);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAuth) l.onClick(v);
                else ToastUtils.showCustomMessage(noAuthTip);
            }
        });
    }
}
