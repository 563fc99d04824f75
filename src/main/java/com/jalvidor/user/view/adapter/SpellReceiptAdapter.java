/*
 * Shows BSpellOrderUploadBean receipt items in item_photoview rows of a RecyclerView: a title, a
 * detail icon, an upload icon and a photo block with the receipt count and a thumbnail of the last
 * receipt picture. The base RecyclerViewAdapter calls fillData on each bind and
 * setItemChildListener to register the clickable child views by id.
 */
package com.jalvidor.user.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.authority.AuthorityImageView;
import com.jalvidor.common.authority.AuthorityRelativeLayout;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.BSpellOrderUploadBean;

public class SpellReceiptAdapter extends RecyclerViewAdapter<BSpellOrderUploadBean> {
    public SpellReceiptAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_photoview);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, BSpellOrderUploadBean model) {
        helper.setText(R.id.tvTitle, model.getTitle());
        helper.setVisibility(R.id.ivDetail, View.VISIBLE);
        ((AuthorityRelativeLayout) helper.getView(R.id.rlAlreadyPto)).setAuth(mContext.getResources().getInteger(R.integer.ORDER), 33554432L, null);
        ((AuthorityImageView) helper.getView(R.id.ivDefaultPto)).setAuth(mContext.getResources().getInteger(R.integer.ORDER), 4194304L, null);

        // A null or empty receipt list hides the photo block. Otherwise the count and the last
        // entry's picture are shown.
        if (model.getReceipturl() != null && model.getReceipturl().size() > 0) {
            // With four receipts, for example, the count reads "4" and the thumbnail loads the
            // picture of entry 3, the last one.
            helper.setVisibility(R.id.rlAlreadyPto, View.VISIBLE);
            helper.setText(R.id.tvNum, model.getReceipturl().size() + "");
            NetCommon.imageLoader(mContext, model.getReceipturl().get(model.getReceipturl().size()-1).getPic(), helper.getIamgeView(R.id.ivPto),R.mipmap.icon_loading,R.mipmap.icon_loadfail);

        } else {
            helper.setVisibility(R.id.rlAlreadyPto, View.GONE);
        }
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {
        // Registers the upload icon, photo block and detail icon as child click targets; the ids
        // must exist in item_photoview.
        helper.setItemChildClickListener(R.id.ivDefaultPto);
        helper.setItemChildClickListener(R.id.rlAlreadyPto);
        helper.setItemChildClickListener(R.id.ivDetail);
    }
}
