/*
 * Lets the user upload photos for two document slots: slot 1 is the transport agreement and slot 2
 * is the dispatch bill. It also shows what has already been uploaded. Tapping a slot's default
 * image stores the slot in clickType, sets awaitingPhotoResult and opens the picture picker. On
 * the next onResume, the picker's result is read from DataCache and sent to the view model for
 * that slot. Any other resume asks the view model for the current pictures, which come back
 * through showTransport and showdispatchBill.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.imagepickerlib.ABImagePicker;
import com.angrybirds2017.imagepickerlib.pictureselector.entity.ImgSelectResult;
import com.angrybirds2017.imagepickerlib.pictureselector.model.FunctionConfig;
import com.angrybirds2017.imagepickerlib.pictureselector.model.PictureConfig;
import com.jalvidor.common.bean.UploadItemBean;
import com.jalvidor.common.view.widget.PhotoView;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.BUploadInfoVM;

import java.util.ArrayList;
import java.util.List;

public class BUploadInfoActivity extends BaseActivity<BUploadInfoActivity, BUploadInfoVM> implements IView, PhotoView.PhotoClickListener {
    /**
     * Bundle key read in getBundleExtras.
     */
    public static final String STATE = "state";
    /**
     * Holds 1 or 2 after a slot tap. onResume reads it to choose the upload type, so it must be
     * set before the picker opens.
     */
    private int clickType;
    @Bind(R.id.protocolView)//运输协议
            PhotoView protocolView;
    @Bind(R.id.dispatchBillView)//派车单
            PhotoView dispatchBillView;

    /**
     * -1 when the bundle has no STATE key.
     */
    private int state;

    /**
     * True only between opening the picker and the next onResume. It decides whether that resume
     * uploads a picker result or reloads the pictures.
     */
    private boolean awaitingPhotoResult = false;
    private List<String> imagePaths = new ArrayList<>();

    ABImagePicker imagePicker;

    PhotoView photoView;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_buploadinfo;
    }

    @Override
    public Class<BUploadInfoVM> getViewModelClass() {
        return BUploadInfoVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(getResources().getString(R.string.upload_info));
        imagePicker = new ABImagePicker(activity, 2, 0);
        // Global picker settings applied through PictureConfig.init: no cropping, compressed
        // output, and at most five selections. openPhoto later uses this configuration.
        FunctionConfig config = new FunctionConfig();
        config.setEnableCrop(false);
        config.setCompressFlag(2);
        config.setCompress(true);
        config.setMaxSelectNum(5);
        PictureConfig.init(config);
        // The slot numbers given here are the values the click callbacks below check for, 1 or 2.
        protocolView.setOnPhotoClickListener(this, 1);
        dispatchBillView.setOnPhotoClickListener(this, 2);


    }

    @Override
    protected void getBundleExtras(@NonNull Bundle bundle) {
        state = bundle.getInt(STATE, -1);
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    private void showImagePopup() {
        imagePicker.shouPopupWindow(findViewById(R.id.ll_parent), Gravity.CENTER, 0, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The picker has returned. The loading view shown when it opened is cleared, and the flag
        // is reset so a later resume reloads pictures instead of reading the cache again.
        if (awaitingPhotoResult) {
            dissmissLoadingView();
            awaitingPhotoResult = false;
            // The result arrives through the callback under this cache key. A null result, or one
            // with an empty result string, uploads nothing.
            DataCache.getSerializable("img_grid_picker_result_path", new DataCache.Callback<ImgSelectResult>() {
                @Override
                public void getResult(ImgSelectResult result) {
                    Log.d("test=" + (result != null ? result.toString() : ""));
                    if (result != null) {

                        // For example, clickType 2 with a non-empty path calls uploadReceipt(path,
                        // 2).
                        if (clickType == 1) {
                            if (!TextUtils.isEmpty(result.result)) {
                                getViewModel().uploadReceipt(result.result, 1);
                            }
                        } else if (clickType == 2) {
                            if (!TextUtils.isEmpty(result.result)) {
                                getViewModel().uploadReceipt(result.result, 2);
                            }
                        }

                    }
                }
            });


        } else {
            //获取照片
            getViewModel().getbillpic();
        }
    }

    //显示上传运输协议图片
    public void showTransport(List<UploadItemBean> transport) {
        // Only the first UploadItemBean is used. Its uri count becomes the number shown and the
        // url of its last uri becomes the preview. For example, three uris show 3 and the third
        // url. The first item needs at least one uri.
        if (transport != null && transport.size() > 0) {
            protocolView.setNum(transport.get(0).getUri().size());
            protocolView.setIvPto(transport.get(0).getUri().get(transport.get(0).getUri().size() - 1).getUrl());
        }
    }

    //显示上传派车单图片
    public void showdispatchBill(List<UploadItemBean> dispatchBill) {
        // Same steps as showTransport, applied to the dispatch-bill view.
        if (dispatchBill != null && dispatchBill.size() > 0) {
            dispatchBillView.setNum(dispatchBill.get(0).getUri().size());
            dispatchBillView.setIvPto(dispatchBill.get(0).getUri().get(dispatchBill.get(0).getUri().size() - 1).getUrl());
        }
    }


    @Override
    public void onIvDefaultClick(View view, int clickType) {
        this.clickType = clickType;
        // Any other slot number is ignored and leaves awaitingPhotoResult false.
        if (clickType == 1
                || clickType == 2) {
            awaitingPhotoResult = true;
            PictureConfig.getPictureConfig().openPhoto(context, null);
            // This loading view stays up until onResume sees the flag and dismisses it.
            showLoadingView("");
        }
    }

    @Override
    public void onIvDetailClick(View view, int position) {
        // Opens the photo viewer for the tapped slot, passing the view model's order id and its
        // first goods id. goodId must therefore hold at least one entry.
        if (position == 1
                || position == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", getViewModel().orderId);
            bundle.putString("goodId", getViewModel().goodId.get(0));
            bundle.putInt("type", BShowPhotoActivity.TYPE_BILLPIC);
            bundle.putInt("tag", position);
            readyGo(BShowPhotoActivity.class, bundle);

        }


    }

    /**
     * Copies each UriBean's url into a new list in the same order. An empty input gives an empty
     * list.
     */
    public List<String> getList(List<UploadItemBean.UriBean> uris) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            urls.add(uris.get(i).getUrl());
        }
        return urls;
    }
}
