/*
 * Shows one row per good of an order together with its receipt images, and uploads new receipt
 * images for a single good. Binding reads the order id and goods list from the intent and fetches
 * the receipts only when there are goods. Uploading is two steps: local files are uploaded first,
 * then their comma-joined server names are sent for the good. A successful send posts a bus event
 * and fetches again, so the rows always come from the server. A receipt fetch failure with arg1
 * 400 still draws the rows, without images.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.event.ABEvent;
import com.angrybirds2017.baselib.event.ABEventBusManager;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.NetRequest;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonFileUploadRes;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.OrderDetailBean;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.user.bean.BSpellOrderUploadBean;
import com.jalvidor.user.bean.SpellReceiptBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.BSpellReceiptActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BSpellReceiptVM extends AbstractViewModel<BSpellReceiptActivity> implements OnABNetEventListener {

    /**
     * These intent keys differ from the ones used by BSpellOrderUploadVM.
     */
    public static final String GOODID = "goodId";
    public static final String ORDERID = "orderId";
    private List<OrderDetailBean.SubGoodsBean> goods = new ArrayList<>();
    public String orderId;
    /**
     * Replaced wholesale by each fetch result, which may be null; refreshAll checks for that.
     */
    private List<SpellReceiptBean> receiptBeans = new ArrayList<>();
    private List<BSpellOrderUploadBean> spellBeans = new ArrayList<>();

    @Override
    public void onBindView(@NonNull BSpellReceiptActivity view) {
        super.onBindView(view);
        // getView is used here without a null check, unlike the check below.
        orderId = getView().getIntent().getStringExtra(ORDERID);
        if (getView().getIntent().getSerializableExtra(GOODID) != null) {
            goods.addAll((List<OrderDetailBean.SubGoodsBean>) getView().getIntent().getSerializableExtra(GOODID));
            // With no goods, no request is made and no rows are drawn.
            if (goods != null && goods.size() > 0 && getView() != null) {
                getReceiptpic();
            }
        }

    }

    /**
     * 获取回单信息
     */
    private NetRequest receiptRequest;

    public void getReceiptpic() {
        receiptRequest = Net.get().getReceiptpic(orderId)
                .showProgress(getView())
                .execute(this);
    }

    /**
     * 上传回单信息
     */
    private NetRequest uploadRequest;

    /**
     * Second step of an upload: sends the server file names for one good, and its response is
     * handled in netRequestSuccess.
     */
    public void uploadReceipt(String orderId, String goodId, String fileNames) {
        uploadRequest = Net.get().upreceiptpic(orderId, goodId, fileNames)
                .execute(this);
    }

    /**
     * 商品细节对话框
     */
    public void showDetailDialog(BSpellOrderUploadBean bean) {
        // Same rule as the upload screen: city names appear only when both ends' provinces differ
        // from their cities; provinces must be non-null.
        String detail = "";
        if (!bean.getFrom_province().equals(bean.getFrom_city()) && !bean.getTo_province().equals(bean.getTo_city())) {
            detail = bean.getProjectName() + "\n" + bean.getFrom_province() + bean.getFrom_city() + "-" + bean.getTo_province() + bean.getTo_city() + "\n" + bean.getGoods_name() + " " + bean.getVolume() + "方 " + bean.getWeight() + "吨 " + bean.getItems() + "件";
        } else {
            detail = bean.getProjectName() + "\n" + bean.getFrom_province() + "-" + bean.getTo_province() + "\n" + bean.getGoods_name() + " " + bean.getVolume() + "方 " + bean.getWeight() + "吨 " + bean.getItems() + "件";
        }

        DialogUtils.showSingleNoTitleDialog(getView(), detail).show();
    }

    /**
     * One row per good; the receipt whose goods id matches is attached, and if several match, the
     * last one wins. Example: goods [A, B] and receipts [A with one image] give rows [A with one
     * image, B with none].
     */
    private void refreshAll() {
        spellBeans.clear();
        for (int i = 0; i < goods.size(); i++) {
            BSpellOrderUploadBean bean = new BSpellOrderUploadBean();
            if (receiptBeans != null && receiptBeans.size() > 0) {
                for (int j = 0; j < receiptBeans.size(); j++) {
                    if (receiptBeans.get(j) != null && receiptBeans.get(j).getGoods_id() != null) {
                        // Each good's goods id must be non-null, since equals is called on it.
                        if (goods.get(i).getGoods_id().equals(receiptBeans.get(j).getGoods_id())) {
                            bean = createBean(i, android.R.attr.tag, receiptBeans.get(j).getUri());
                            bean.setReceipturl(receiptBeans.get(j).getUri());
                        }
                    }
                }
                // bean is still the freshly constructed one when no receipt matched, so it is
                // replaced by a row without images.
                if (bean.getGoodId() == null) {
                    bean = createBean(i, android.R.attr.tag, null);
                }

            } else {
                bean = createBean(i, android.R.attr.tag, null);
            }
            spellBeans.add(bean);
        }
        if (getView() != null) {
            getView().refreshData(spellBeans);
        }

    }

    /**
     * Same row-building rule as the upload screen, but the images go into the receipt URL field
     * rather than the image URL field.
     */
    private BSpellOrderUploadBean createBean(int index, int tag, List<SpellReceiptBean.UriBean> uris) {
        BSpellOrderUploadBean bean = new BSpellOrderUploadBean();
        if (index == 0) {
            bean.setTitle("本单 " + goods.get(index).getGoods_name());
        } else {
            bean.setTitle("拼单 " + index + goods.get(index).getGoods_name());
        }
        bean.setGoodId(goods.get(index).getGoods_id());
        bean.setFrom_province(goods.get(index).getFrom_province());
        bean.setFrom_city(goods.get(index).getFrom_city());
        bean.setTo_city(goods.get(index).getTo_city());
        bean.setTo_province(goods.get(index).getTo_province());
        bean.setWeight(goods.get(index).getWeight());
        bean.setVolume(goods.get(index).getVolume());
        bean.setItems(goods.get(index).getItems());
        bean.setGoods_name(goods.get(index).getGoods_name());
        bean.setProjectName(goods.get(index).getProject_name());
        bean.setTag(tag);
        bean.setNum(0);
        bean.setCheck(false);
        bean.setReceipturl(uris);
        return bean;
    }

    public void uploadReceipt(final String path, final String goodId) {
        // path holds comma-separated local paths and empty parts are skipped, e.g. "a.jpg,,b.jpg"
        // uploads two files; goodId is kept for the second step.
        String[] paths = path.split(",");
        List<File> fileList = new ArrayList<File>();
        for (int i = 0; i < paths.length; i++) {
            if (!TextUtils.isEmpty(paths[i])) {
                File file = new File(paths[i]);
                fileList.add(file);
                Log.i("test=", "file:" + file.getName());
            }
        }
        Log.i("test=", "path:" + path);
        Net.uploadFiles(getView(), fileList, new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                Log.i("test=", "event.getNetResult():" + event.getNetResult());
                // Assumes the upload result is a CommonList of CommonFileUploadRes.
                List<CommonFileUploadRes> uploadedFiles = ((CommonList<CommonFileUploadRes>) event.getNetResult()).getList();

                if (uploadedFiles != null && uploadedFiles.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    // Joins the names with commas and no trailing comma, e.g. ["x", "y"] gives
                    // "x,y".
                    for (int i = 0; i < uploadedFiles.size(); i++) {
                        if (uploadedFiles.size() == 1 || i == uploadedFiles.size() - 1) {
                            sb.append(uploadedFiles.get(i).getFilename());
                        } else {
                            sb.append(uploadedFiles.get(i).getFilename() + ",");
                        }

                    }
                    // Uses the orderId field read at bind time, not a parameter.
                    uploadReceipt(orderId, goodId, sb.toString());
                    Log.i("ww", sb.toString());

                }
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                Log.i("test=", "event:" + event.getNetResult());
                // Returns false, so the failure is not marked as consumed.
                return false;

            }
        });
    }

    @Override
    public void netRequestSuccess(ABNetEvent event) {
        if (event.whatEqual(receiptRequest)) {
            // clear() empties the old list object before the field is pointed at the new result.
            if (receiptBeans != null)
                receiptBeans.clear();
            // Assumes the result is a CommonList of SpellReceiptBean; a null list still reaches
            // refreshAll, which handles null.
            receiptBeans = ((CommonList<SpellReceiptBean>) event.getNetResult()).getList();
            refreshAll();
        } else if (event.whatEqual(uploadRequest)) {
            if ("img_grid_picker_result_path" != null) {
                DataCache.remove("img_grid_picker_result_path");
            }
            // Posts an event with what 3 for any bus subscribers, then fetches again so the new
            // receipt shows in the rows.
            ABEvent abEvent = new ABEvent();
            abEvent.what = 3;
            ABEventBusManager.instance.post(abEvent);
            getReceiptpic();
        }
    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {
        boolean isConsume = false;
        if (event.whatEqual(receiptRequest)) {

            // Only a receipt-fetch failure with arg1 equal to 400 is consumed; it still draws
            // every good, with whatever receipts are held (none before the first success).
            if (event.arg1 == 400) {
                refreshAll();
                isConsume = true;
            }

        }
        return isConsume;
    }

}
