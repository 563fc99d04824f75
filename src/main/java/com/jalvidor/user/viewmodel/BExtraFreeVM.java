/*
 * Drives an extra-fee list screen. On bind it fills a goods picker from sub-goods passed in the
 * intent and, when the view has an order id, requests the list for the whole order. loadData
 * requests again with the view's current order and goods ids. Every request first runs the base
 * class's extraLists, then a network call whose callback switches the view between data, empty and
 * error states. pageSign, shared with that callback, records whether a result replaces or extends
 * the list.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.angrybirds2017.http.ABNetEvent;
import com.jalvidor.common.bean.BaseExtraFreeBean;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.OrderDetailBean;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.view.activity.BaseExtraFressActivity;
import com.jalvidor.common.viewmodel.BaseExtraFreeVM;
import com.jalvidor.user.R;
import com.jalvidor.user.net.Net;

import java.util.ArrayList;
import java.util.List;

public class BExtraFreeVM extends BaseExtraFreeVM<BaseExtraFressActivity> {
    private ArrayAdapter<String> adapter;
    /**
     * Shared with the callback built in extraLists; its action must be set before a request so the
     * callback can route the result to refreshData or moreData.
     */
    PageSign pageSign = new PageSign();
    private List<OrderDetailBean.SubGoodsBean> subGoods =new ArrayList<>();
    @Override
    public void loadData(int action) {
        // Recording the action first lets the shared callback decide between replacing and
        // appending the rows.
        pageSign.setAction(action);
        extraLists(getView().getOrderId(),getView().getGoodsId(),0);
    }

    @Override
    public void onBindView(@NonNull BaseExtraFressActivity baseExtraFressActivity) {
        super.onBindView(baseExtraFressActivity);
        // The sub-goods extra is optional; without it no picker is built and subGoods stays empty.
        if (getView().getIntent().getSerializableExtra(BaseExtraFressActivity.SUBGOODSBEAN)!=null){
            subGoods.addAll((List<OrderDetailBean.SubGoodsBean>) getView().getIntent().getSerializableExtra(BaseExtraFressActivity.SUBGOODSBEAN));
            // initItemGood reads subGoods, so it has to run after the addAll above.
            initItemGood();
        }
        if (!TextUtils.isEmpty(getView().getOrderId())){
            // The first load sends no goods id, so it is not narrowed to one sub-goods.
            extraLists(getView().getOrderId(), null,0);
        }
    }

    /**
     * 初始化选择商品下拉框
     */
    public void initItemGood() {
        // list holds picker labels and ids the matching goods ids, kept parallel so picker
        // position i maps to ids.get(i).
        List<String> list = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // Position 0 is the "全部" entry with an empty id; for two sub-goods the labels are 全部, 拼单1
        // <sn>, 拼单2 <sn> and the ids "", id1, id2.
        list.add("全部");
        ids.add("");
        for (int i = 0; i < subGoods.size(); i++) {
            list.add("拼单"+(i+1)+" " + subGoods.get(i).getSub_sn());
            ids.add(subGoods.get(i).getGoods_id());
        }
        // The adapter needs the view as its Context, so nothing is built while no view is bound.
        if (getView() != null) {
            adapter = new ArrayAdapter<>(getView(), R.layout.item_extra_free_num, R.id.itemTv, list);
           getView().initListView(adapter,list,ids);
        }
    }


    @Override
    public void extraLists(String order_id, String goods_id, int page) {
        // The base implementation runs before the network call.
        super.extraLists(order_id, goods_id, page);
        Net.get().extraLists(order_id,goods_id,page).showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<BaseExtraFreeBean>(pageSign) {
                    @Override
                    public void refreshOkCallback(CommonList<BaseExtraFreeBean> data) {
                        getView().showDataView();
                        // Rows pass through the inherited getList with 3 before reaching the view;
                        // the load-more path does the same.
                        getView().refreshData(getList(data.getList(), 3));
                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<BaseExtraFreeBean> data) {
                        getView().showDataView();
                        getView().moreData(getList(data.getList(), 3));
                    }

                    @Override
                    public boolean emptyCallback(ABNetEvent event) {

                        // The empty and failure paths end the refresh here, while the success
                        // paths leave it to the view.
                        getView().showEmptyView();
                        getView().endRefresh();
                        return false;
                    }

                    @Override
                    public boolean requestFail(ABNetEvent event) {
                        getView().endRefresh();
                        getView().showErrorView();
                        return false;
                    }


                });

    }
}
