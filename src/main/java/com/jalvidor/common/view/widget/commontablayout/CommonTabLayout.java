/*
 * A horizontal row of equal-width tabs, each a TextView with an icon above its title. setTabData
 * rebuilds the row from parallel title and icon arrays, and updateTabs repaints every child's
 * color and icon from currentTab. A click on another tab moves the selection and then reports
 * onTabSelect; a click on the selected tab only reports onTabReselect. Both icon arrays must be at
 * least as long as the title array, because updateTabs indexes them by child position.
 */
package com.jalvidor.common.view.widget.commontablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvidor.common.R;

/**
 * 底部页签：每个页签是图标加文字，点击切换选中并回调。
 */
public class CommonTabLayout extends LinearLayout {
    private int[] selectIcons, unselectIcons;
    /**
     * Index of the selected child, 0 until changed; setCurrentTab stores any value, and a value
     * outside the tabs leaves every tab drawn as unselected.
     */
    private int currentTab;
    private OnTabSelectListener listener;

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles, int[] selectIcons, int[] unselectIcons) {
        this.selectIcons = selectIcons;
        this.unselectIcons = unselectIcons;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        // The selection is updated before the listener runs, so getCurrentTab
                        // already returns the new position inside onTabSelect.
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(getResources().getColor(selected ? R.color.widget_tab_selected : R.color.widget_text_gray));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? selectIcons[i] : unselectIcons[i], 0, 0);
        }
    }
}
