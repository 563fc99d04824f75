/*
 * Lists an order's goods for document upload in an expandable list, with groups whose order comes
 * from groupKeys and whose children are held in groupMap. The adapter holds references to both
 * collections, so refreshData changes them in place and then notifies it. Clicking a child records
 * its group and child index and opens a picker. On the next onResume the picked path is read from
 * DataCache and uploaded with the tag of the recorded child. Every other resume reloads the bill
 * pictures through the view model. Other callbacks open BShowPhotoActivity for a child or show its
 * detail dialog.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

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
import com.jalvidor.user.bean.BSpellOrderUploadBean;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.view.adapter.SpellExpandableListViewAdapter;
import com.jalvidor.user.viewmodel.BSpellOrderUploadVM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BSpellOrderUploadActivity extends BaseActivity<BSpellOrderUploadActivity, BSpellOrderUploadVM> implements IView, PhotoView.PhotoClickListener, SpellExpandableListViewAdapter.OnPtoListenerClick {
    @Bind(R.id.expandablelistview)
    ExpandableListView expandablelistview;
    /**
     * Children keyed by group key; groupKeys gives the display order, so group position n means
     * groupMap.get(groupKeys.get(n)).
     */
    private Map<String, List<BSpellOrderUploadBean>> groupMap = new HashMap<>();
    private List<String> groupKeys = new ArrayList<>();

    private SpellExpandableListViewAdapter adapter;

    ABImagePicker imagePicker;

    /**
     * These indices are saved on click and read again in onResume to find which child the picked
     * photo belongs to.
     */
    private int groupIndex;               //父标签对应的索引值
    private int childIndex;              //子标签对应的索引值
    //区分是什么页面
    public static final String STATE = "state";
    private boolean awaitingPhoto = false;
    /**
     * Stays -1 when the extra is missing.
     */
    private int state = -1;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_bspellorderupload;
    }

    @Override
    public Class<BSpellOrderUploadVM> getViewModelClass() {
        return BSpellOrderUploadVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("上传资料");
        imagePicker = new ABImagePicker(activity, 2, 0);
        // The adapter keeps these same map and list instances, which is why refreshData clears and
        // refills them instead of replacing them.
        adapter = new SpellExpandableListViewAdapter(mContext, groupMap, groupKeys, this);
        expandablelistview.setGroupIndicator(null);
        expandablelistview.setAdapter(adapter);
        FunctionConfig config = new FunctionConfig();
        config.setEnableCrop(false);//是否开启截图
        config.setMaxSelectNum(5);
        config.setCompressFlag(2);
        PictureConfig.init(config);
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        state = extras.getInt(STATE, -1);
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    public void refreshData(Map<String, List<BSpellOrderUploadBean>> data, List<String> keys) {
        // Clearing and refilling in place keeps the adapter's references valid before
        // notifyDataSetChanged.
        groupMap.clear();
        groupMap.putAll(data);
        groupKeys.clear();
        groupKeys.addAll(keys);
        adapter.notifyDataSetChanged();
    }


    /**
     * 弹出选择图片的窗口
     */
    private void showImagePopup() {
        imagePicker.shouPopupWindow(findViewById(R.id.ll_parent), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        //判断是拍照还是从相册中获取数据
        groupIndex = groupPosition;
        childIndex = childPosition;
        // The popup path for group 2 leaves awaitingPhoto false, so the following onResume reloads
        // the bill pictures instead of reading the cache.
        if (groupPosition == 2) {
            showImagePopup();
        } else {
            // Set before the picker opens so that onResume reads the picked result once.
            awaitingPhoto = true;
            PictureConfig.getPictureConfig().openPhoto(context, null);
            showLoadingView("");
        }
    }

    @Override
    public void onShowPhoto(int groupPosition, int childPosition) {
        Bundle bundle = new Bundle();
        // The good id comes from the clicked child, found through the group key at groupPosition.
        bundle.putString("goodId", groupMap.get(groupKeys.get(groupPosition)).get(childPosition).getGoodId());
        bundle.putString("orderId", getViewModel().orderId);
        bundle.putInt("type", BShowPhotoActivity.TYPE_BILLPIC);
        // The viewer always gets the bill type; group 0 gets tag 1 and every other group gets tag
        // 2.
        if (groupPosition == 0) {
            //查看资料
            bundle.putInt("tag", 1);
        } else{
            //查看回单
            bundle.putInt("tag", 2);
        }
        readyGo(BShowPhotoActivity.class, bundle);
    }

    @Override
    public void onIvDefaultClick(View view, int position) {

    }

    @Override
    public void onIvDetailClick(View view, int position) {

    }

    @Override
    public void onShowDetail(int groupPosition, int childPosition) {
        // The guard only checks that some data is loaded; the position is then resolved through
        // groupKeys.
        if (groupMap != null && groupMap.size() > 0 && groupKeys != null && groupKeys.size() > 0) {
            BSpellOrderUploadBean itemBean = groupMap.get(groupKeys.get(groupPosition)).get(childPosition);
            if (itemBean != null) {
                getViewModel().showDetailDialog(groupMap.get(groupKeys.get(groupPosition)).get(childPosition));
            }
        }
    }

    /**
     * Maps every bean to its URL, keeping the last entry as well.
     */
    public List<String> getList(List<UploadItemBean.UriBean> items) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            urls.add(items.get(i).getUrl());
        }
        return urls;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (awaitingPhoto) {
            dissmissLoadingView();
            awaitingPhoto = false;
            DataCache.getSerializable("img_grid_picker_result_path", new DataCache.Callback<ImgSelectResult>() {
                @Override
                public void getResult(ImgSelectResult result) {
                    Log.d("test=" + (result != null ? result.toString() : ""));
                    if (result != null) {
                        // The upload tag comes from the recorded child: tag 1 or 2 uploads with
                        // that tag, any other tag uploads nothing.
                        if (groupMap.get(groupKeys.get(groupIndex)).get(childIndex).getTag() == 1) {
                            if (!TextUtils.isEmpty(result.result)) {
                                getViewModel().uploadReceipt(result.result, 1, childIndex);
                            }
                        } else if (groupMap.get(groupKeys.get(groupIndex)).get(childIndex).getTag() == 2) {
                            if (!TextUtils.isEmpty(result.result)) {
                                getViewModel().uploadReceipt(result.result, 2, childIndex);
                            }
                        }
                    }
                }
            });
        } else {
            // Runs on the first display and on every resume that does not follow a picker launch.
            getViewModel().getbillpic();
        }
    }
}
