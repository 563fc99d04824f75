/*
 * Drives a main-screen title bar shared by several tabs. initTitle looks up the views and must run
 * before any other call. setTitle resets the bar for a tab, then lets the subclass's setMainTitle
 * finish it. For tabs other than 0 the bar is opaque and the content sits below it. The home style
 * from setTitleOne removes the content's top margin so the bar overlays the content, and it
 * restores the alpha last used on home.
 */
package com.jalvidor.common.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvidor.common.R;

/**
 * 主界面标题栏（布局 widget_main_title，内容区 fl_main_content）：随页签切换样式；
 * 首页标题盖在内容上，背景和文字随滚动渐显，其余页签标题在内容之上且不透明。
 */
public abstract class BaseMainTitleManager implements View.OnClickListener {
    protected Context context;
    protected View titleView, messageDot;
    protected TextView btn_back, btn_center;
    protected ImageView btn_right;
    protected ViewGroup.MarginLayoutParams lp;
    protected int currentState;
    protected String city;
    private boolean haveMessage;
    /**
     * Alpha of the home title bar, remembered across tab switches. It starts at 0, so the home bar
     * starts fully transparent.
     */
    private int homeAlpha;

    public void initTitle(Activity activity, Context context) {
        this.context = context;
        titleView = activity.findViewById(R.id.main_title);
        messageDot = activity.findViewById(R.id.iv_message_dot);
        btn_back = (TextView) activity.findViewById(R.id.btn_back);
        btn_center = (TextView) activity.findViewById(R.id.btn_center);
        btn_right = (ImageView) activity.findViewById(R.id.tv_menu);
        btn_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        lp = (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.fl_main_content).getLayoutParams();
    }

    /** 切到第 position 个页签时调用 */
    public void setTitle(int position) {
        // currentState is updated before setTitleBg below, so the opaque colour of another tab
        // does not overwrite homeAlpha.
        currentState = position;
        btn_back.setVisibility(View.GONE);
        btn_right.setVisibility(View.GONE);
        messageDot.setVisibility(View.GONE);
        // By default the content is pushed below the title bar; only the home style sets the
        // margin back to 0.
        lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.widget_title_height);
        if (position != 0) {
            setTitleBg(255, context.getResources().getColor(R.color.widget_tab_selected));
            setTitleColor(255);
        }
        if (position == 1) btn_center.setText(R.string.widget_title_order);
        // Called last so the subclass can override anything set above.
        setMainTitle(position);
    }

    /** 子类按页签设置标题内容 */
    public abstract void setMainTitle(int currentPage);

    /** 首页样式：左侧城市、右侧消息，标题盖在内容上 */
    protected void setTitleOne() {
        btn_back.setVisibility(View.VISIBLE);
        btn_back.setText(city);
        btn_right.setImageResource(R.drawable.widget_icon_message);
        messageDot.setVisibility(haveMessage ? View.VISIBLE : View.GONE);
        lp.topMargin = 0;
        setTitleBg(homeAlpha, context.getResources().getColor(R.color.widget_tab_selected));
        setTitleColor(homeAlpha);
    }

    /** “我的”页样式：右侧设置 */
    public void refreshMine() {
        btn_right.setImageResource(R.drawable.widget_icon_setting);
        btn_right.setVisibility(View.VISIBLE);
    }

    public void setTitleBg(int alpha, int color) {
        // Only alpha changes made while home is current are remembered, e.g. home scrolled to 128,
        // then a switch to tab 2 paints 255, and returning home restores 128.
        if (currentState == 0) homeAlpha = alpha;
        titleView.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void setTitleColor(int alpha) {
        // The title text is always white; only its alpha varies.
        btn_center.setTextColor(Color.argb(alpha, 255, 255, 255));
    }

    public void setHaveMessage(boolean haveMessage) {
        this.haveMessage = haveMessage;
        // The dot is shown only on home, but the flag is kept so that setTitleOne can show it
        // again on return.
        messageDot.setVisibility(haveMessage && currentState == 0 ? View.VISIBLE : View.GONE);
    }

    public void setCity(String city) {
        this.city = city;
        btn_back.setText(city);
    }

    protected void startActivity(Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    @Override
    public void onClick(View v) {
        // Tapping the right button while on home clears the message dot.
        if (v.getId() == R.id.tv_menu && currentState == 0) setHaveMessage(false);
    }
}
