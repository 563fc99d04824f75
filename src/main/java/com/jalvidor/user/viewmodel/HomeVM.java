/*
 * Feeds the home fragment with a banner carousel and a pageable recommendation list. loadDatas
 * records in the shared pageSign whether the call is a refresh or a load-more, then fires the
 * banner and list requests independently. The list callback base uses that same pageSign to route
 * results to the refresh or the load-more handler. Each list outcome (no network, data, empty,
 * error) ends in its own changeListHeadView visibility pattern.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;
import android.view.View;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.NetWorkUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.BannerBean;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.SourceBean;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.user.bean.OrderStateBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeVM extends AbstractViewModel<HomeFragment> {
    private List<OrderStateBean> orderStates = new ArrayList<OrderStateBean>();


    @Override
    public void onBindView(@NonNull HomeFragment view) {
        super.onBindView(view);
        // The first bind refreshes.
        loadDatas(PageSign.ACTION_REFRESH);
    }

    public void loadDatas(int action) {

        // Set before loadData so the callback built there sees this action; the banners reload on
        // both refresh and load-more.
        pageSign.setAction(action);
        loadBanners();
        loadData();

    }

    /**
     * One PageSign per view model, shared by every list request; field initialisers run in the
     * constructor, so it exists before the first onBindView refresh.
     */
    PageSign pageSign = new PageSign();

    public void loadData() {
        // Without a network connection no request is sent: the list is cleared and the head views
        // switch to the offline pattern, with the first, second and last visible.
        if (!NetWorkUtils.isNetworkAvailable()) {
            Log.d("zheng", "无网络");
            getView().refreshData(null);
            getView().changeListHeadView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
            return;
        }
        Net.get().recommend().execute(new ABRefreshAndLoadNetCallBack<SourceBean>(pageSign) {
            @Override
            public void refreshOkCallback(CommonList<SourceBean> list) {
                getView().showDataView();
                // A refresh replaces the list contents, whereas loadMoreOkCallback appends through
                // moreData.
                getView().refreshData(list.getList());
                getView().changeListHeadView(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
            }

            @Override
            public void loadMoreOkCallback(CommonList<SourceBean> list) {
                getView().moreData(list.getList());
            }

            @Override
            public boolean emptyCallback(ABNetEvent event) {
                getView().refreshData(null);
                // Empty and failed responses both clear the list and differ only in which head
                // view shows: the fourth for empty, the fifth for failure.
                getView().changeListHeadView(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                return true;
            }

            @Override
            public boolean requestFail(ABNetEvent event) {
                getView().refreshData(null);
                getView().changeListHeadView(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                return true;
            }

        });


    }


    private void loadBanners() {
        Net.get().banner(3).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                CommonList<BannerBean> banner = event.getNetResult();
                List<BannerBean> bannerList = banner.getList();
                List<String> imageUrls = new ArrayList<>();
                // Image URLs are collected in banner order, so index i in imageUrls matches
                // bannerList at i.
                for (int i = 0; i < bannerList.size(); i++) {
                    imageUrls.add(bannerList.get(i).img);
                }
                getView().loadZoomView(imageUrls, bannerList);
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }
}
