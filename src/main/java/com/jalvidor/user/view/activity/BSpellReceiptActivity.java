/*
 * Shows an order's goods in a RecyclerView so a receipt photo can be uploaded for each one. A
 * child click opens the picture picker, opens BShowPhotoActivity in receipt mode, or shows a
 * detail dialog, depending on which child view was tapped. The position that opened the picker is
 * kept until the next onResume. That resume reads the picked path from DataCache and uploads it
 * under the good id at that position. Every other resume reloads the receipt list through the view
 * model, and refreshData feeds the result back to the adapter.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.adapter.core.OnItemChildClickListener;
import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.angrybirds2017.imagepickerlib.ABImagePicker;
import com.angrybirds2017.imagepickerlib.pictureselector.entity.ImgSelectResult;
import com.angrybirds2017.imagepickerlib.pictureselector.model.FunctionConfig;
import com.angrybirds2017.imagepickerlib.pictureselector.model.PictureConfig;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.BSpellOrderUploadBean;
import com.jalvidor.user.bean.SpellReceiptBean;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.view.adapter.SpellReceiptAdapter;
import com.jalvidor.user.viewmodel.BSpellReceiptVM;

import java.util.ArrayList;
import java.util.List;

public class BSpellReceiptActivity extends BaseActivity<BSpellReceiptActivity, BSpellReceiptVM> implements OnItemChildClickListener, OnRVItemClickListener, IView {
    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.rl_refresh)
    ABRefreshLayout mRefreshLayout;
    private SpellReceiptAdapter adapter;
    ABImagePicker imagePicker;
    //记录哪个条目被点中
    private int clickedPosition;
    //从相册中选择图片
    private boolean awaitingPhoto = false;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_bspellreceipt;
    }

    @Override
    public Class<BSpellReceiptVM> getViewModelClass() {
        return BSpellReceiptVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("上传回单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpellReceiptAdapter(recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The picker configuration is set globally, with cropping off and at most 5 pictures.
        FunctionConfig config = new FunctionConfig();
        config.setEnableCrop(false);//是否开启截图
        config.setMaxSelectNum(5);
        PictureConfig.init(config);
    }

    /**
     * 弹出选择图片的窗口
     */
    private void showImagePopup() {
        imagePicker.shouPopupWindow(findViewById(R.id.ll_parent), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        // The recycler view is the target for the base class's status views, and refreshData
        // switches back to it with showDataView.
        return recyclerView;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // The tapped child view's id picks the action: the default photo view picks an image, the
        // uploaded-photo area opens the viewer, and the detail icon opens the dialog.
        if (childView.getId() == R.id.ivDefaultPto) {
            clickedPosition = position;
            // Set before the picker opens so that the next onResume reads the cache instead of
            // reloading.
            awaitingPhoto = true;
            PictureConfig.getPictureConfig().openPhoto(context, null);
        } else if (childView.getId() == R.id.rlAlreadyPto) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", getViewModel().orderId);
            bundle.putString("goodId", adapter.getItem(position).getGoodId());
            // The viewer gets the receipt type, so it titles itself for receipts and reloads
            // receipt pictures on event 10017.
            bundle.putInt("type", BShowPhotoActivity.TYPE_RECEIPTPIC);
            readyGo(BShowPhotoActivity.class,bundle);
        } else if (childView.getId() == R.id.ivDetail) {
            BSpellOrderUploadBean itemBean = adapter.getItem(position);
            if (itemBean != null) {
                getViewModel().showDetailDialog(adapter.getItem(position));
            }
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int position) {

    }

    public void refreshData(List<BSpellOrderUploadBean> data) {
        // Switches from any loading or empty status view back to the list before the new data is
        // set.
        showDataView();
        adapter.setDatas(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (awaitingPhoto) {
            awaitingPhoto = false;
            DataCache.getSerializable("img_grid_picker_result_path", new DataCache.Callback<ImgSelectResult>() {
                @Override
                public void getResult(ImgSelectResult result) {
                    Log.d("test=" + (result != null ? result.toString() : ""));
                    // Nothing is uploaded when the cache holds no result or an empty path.
                    if (result != null && !TextUtils.isEmpty(result.result)) {
                        // The target good is looked up again at clickedPosition, so it is the item
                        // now at that index.
                        getViewModel().uploadReceipt(result.result, adapter.getItem(clickedPosition).getGoodId());
                    }
                }
            });
        } else
            getViewModel().getReceiptpic();
    }


    /**
     * Maps each receipt bean to its picture value, keeping every entry.
     */
    public List<String> getList(List<SpellReceiptBean.UriBean> items) {
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            pics.add(items.get(i).getPic());
        }
        return pics;
    }

}
