// Replacement for the com.angrybirds2017 baselib library: lays empty and error views in place of a target view.
package com.angrybirds2017.baselib.widget.viewloading;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VaryViewHelper {
    private final View dataView;
    private final VaryConfig config;
    private final View.OnClickListener retryListener;
    private TextView emptyText;
    private Button emptyButton;
    private View emptyView;
    private View errorView;

    /** retryListener handles a tap on the error view or the empty view's button when the config sets none. */
    public VaryViewHelper(View dataView, VaryConfig config, View.OnClickListener retryListener) {
        this.dataView = dataView;
        this.config = config;
        this.retryListener = config.errorClickListener != null ? config.errorClickListener : retryListener;
    }

    public void showDataView() {
        show(dataView);
    }

    public void showEmptyView(String message) {
        if (emptyView == null) {
            LinearLayout box = box();
            emptyText = text("");
            box.addView(emptyText);
            emptyButton = new Button(dataView.getContext());
            emptyButton.setText("刷新");
            emptyButton.setVisibility(retryListener != null ? config.emptyBtnVisible : View.GONE);
            emptyButton.setOnClickListener(retryListener);
            box.addView(emptyButton);
            emptyView = add(box);
        }
        emptyText.setText(message);
        show(emptyView);
    }

    /** Shows or hides the empty view's button; call after showEmptyView. */
    public void setEmptyBtnVisibility(int visibility) {
        if (emptyButton != null) {
            emptyButton.setVisibility(visibility);
        }
    }

    public void showErrorView() {
        if (errorView == null) {
            LinearLayout box = box();
            box.addView(text("加载失败，点击重试"));
            box.setOnClickListener(retryListener);
            errorView = add(box);
        }
        show(errorView);
    }

    private LinearLayout box() {
        LinearLayout box = new LinearLayout(dataView.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        return box;
    }

    private TextView text(String s) {
        TextView textView = new TextView(dataView.getContext());
        textView.setText(s);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    // The status view takes the target's place and size in its parent.
    private View add(View view) {
        ViewGroup parent = (ViewGroup) dataView.getParent();
        parent.addView(view, parent.indexOfChild(dataView) + 1, dataView.getLayoutParams());
        view.setVisibility(View.GONE);
        return view;
    }

    private void show(View shown) {
        for (View v : new View[]{dataView, emptyView, errorView}) {
            if (v != null) {
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
