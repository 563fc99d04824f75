// Replacement for the com.angrybirds2017 baselib library: the header and footer views a refresh layout shows while pulling, refreshing and loading more.
package com.angrybirds2017.baselib.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ABRefreshViewHolder {
    final TextView headerView;
    final TextView footerView;
    final int refreshHeight;

    public ABRefreshViewHolder(Context context) {
        headerView = label(context);
        footerView = label(context);
        footerView.setText("正在加载...");
        refreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        footerView.setHeight(refreshHeight);
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    void onPull(boolean releaseToRefresh) {
        headerView.setText(releaseToRefresh ? "释放立即刷新" : "下拉刷新");
    }

    void onRefreshing() {
        headerView.setText("正在刷新...");
    }
}
