/*
 * Binds evaluation rows: star rating, reviewer name, formatted creation time, comment text and a
 * circular avatar.
 */
package com.jalvidor.user.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.bean.AllEvaluateBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.DateUtils;
import com.jalvidor.user.R;

public class EvaluateAdapter extends RecyclerViewAdapter<AllEvaluateBean> {
    public EvaluateAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_evaluate);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, AllEvaluateBean item) {
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.ratingbar_evaluate);
        ratingBar.setRating(item.getStar());

        helper.setText(R.id.tv_evaluate_name, item.getName());
        // create_time is turned into a string by concatenation and passed to DateUtils.timedate
        // with a year-to-minute pattern.
        helper.setText(R.id.tv_createTime, DateUtils.timedate("" + item.getCreate_time(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_comment, item.getContent());
        // default_head_small is passed for both image fallbacks.
        NetCommon.imageCircleLoader(mContext,item.getAvatar(),helper.getIamgeView(R.id.iv_headIcon), R.mipmap.default_head_small, R.mipmap.default_head_small);

    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {

    }
}
