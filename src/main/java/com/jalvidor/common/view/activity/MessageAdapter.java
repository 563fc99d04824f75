/*
 * Binds MessageBean items into rows of the item_base_message layout for a RecyclerView.
 */
package com.jalvidor.common.view.activity;

import android.support.v7.widget.RecyclerView;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.MessageBean;
import com.jalvidor.common.utils.DateUtils;

/** A message row: title, time and content. */
class MessageAdapter extends RecyclerViewAdapter<MessageBean> {
    MessageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_base_message);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, MessageBean model) {
        // create_time is turned into a String first because DateUtils.timedate takes one, and it
        // is shown as "yyyy-MM-dd HH:mm".
        helper.setText(R.id.tv_message_title, model.getTitle())
                .setText(R.id.tv_message_time, DateUtils.timedate(String.valueOf(model.getCreate_time()), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_message_content, model.getContent());
    }
}
