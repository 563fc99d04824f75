/*
 * City picker screen built on a shared base activity, which supplies the search field, clear icon,
 * empty view and result list that this class toggles. It adds click handling for clearing the
 * search and for the located-city label, and names GCityChoiceVM as its view model.
 */
package com.jalvidor.user.view.activity;

import android.view.View;

import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.view.activity.BaseCityChoiceActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.viewmodel.GCityChoiceVM;

public class GCityChoiceActivity extends BaseCityChoiceActivity<GCityChoiceVM> implements
        View.OnClickListener, IView {


    @Override
    public void onClick(View v) {
        // A tap on the located-city label only calls the view model's onStart; any other id
        // matches no case and does nothing.
        switch (v.getId()) {
            case R.id.iv_search_clear:
                etSearch.setText("");
                ivSearchClear.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                listviewSearchResult.setVisibility(View.GONE);
                break;
            case R.id.tv_located_city:
                getViewModel().onStart();
                break;
        }

    }

    @Override
    public Class<GCityChoiceVM> getViewModelClass() {
        return GCityChoiceVM.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
