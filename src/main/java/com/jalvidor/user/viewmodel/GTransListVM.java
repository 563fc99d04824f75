/*
 * Builds the three pages of the transaction list's view pager after the base class runs its own
 * setup. Each page is a GTranscationListFragment whose arguments hold a status of 0, 1 or 2 under
 * "TRANSDETAILSSTATUS", along with the inherited isOil flag. The fragments go into the inherited
 * fragmentList, which is then passed with list_title to the activity.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jalvidor.common.view.activity.BaseTransactionListActivity;
import com.jalvidor.common.viewmodel.BaseTransactionListVM;
import com.jalvidor.user.view.fragment.GTranscationListFragment;

public class GTransListVM extends BaseTransactionListVM<BaseTransactionListActivity> {

    @Override
    public void onBindView(@NonNull BaseTransactionListActivity view) {
        super.onBindView(view);

    }

    @Override
    protected void loadViewPagerFragment(){
        super.loadViewPagerFragment();

        // The three branches differ only in the status number, which always equals i; for example,
        // i = 1 gives status 1.
        for (int i = 0; i < 3; i++) {

           GTranscationListFragment fragment = new GTranscationListFragment();
            if (i == 0) {

                Bundle args = new Bundle();
                args.putInt("TRANSDETAILSSTATUS", 0);
                args.putBoolean("isOil", isOil);
                fragment.setArguments(args);
            } else if (i == 1) {
                Bundle args = new Bundle();
                args.putInt("TRANSDETAILSSTATUS", 1);
                args.putBoolean("isOil", isOil);
                fragment.setArguments(args);
            } else if (i == 2) {
                Bundle args = new Bundle();
                args.putInt("TRANSDETAILSSTATUS", 2);
                args.putBoolean("isOil", isOil);
                fragment.setArguments(args);

            }

            // Appended after whatever super.loadViewPagerFragment() left in the list.
            fragmentList.add(fragment);
        }
        getView().loadViewPagerFragment(fragmentList, list_title);
    }

}
