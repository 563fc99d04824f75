/*
 * Shows a centered popup with an avatar, a name and a QR code image, and dims the host activity's
 * window while the popup is up. The private constructor inflates and fills the layout and wires
 * the dismiss listener. show places the window and lowers the activity's window alpha. Closing the
 * popup by any route restores the alpha through that dismiss listener.
 */
package com.jalvidor.common.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvidor.common.R;
import com.jalvidor.common.net.NetCommon;

/**
 * “我的二维码”弹窗：头像、名字和邀请二维码图片，居中显示，点窗外关闭。
 */
public class MyQRCodePopWindow {
    private final Activity activity;
    private final PopupWindow window;

    private MyQRCodePopWindow(Activity activity, String avatarUrl, String qrUrl, String name) {
        this.activity = activity;
        View content = LayoutInflater.from(activity).inflate(R.layout.widget_qr_code_pop, null);
        // The avatar is loaded as a circle; both placeholders use the default photo drawable.
        NetCommon.imageCircleLoader(activity, avatarUrl, (ImageView) content.findViewById(R.id.iv_qr_avatar), R.drawable.widget_photo_default, R.drawable.widget_photo_default);
        ((TextView) content.findViewById(R.id.tv_qr_name)).setText(name);
        NetCommon.imageLoader(activity, qrUrl, (ImageView) content.findViewById(R.id.iv_qr_code), R.drawable.widget_photo_default, R.drawable.widget_photo_default);
        // The last argument makes the popup focusable, so it receives key events such as back.
        window = new PopupWindow(content, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set together with outside-touchable, so a touch outside the
        // popup closes it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDim(1f);
            }
        });
    }

    /** 建弹窗并显示在 parent 所在窗口中央；qrUrl 为邀请二维码图片地址 */
    public static MyQRCodePopWindow show(Activity activity, View parent, String avatarUrl, String qrUrl, String name) {
        MyQRCodePopWindow pop = new MyQRCodePopWindow(activity, avatarUrl, qrUrl, name);
        pop.show(parent);
        return pop;
    }

    public void show(View parent) {
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Dims the activity to half opacity; onDismiss resets it to 1.
        setDim(0.5f);
    }

    private void setDim(float alpha) {
        // Changes the alpha of the whole activity window, not only the area behind the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
