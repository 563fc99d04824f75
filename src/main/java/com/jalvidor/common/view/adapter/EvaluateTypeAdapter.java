/*
 * Shows plain strings as evaluation type labels, putting each string straight into the tv_tag view
 * of the label layout that EvaluateItemAdapter also uses.
 */
package com.jalvidor.common.view.adapter;

import android.content.Context;

import com.angrybirds2017.baselib.adapter.core.AdapterViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.R;

/**
 * 评价类型（热门标签）的一项。
 */
public class EvaluateTypeAdapter extends AdapterViewAdapter<String> {

    public EvaluateTypeAdapter(Context context) {
        super(context, R.layout.item_goodstype_label);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.tv_tag, model);
    }
}
