/*
 * Connects the unload-confirmation screen's fields to views in its layout and detaches them again.
 * bind looks up each required view by id, casts it to the field's type and stores it on the
 * target. The current-item label and the confirm button also get click listeners that forward to
 * target.onClick, which switches on the view id. unbind clears every field that bind sets, so the
 * activity holds no views afterwards.
 */
package com.jalvidor.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvidor.common.view.widget.ItemView;
import com.jalvidor.common.view.widget.MultiDirectionSlidingDrawer;
import com.jalvidor.common.view.widget.NoScrollListView;
import com.jalvidor.user.R;

public class BAffirmGoodsActivity$$ViewBinder<T extends BAffirmGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout; the quoted text only names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.ll_shade, "field 'llShade'");
        target.llShade = finder.castView(view, R.id.ll_shade, "field 'llShade'");
        view = finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent' and method 'onClick'");
        target.tvCurrent = finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the
        // previous one has been handled, so a quick double tap does not run onClick twice in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
        view = finder.findRequiredView(source, R.id.rl_current, "field 'rlCurrent'");
        target.rlCurrent = finder.castView(view, R.id.rl_current, "field 'rlCurrent'");
        view = finder.findRequiredView(source, R.id.itemGoodLv, "field 'itemGoodLv'");
        target.itemGoodLv = finder.castView(view, R.id.itemGoodLv, "field 'itemGoodLv'");
        view = finder.findRequiredView(source, R.id.handle, "field 'handle'");
        target.handle = finder.castView(view, R.id.handle, "field 'handle'");
        view = finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
        target.drawer = finder.castView(view, R.id.drawer, "field 'drawer'");
        // The confirm button is bound both as a field, so it can be enabled and disabled, and as a
        // click source.
        view = finder.findRequiredView(source, R.id.affirmUnloadBtn, "field 'affirmUnloadBtn' and method 'onClick'");
        target.affirmUnloadBtn = finder.castView(view, R.id.affirmUnloadBtn, "field 'affirmUnloadBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.itemToAddress, "field 'itemToAddress'");
        target.itemToAddress = finder.castView(view, R.id.itemToAddress, "field 'itemToAddress'");
        view = finder.findRequiredView(source, R.id.itemTakeAddress, "field 'itemTakeAddress'");
        target.itemTakeAddress = finder.castView(view, R.id.itemTakeAddress, "field 'itemTakeAddress'");
        view = finder.findRequiredView(source, R.id.itemProjectName, "field 'itemProjectName'");
        target.itemProjectName = finder.castView(view, R.id.itemProjectName, "field 'itemProjectName'");
        view = finder.findRequiredView(source, R.id.itemGoodInfo, "field 'itemGoodInfo'");
        target.itemGoodInfo = finder.castView(view, R.id.itemGoodInfo, "field 'itemGoodInfo'");
    }

    @Override
    public void unbind(T target) {
        // Any field added to bind needs a matching null here, or the activity keeps a reference to
        // the view after unbind.
        target.llShade = null;
        target.tvCurrent = null;
        target.ivMore = null;
        target.rlCurrent = null;
        target.itemGoodLv = null;
        target.handle = null;
        target.drawer = null;
        target.affirmUnloadBtn = null;
        target.itemToAddress = null;
        target.itemTakeAddress = null;
        target.itemProjectName = null;
        target.itemGoodInfo = null;
    }
}
