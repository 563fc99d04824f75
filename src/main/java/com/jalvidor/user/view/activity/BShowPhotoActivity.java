/*
 * Shows the photos already uploaded for one good of an order in a grid, and lets the user add more
 * or open one full size. The list that the view model hands to refreshData goes through
 * populateList, which adds one empty placeholder at the end of uriList; the adapter, the click
 * handler and both getList methods all rely on that last entry being the placeholder. Tapping the
 * placeholder checks a permission value and opens the picture picker. On the next onResume the
 * picked result is read from DataCache and passed to the view model for upload. Event 10017
 * reloads the photos for the current type and event 10018 closes the screen.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.event.ABEvent;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.imagepickerlib.pictureselector.entity.ImgSelectResult;
import com.angrybirds2017.imagepickerlib.pictureselector.model.FunctionConfig;
import com.angrybirds2017.imagepickerlib.pictureselector.model.PictureConfig;
import com.jalvidor.common.authority.AuthorityUtil;
import com.jalvidor.common.bean.UploadInfoBean;
import com.jalvidor.common.bean.UploadItemBean;
import com.jalvidor.common.view.activity.ShowBigPhotoActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.view.adapter.BShowPhotoAdapter;
import com.jalvidor.user.viewmodel.BShowPhotoVM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BShowPhotoActivity extends BaseActivity<BShowPhotoActivity, BShowPhotoVM> implements IView {
    @Bind(R.id.photoGv)
    GridView photoGv;

    private BShowPhotoAdapter adapter;
    private UploadInfoBean uploadInfoBean;

    /**
     * The type extra selects the screen title, the permission value checked before picking, and
     * which list is reloaded on event 10017.
     */
    public static final int TYPE_BILLPIC = 1;
    public static final int TYPE_RECEIPTPIC = 2;
    /**
     * Bundle keys that callers use to pass the type, tag, order id and good id.
     */
    public static final String TAG = "tag";
    public static final String TYPE = "type";
    public static final String ORDERID = "orderId";
    public static final String GOODID = "goodId";
    public int type;
    /**
     * Read from the extras only for the bill type; in that case only tag values 1 and 2 lead to an
     * upload.
     */
    public int tag;
    public String orderId;
    public String goodId;

    /**
     * Backing list shared with the adapter. After populateList its last entry is always the empty
     * add placeholder, so the real photos are every entry except the last.
     */
    private List<UploadItemBean.UriBean> uriList = new ArrayList<>();


    @Override
    protected int tellMeLayout() {
        return R.layout.activity_bshowphoto;
    }

    @Override
    public Class<BShowPhotoVM> getViewModelClass() {
        return BShowPhotoVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // uriList is still empty here, so the adapter starts with a count of 0; refreshData sets
        // the real count later.
        adapter = new BShowPhotoAdapter(this, uriList.size());
        photoGv.setAdapter(adapter);
        adapter.setDatas(uriList);

        // The picker configuration is set globally through PictureConfig.init, with cropping off
        // and at most 5 pictures per pick.
        FunctionConfig config = new FunctionConfig();
        config.setEnableCrop(false);//是否开启截图
        config.setMaxSelectNum(5);
        PictureConfig.init(config);

        photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last grid position is the placeholder. With 3 photos, positions 0 to 2 open
                // the viewer and position 3 opens the picker.
                if (position != uriList.size() - 1) {
                    Bundle bundle = new Bundle();
                    // Receipt screens also pass their type to the viewer; both types set the
                    // delete flag.
                    if (type == TYPE_RECEIPTPIC) {
                        bundle.putInt("type", TYPE_RECEIPTPIC);
                        bundle.putBoolean("delphoto", true);
                    }
                    bundle.putInt(ShowBigPhotoActivity.ORDERCLASSIFY, 3);
                    bundle.putBoolean("delphoto", true);
                    // Both payloads leave out the placeholder: the beans under "photo_bean" and
                    // only their URLs under "PHOTO_LIST".
                    bundle.putSerializable("photo_bean", (Serializable) getList());
                    bundle.putSerializable("PHOTO_LIST", (Serializable) getList(uriList));
                    bundle.putInt("position", position);
                    bundle.putString("order_id", orderId);
                    bundle.putString("good_id", goodId);
                    // 10017 is the same event code that onABEventMain answers by reloading the
                    // photos.
                    bundle.putInt("code", 10017);
                    readyGo(ShowBigPhotoActivity.class, bundle);
                } else {
                    if (type == TYPE_BILLPIC) {
                        // Bill pictures and receipt pictures are checked against different
                        // permission values within the ORDER resource.
                        if (AuthorityUtil.check(mContext.getResources().getInteger(R.integer.ORDER), 1048576L)) {
                            // Set before the picker opens so that the next onResume knows to read
                            // the picked result from the cache.
                            awaitingPicker = true;
                            PictureConfig.getPictureConfig().openPhoto(context, null);
                            // The loading view stays up until onResume dismisses it after the
                            // picker returns.
                            showLoadingView("");
                        } else {
                            ToastUtils.showCustomMessage("您没有权限操作");
                        }
                    } else {
                        if (AuthorityUtil.check(mContext.getResources().getInteger(R.integer.ORDER), 4194304L)) {
                            awaitingPicker = true;
                            PictureConfig.getPictureConfig().openPhoto(context, null);
                            showLoadingView("");
                        } else {
                            ToastUtils.showCustomMessage("您没有权限操作");
                        }
                    }

                }
            }
        });
        if (type == TYPE_BILLPIC) {
            setTitle("查看资料");
        } else {
            setTitle("查看回单");
        }
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // Bundle.getInt returns 0 when the key is missing, so a missing type behaves like the
        // receipt type in every type check here.
        type = extras.getInt(TYPE);
        orderId = extras.getString(ORDERID);
        if (type == TYPE_BILLPIC) {
            tag = extras.getInt(TAG);
        }
        goodId = extras.getString(GOODID);
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    /**
     * Rebuilds uriList first, then gives the adapter the new count (photos plus one placeholder)
     * before handing it the list.
     */
    public void refreshData(List<UploadItemBean.UriBean> items) {
        populateList(items);
        adapter.setCount(uriList.size());
        adapter.setDatas(uriList);
    }

    /**
     * A null or empty list gives only the add placeholder, and 3 items give 4 entries with the
     * placeholder last.
     */
    private void populateList(List<UploadItemBean.UriBean> items) {
        uriList.clear();
        if (items == null || items.isEmpty()) {
            uriList.add(new UploadItemBean.UriBean());
        } else {
            // The loop runs items.size() + 1 times, and the extra last pass appends a new empty
            // bean as the placeholder.
            for (int i = 0; i < items.size() + 1; i++) {
                if (i == items.size()) {
                    uriList.add(new UploadItemBean.UriBean());
                } else {
                    uriList.add(items.get(i));
                }
            }
        }
    }


    /**
     * Set only on the placeholder click path, and cleared by onResume on its first run after that.
     */
    private boolean awaitingPicker = false;

    @Override
    protected void onResume() {
        super.onResume();
        // On any other resume nothing is reloaded here; fresh data arrives through refreshData or
        // event 10017.
        if (awaitingPicker) {
            dissmissLoadingView();
            awaitingPicker = false;
            // The picker leaves its result in DataCache under this key, and it is delivered
            // through the callback.
            DataCache.getSerializable("img_grid_picker_result_path", new DataCache.Callback<ImgSelectResult>() {
                @Override
                public void getResult(ImgSelectResult result) {
                    Log.d("test=" + (result != null ? result.toString() : ""));
                    if (result != null) {
                        // Every branch makes the same uploadReceipt call. For the bill type, a tag
                        // other than 1 or 2 uploads nothing, and an empty result path is skipped
                        // in all cases.
                        if (type == TYPE_BILLPIC) {
                            if (tag == 1) {
                                if (!TextUtils.isEmpty(result.result)) {
                                    getViewModel().uploadReceipt(result.result, type, goodId, orderId);
                                }
                            } else if (tag == 2) {
                                if (!TextUtils.isEmpty(result.result)) {
                                    getViewModel().uploadReceipt(result.result, type, goodId, orderId);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(result.result)) {
                                getViewModel().uploadReceipt(result.result, type, goodId, orderId);
                            }

                        }
                    }
                }
            });
        }
    }

    /**
     * Drops the last entry (the placeholder) and maps the rest to URLs. Four entries give 3 URLs;
     * an empty list gives none, because the bound is -1.
     */
    public List<String> getList(List<UploadItemBean.UriBean> items) {
        List<String> urls = new ArrayList<>();

        for (int i = 0; i < items.size() - 1; i++) {
            urls.add(items.get(i).getUrl());
        }
        return urls;
    }

    /**
     * Same trimming as getList(List), but over uriList, and it keeps the beans instead of their
     * URLs.
     */
    public List<UploadItemBean.UriBean> getList() {
        List<UploadItemBean.UriBean> list = new ArrayList<>();

        for (int i=0;i<uriList.size()-1;i++){
            list.add(uriList.get(i));
        }
        return list;
    }

    /**
     * event 事件总线的EventBean
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onABEventMain(ABEvent event) {
        // EventBus BACKGROUND mode delivers this off the main thread when the event is posted from
        // the main thread.
        if (event.whatEquals(10017)) {
            if (type == TYPE_BILLPIC)
                getViewModel().getbillpic();
            else
                getViewModel().getReceiptpic();
        } else if (event.whatEquals(10018)) {
            finish();
        }
    }
}
