/*
 * Shows each FlowTagBean by its name in a list view, in a row layout chosen by the caller.
 */
package com.jalvidor.common.view.adapter;

import android.content.Context;

import com.angrybirds2017.baselib.adapter.core.AdapterViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.FlowTagBean;

/**
 * 标签选择的一项（车长、车型等），显示名称。
 */
public class FlowTagItemAdapter extends AdapterViewAdapter<FlowTagBean> {

    public FlowTagItemAdapter(Context context, int layoutId) {
        // Any layout passed here must contain a text view with id tv_tag, which fillData writes.
        super(context, layoutId);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, FlowTagBean model) {
        helper.setText(R.id.tv_tag, model.getName());
    }
}
