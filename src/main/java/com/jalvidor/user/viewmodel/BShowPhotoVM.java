/*
 * Loads and uploads an order's photos. The activity's type chooses receipt pictures or bill
 * pictures, and its tag chooses between transport protocol and delivery bill. The class is the
 * listener for its own requests and tells responses apart by comparing each event with the stored
 * NetRequest fields. Uploading takes two steps: the files are sent, then their returned file names
 * are submitted through upbillpic or upreceiptpic. A bill submit answers with picture info that is
 * shown directly, while a receipt submit starts a fresh receipt fetch.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.NetRequest;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonFileUploadRes;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.UploadInfoBean;
import com.jalvidor.common.bean.UploadItemBean;
import com.jalvidor.common.utils.JSONUtil;
import com.jalvidor.user.bean.SpellReceiptBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.BShowPhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BShowPhotoVM extends AbstractViewModel<BShowPhotoActivity> implements OnABNetEventListener {
    private NetRequest<UploadInfoBean> billPicRequest;//获取单据图片接口
    private UploadInfoBean uploadResult;
    /**
     * Hold the JSON arrays built for the most recent transport protocol and delivery bill submits.
     */
    private JSONArray transportProtocolJson;//传送后返回值
    private JSONArray deliveryBillJson;
    /**
     * Replaced by each receipt fetch and read by the no-argument getList.
     */
    private List<SpellReceiptBean> receipts = new ArrayList<>();
    private NetRequest<UploadInfoBean> uploadBillRequest;//上传单据
    private NetRequest uploadReceiptRequest;//上传回单图片
    private NetRequest receiptPicRequest;//获取回单图片

    @Override
    public void onBindView(@NonNull BShowPhotoActivity bShowPhotoActivity) {
        super.onBindView(bShowPhotoActivity);
        // The screen type decides which picture list is fetched first.
        if (getView().type == BShowPhotoActivity.TYPE_RECEIPTPIC) {
            getReceiptpic();
        } else {
            getbillpic();
        }
    }

    /**
     * 获取图片列表
     *
     * @param tag            1:货物运输协议书；2: 交货单
     * @param goodsid        商品ID
     */
    public List<UploadItemBean.UriBean> getList(UploadInfoBean uploadInfoBean, int tag, String goodsid) {
        // Returns the uris of the first entry whose goods id matches, or of the first entry when
        // goodsid is empty. Returns null when the list is null or empty, nothing matches, or tag
        // is neither 1 nor 2.
        if (tag == 1) {
            if (uploadInfoBean.getTransport_protocol() != null && uploadInfoBean.getTransport_protocol().size() > 0) {
                if (!TextUtils.isEmpty(goodsid)) {
                    // With a goods id, the first entry whose goods id matches wins.
                    for (int i = 0; i < uploadInfoBean.getTransport_protocol().size(); i++) {
                        if (goodsid.equals(uploadInfoBean.getTransport_protocol().get(i).getGoods_id())) {
                            return uploadInfoBean.getTransport_protocol().get(i).getUri();
                        }
                    }
                } else
                    return uploadInfoBean.getTransport_protocol().get(0).getUri();
            }
        } else if (tag == 2) {
            if (uploadInfoBean.getDelivery_bill() != null && uploadInfoBean.getDelivery_bill().size() > 0) {
                if (!TextUtils.isEmpty(goodsid)) {
                    for (int i = 0; i < uploadInfoBean.getDelivery_bill().size(); i++) {
                        if (goodsid.equals(uploadInfoBean.getDelivery_bill().get(i).getGoods_id())) {
                            return uploadInfoBean.getDelivery_bill().get(i).getUri();
                        }
                    }
                } else
                    return uploadInfoBean.getDelivery_bill().get(0).getUri();
            }
        }
        return null;
    }


    /**
     * 上传本地图片文件，成功后提交返回的文件名
     *
     * @param type     1:单据上传；2: 回单上传
     * @param goodsid  商品ID
     */
    public void uploadReceipt(String filePath, int type, String goodsid, String orderid) {
        // filePath is comma-separated and empty pieces are skipped, so "a.jpg,,b.jpg" yields two
        // files.
        String[] paths = filePath.split(",");
        List<File> files = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            if (TextUtils.isEmpty(paths[i]))
                continue;
            File file = new File(paths[i]);
            files.add(file);
            Log.i("test=", "file:" + file.getName());
        }
        Log.i("test=", "path:" + filePath);
        // Upload responses go to this anonymous listener, not to this class's netRequestSuccess.
        Net.uploadFiles(getView(), files, new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                Log.i("test=", "event.getNetResult():" + event.getNetResult());
                CommonList<CommonFileUploadRes> uploadList = event.getNetResult();
                List<CommonFileUploadRes> uploadedFiles = uploadList.getList();
                if (uploadedFiles != null && uploadedFiles.size() > 0) {
                    StringBuilder uris = new StringBuilder();
                    // File names are joined with commas and no trailing comma, so x, y and z give
                    // "x,y,z".
                    for (int i = 0; i < uploadedFiles.size(); i++) {
                        if (uploadedFiles.size() == 1 || i == uploadedFiles.size() - 1) {
                            uris.append(uploadedFiles.get(i).getFilename());
                        } else
                            uris.append(uploadedFiles.get(i).getFilename() + ",");
                    }
                    // For bills the view's tag picks the JSON key; a tag other than 1 or 2 submits
                    // nothing.
                    if (type == BShowPhotoActivity.TYPE_BILLPIC) {//单据上传
                        if (getView().tag == 1) {
                            transportProtocolJson = JSONUtil.getWaillJsonArray(uris.toString(), goodsid);
                            uploadInfo(orderid, JSONUtil.getWailJsonObject(JSONUtil.TRANSPORT_PROTOCOL, transportProtocolJson).toString());
                        } else if (getView().tag == 2) {
                            deliveryBillJson = JSONUtil.getWaillJsonArray(uris.toString(), goodsid);
                            uploadInfo(orderid, JSONUtil.getWailJsonObject(JSONUtil.DELIVERY_BILL, deliveryBillJson).toString());
                        }
                    } else {//回单
                        // This calls the three-argument overload, which takes the order id before
                        // the goods id.
                        uploadReceipt(orderid, goodsid, uris.toString());
                    }
                    Log.i("ww", uris.toString());
                }
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                Log.i("test=", "event:" + event.getNetResult());
                return false;
            }
        });
    }

    /**
     * 单据图片上传接口
     */
    public void uploadInfo(String orderid, String json) {
        // Kept so netRequestSuccess can recognize the response, which it handles like a
        // bill-picture fetch.
        uploadBillRequest = Net.get().upbillpic(orderid, json).execute(this);
    }

    /**
     * 回单图片上传接口
     */
    public void uploadReceipt(String orderid, String goodid, String pics) {
        uploadReceiptRequest = Net.get().upreceiptpic(orderid, goodid, pics).execute(this);
    }

    /**
     * 获取回单照片列表
     */
    public void getReceiptpic() {
        if (getView() != null) {
            // Unlike getbillpic, this fetch shows no progress dialog.
            receiptPicRequest = Net.get().getReceiptpic(getView().orderId).execute(this);
        }
    }

    /**
     * 获取单据照片列表
     */
    public void getbillpic() {
        if (getView() != null) {
            billPicRequest = Net.get().getbillpic(getView().orderId).showProgress(getView()).execute(this);
        }
    }


    @Override
    public void netRequestSuccess(ABNetEvent event) {
        // A bill submit and a bill fetch both answer with UploadInfoBean and update the view the
        // same way.
        if (event.whatEqual(uploadBillRequest) || event.whatEqual(billPicRequest)) {//单据图片
            uploadResult = event.getNetResult();
            if (uploadResult != null) {
                // The tag is passed on to getList, so tag 1 shows transport protocol images
                // and tag 2 shows delivery bill images.
                if (getView() != null && getView().tag == 1) {
                    // Only tag 1 or 2 refreshes the view, using the goods id held by the activity.
                    getView().refreshData(getList(uploadResult, getView().tag, getView().goodId));
                } else if (getView() != null && getView().tag == 2) {
                    getView().refreshData(getList(uploadResult, getView().tag, getView().goodId));
                }
            }

        } else if (event.whatEqual(uploadReceiptRequest))  //回单图片上传
        {
            // After a receipt upload the list is fetched again rather than read from the upload
            // response.
            getReceiptpic();
        } else if (event.whatEqual(receiptPicRequest)) {//获取回单图片列表
            if (receipts != null)
                receipts.clear();
            // When the fetch returns an empty or null list, the check below skips the refresh, so
            // the images already shown stay on screen.
            receipts = ((CommonList<SpellReceiptBean>) event.getNetResult()).getList();
            if (receipts != null && receipts.size() > 0 && getView() != null) {
                getView().refreshData(getList());
            }
        }

        // After any success handled by this listener, the cached picker result path is removed.
        if ("img_grid_picker_result_path" != null) {
            DataCache.remove("img_grid_picker_result_path");
        }
    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {
        // Returns true only for a failed bill-picture fetch and false for every other request.
        return event.whatEqual(billPicRequest);
    }

    /**
     * 获取回单图片
     */
    public List<UploadItemBean.UriBean> getList() {
        // Flattens the pictures of receipts whose goods id equals the view's goodId, mapping pid
        // to id and pic to url; two matching receipts with 2 and 1 pictures give 3 items.
        List<UploadItemBean.UriBean> list = new ArrayList<>();
        for (int i = 0; i < receipts.size(); i++) {
            if (!receipts.get(i).getGoods_id().equals(getView().goodId)) {
                continue;
            } else {
                for (int j = 0; j < receipts.get(i).getUri().size(); j++) {
                    UploadItemBean.UriBean uriBean = new UploadItemBean.UriBean();
                    uriBean.setId(receipts.get(i).getUri().get(j).getPid());
                    uriBean.setUrl(receipts.get(i).getUri().get(j).getPic());
                    list.add(uriBean);
                }
            }
        }
        return list;
    }

    /**
     * A null input gives null; otherwise each string becomes a UriBean with only its url set.
     */
    public List<UploadItemBean.UriBean> getList(List<String> uris) {
        List<UploadItemBean.UriBean> list = null;
        if (uris != null) {
            list = new ArrayList<>();
            for (int i = 0; i < uris.size(); i++) {
                UploadItemBean.UriBean uriBean = new UploadItemBean.UriBean();
                uriBean.setUrl(uris.get(i));
                list.add(uriBean);
            }
        }
        return list;
    }

}
