/*
 * Fills each evaluation label cell in a list view with the name of its EvaluateLevelBean, using
 * the shared label layout.
 */
package com.jalvidor.common.view.adapter;

import android.content.Context;

import com.angrybirds2017.baselib.adapter.core.AdapterViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.EvaluateLevelBean;

/**
 * 评价标签的一项，显示名称。
 */
public class EvaluateItemAdapter extends AdapterViewAdapter<EvaluateLevelBean> {

    public EvaluateItemAdapter(Context context) {
        super(context, R.layout.item_goodstype_label);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, EvaluateLevelBean model) {
        // The layout must hold a text view tv_tag, the same one EvaluateTypeAdapter fills.
        helper.setText(R.id.tv_tag, model.getName());
    }
}
