/*
 * Message center list screen. Tapping a row opens GMessageListActivity and passes that row's item
 * as the "messagebean" extra.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalvidor.common.view.activity.BaseMessageCenterActivity;
import com.jalvidor.user.viewmodel.MessageCenterVM;

public class MessageCenterActivity extends BaseMessageCenterActivity<MessageCenterVM> {

    @Override
    public Class<MessageCenterVM> getViewModelClass() {
        return MessageCenterVM.class;
    }


    @Override
    public void onRVItemClick(ViewGroup parent, final View view, final int position) {
        super.onRVItemClick(parent, view, position);
        Bundle extras = new Bundle();
        // position indexes the adapter's current data list, and the item is passed as a
        // Serializable extra.
        extras.putSerializable("messagebean", mAdapter.getDatas().get(position));
        readyGo(GMessageListActivity.class, extras);
    }


}
