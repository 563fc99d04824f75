/*
 * Draws an approval progress list in which each step has a dot, a name and two connectors: line1
 * toward the previous step and line2 toward the next. fillData hides line1 on the first row and
 * line2 on the last. setEnable or setDisable then styles the row from its isApprove flag, and
 * setEnable looks ahead one item to decide line2.
 */
package com.jalvidor.user.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.ApproveStatus;

public class GApproveAdapter extends RecyclerViewAdapter<ApproveStatus> {

    public GApproveAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_approve);
    }

    /**
     * Example: for steps [approved, approved, pending], row 0 enables line2 and row 1 disables it;
     * on the last row line2 is left as it was, since no next item exists.
     */
    public void setEnable(ViewHolderHelper helper, int position) {
        helper.getView(R.id.tv_name).setEnabled(true);
        helper.getView(R.id.dot).setEnabled(true);
        helper.getView(R.id.line1).setEnabled(true);
        // The connector to the next step is enabled only if that step is approved too
        if (getDatas().size() - 1 >= (position + 1)) {
            if (getDatas().get(position + 1).isApprove()) {
                helper.getView(R.id.line2).setEnabled(true);
            } else {
                helper.getView(R.id.line2).setEnabled(false);
            }
        }
    }

    public void setDisable(ViewHolderHelper helper) {
        helper.getView(R.id.tv_name).setEnabled(false);
        helper.getView(R.id.dot).setEnabled(false);
        helper.getView(R.id.line1).setEnabled(false);
        helper.getView(R.id.line2).setEnabled(false);
    }



    @Override
    protected void fillData(ViewHolderHelper helper, int position, ApproveStatus item) {
        helper.setText(R.id.tv_name, item.getSign());
        // A recycled row shows both connectors again unless its step hides one below.
        helper.setVisibility(R.id.line1, View.VISIBLE);
        helper.setVisibility(R.id.line2, View.VISIBLE);
        // A single-item list takes this branch, so its line1 is hidden while line2 stays visible.
        if (position == 0) {
            helper.setVisibility(R.id.line1, View.INVISIBLE);
            if (item.isApprove()) {
                setEnable(helper, position);
            } else {
                setDisable(helper);
            }
        } else {
            if (position == getDatas().size() - 1) {
                helper.setVisibility(R.id.line2, View.INVISIBLE);
            }
            if (item.isApprove()) {
                setEnable(helper, position);
            } else {
                setDisable(helper);
            }
        }
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {

    }
}
