/*
 * Builds a dropdown menu popup anchored to a view, with a transport-agreement item and a cancel
 * item. It is configured through chained setters and setState, then show places the window and
 * dims the activity. Any dismissal restores full opacity through the dismiss listener. The
 * cancelApply value stored by setState decides at click time what the cancel item does: report a
 * normal click, or open a revoke confirmation that passes the dialog and that value to the
 * listener.
 */
package com.jalvidor.common.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.angrybirds2017.dialoglib.animation.ViewAnim;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.R;

/**
 * 订单详情右上角的菜单：运输协议、取消订单（已申请取消时为撤销申请，先确认）。
 */
public class SimpleCustomPop {
    private final Context context;
    /**
     * Must not be null, because item clicks call it without checking.
     */
    private final OnPopListener listener;
    private final PopupWindow window;
    private final View content;
    private final TextView cancelItem;
    private View anchor;
    /**
     * By default the popup appears below the anchor with no offset.
     */
    private int offsetX, offsetY, gravity = Gravity.BOTTOM;
    private ViewAnim showAnim, dismissAnim;
    private boolean dim = true;
    /**
     * 0 means no cancellation has been requested; any other value switches the cancel item to
     * revoke.
     */
    private long cancelApply;

    public interface OnPopListener {
        void onItemClick(View view);

        void cancelApplyOrder(NormalDialog dialog, long cancel_apply);

        void closeSimpleCustomPop();
    }

    /** type 为客户端类型，uid 为当前用户，菜单项不随其变化 */
    public SimpleCustomPop(Context context, OnPopListener listener, int type, long uid) {
        this.context = context;
        this.listener = listener;
        content = LayoutInflater.from(context).inflate(R.layout.widget_simple_custom_pop, null);
        cancelItem = (TextView) content.findViewById(R.id.tv_item_4);
        window = new PopupWindow(content, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup was closed, including the animated path
                // in dismiss.
                setDim(1f);
            }
        });
        content.findViewById(R.id.tv_item_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup first; with a dismiss animation set, the window itself closes
                // only when that animation ends, after the listener has run.
                dismiss();
                SimpleCustomPop.this.listener.onItemClick(v);
            }
        });
        cancelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reads cancelApply at click time, so the latest setState decides between a normal
                // click and the revoke confirmation.
                if (cancelApply == 0) SimpleCustomPop.this.listener.onItemClick(v);
                else confirmRevoke();
            }
        });
    }

    private void confirmRevoke() {
        final NormalDialog dialog = new NormalDialog(context).content(context.getString(R.string.widget_pop_revoke_confirm));
        // The first button only closes the dialog; the second leaves it open and hands it to
        // cancelApplyOrder, so the listener must close it.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                listener.cancelApplyOrder(dialog, cancelApply);
            }
        });
        dialog.show();
    }

    public SimpleCustomPop anchorView(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public SimpleCustomPop offset(int x, int y) {
        offsetX = x;
        offsetY = y;
        return this;
    }

    /** Gravity.BOTTOM 显示在锚点下方，Gravity.TOP 在上方 */
    public SimpleCustomPop gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SimpleCustomPop showAnim(ViewAnim anim) {
        showAnim = anim;
        return this;
    }

    public SimpleCustomPop dismissAnim(ViewAnim anim) {
        dismissAnim = anim;
        return this;
    }

    public SimpleCustomPop dimEnabled(boolean dim) {
        this.dim = dim;
        return this;
    }

    /** 按订单状态定菜单：运输协议在成交（20）后可看；取消订单限 20、21、30；已申请取消则改为撤销申请 */
    public void setState(int orderState, int pubType, int tenderStatus, long cancelApply) {
        this.cancelApply = cancelApply;
        // For example, orderState 21 with cancelApply 0 shows both items with the second labelled
        // as cancel order, while orderState 40 shows only the agreement item.
        content.findViewById(R.id.tv_item_3).setVisibility(orderState >= 20 ? View.VISIBLE : View.GONE);
        cancelItem.setVisibility(orderState == 20 || orderState == 21 || orderState == 30 ? View.VISIBLE : View.GONE);
        cancelItem.setText(cancelApply == 0 ? R.string.widget_pop_cancel_order : R.string.widget_pop_revoke_cancel);
    }

    public void show() {
        // anchorView must have been called before show, since both branches use the anchor.
        if (gravity == Gravity.TOP) {
            // Measuring with UNSPECIFIED gives the content's natural height before it is shown.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // showAsDropDown places the popup under the anchor, so subtracting the anchor height
            // and the popup height moves it above: with a 48 px anchor, 200 px content and offsetY
            // 0, the y offset is -248.
            window.showAsDropDown(anchor, offsetX, offsetY - anchor.getHeight() - content.getMeasuredHeight());
        } else {
            window.showAsDropDown(anchor, offsetX, offsetY);
        }
        // Dims the activity to 0.6 opacity unless dimEnabled(false) was called.
        if (dim) setDim(0.6f);
        if (showAnim != null) content.startAnimation(showAnim.create());
    }

    public void dismiss() {
        // Does nothing when the popup is not showing, so a second call does not start another
        // animation.
        if (!window.isShowing()) return;
        if (dismissAnim == null) {
            window.dismiss();
            return;
        }
        Animation anim = dismissAnim.create();
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The window closes only when the animation ends, which then triggers the opacity
                // reset.
                window.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(anim);
    }

    private void setDim(float alpha) {
        // context must be an Activity, or this cast throws.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
