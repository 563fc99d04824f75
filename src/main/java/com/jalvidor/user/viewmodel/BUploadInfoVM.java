/*
 * Shows and uploads the transport protocol and delivery bill pictures of one order. On binding it
 * reads the order id, driver id and goods ids from the intent and fetches the order's current
 * pictures. uploadReceipt uploads local image files, joins the returned file names with commas and
 * wraps them with the first goods id into a JSON object. It then posts that object through
 * uploadInfo. The fetch and the post both answer through netRequestSuccess, which stores the
 * result in uploadInfoBean and redraws both picture lists.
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
import com.jalvidor.common.utils.JSONUtil;
import com.jalvidor.user.bean.DriverInfoBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.BUploadInfoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BUploadInfoVM extends AbstractViewModel<BUploadInfoActivity> implements OnABNetEventListener{

    public final static int uploadReqCode = 1234;
    /**
     * Intent extra keys that onBindView reads; callers opening the activity must put the values
     * under these names.
     */
    public static final String DRIVERID = "driver_id";
    public static final String ORDERID = "order_id";
    public static final String GOODID = "good_id";
    /**
     * Both requests are kept so netRequestSuccess can tell their events apart from any other event
     * sent to this listener.
     */
    private NetRequest<UploadInfoBean> uploadInfoRequest;
    private NetRequest<UploadInfoBean> billPicRequest;
    public String orderId;
    public UploadInfoBean uploadInfoBean;
    public List<String> goodId = new ArrayList<>();
    private String driverId;
    private int uploadType;
    /**
     * Last arrays built by uploadReceipt, one per picture kind; each is replaced on every
     * successful upload of that kind.
     */
    private JSONArray transportProtocolArray;
    private JSONArray deliveryBillArray;
    public DriverInfoBean driverInfoBean;
    /**
     * Fills orderId, driverId and goodId from the activity's intent before anything is requested,
     * because getbillpic and uploadInfo both send orderId.
     */
    public  @Override
    void onBindView(@NonNull BUploadInfoActivity activity) {
        super.onBindView(activity);
        if (getView() != null){
            orderId = getView().getIntent().getStringExtra(ORDERID);
            driverId = getView().getIntent().getStringExtra(DRIVERID);
            // A missing or empty goods id list leaves goodId empty, and uploadReceipt then sends
            // null in place of a goods id.
            if (getView().getIntent().getStringArrayListExtra(GOODID) != null &&
                    getView().getIntent().getStringArrayListExtra(GOODID).size() > 0){
                goodId.addAll(getView().getIntent().getStringArrayListExtra(GOODID));
            }
           // Runs only after orderId is read, so the first fetch uses the intent's order id.
           getbillpic();
        }
    }

    @Override
    public void netRequestSuccess(ABNetEvent event) {
        // The initial fetch and every upload post end the same way, so both kinds of picture are
        // redrawn after either one.
        if (event.whatEqual(uploadInfoRequest) || event.whatEqual(billPicRequest)) {
            //每当上传完一次必删
            if ("img_grid_picker_result_path" != null) {
                DataCache.remove("img_grid_picker_result_path");
            }
            // Replaces the previous result; a null result leaves the view as it was.
            uploadInfoBean = event.getNetResult();
            if (uploadInfoBean != null && getView() != null){
                    //展示
                getView().showTransport(uploadInfoBean.getTransport_protocol());
                getView().showdispatchBill(uploadInfoBean.getDelivery_bill());
            }

        }
    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {
        // Failures are not handled here, so uploadInfoBean and the shown pictures keep their last
        // values.
        return false;
    }

    //获取运输协议发货单
    public void getbillpic(){
        billPicRequest = Net.get().getbillpic(orderId).execute(this);
    }
    /**
     * path holds local file paths joined by commas; type 1 sends the names as the transport
     * protocol and type 2 as the delivery bill, while any other type uploads the files but posts
     * nothing.
     */
    public void uploadReceipt(String path, final int type){
        uploadType = type;
        // For "a.jpg,,b.jpg" split gives three entries; the empty middle one is skipped below, so
        // two files are uploaded.
        String [] paths = path.split(",");
        List<File> files = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            if (!TextUtils.isEmpty(paths[i])) {
                File file = new File(paths[i]);
                files.add(file);
                com.angrybirds2017.baselib.Log.i("test=", "file:" + file.getName());
            }
            }
        com.angrybirds2017.baselib.Log.i("test=", "path:" + path);
        // An empty or all-comma path gives an empty file list, which is still handed to
        // uploadFiles.
        Net.uploadFiles(getView(), files, new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                com.angrybirds2017.baselib.Log.i("test=", "event.getNetResult():" + event.getNetResult());
                // The result is cast to a list of upload results, one per stored file, carrying
                // the server-side file name.
                List<CommonFileUploadRes> uploadedFiles = ((CommonList<CommonFileUploadRes>) event.getNetResult()).getList();
                if (uploadedFiles != null && uploadedFiles.size() > 0) {
                    StringBuilder filesBuilder = new StringBuilder();
                       for (int i = 0; i < uploadedFiles.size(); i++) {
                           // Joins the names with commas and no trailing comma: a, b, c become
                           // "a,b,c", and a single name is appended alone.
                           if (uploadedFiles.size() != 1 && i != uploadedFiles.size() - 1) {
                               filesBuilder.append(uploadedFiles.get(i).getFilename() + ",");
                           } else {
                               filesBuilder.append(uploadedFiles.get(i).getFilename());
                           }
                       }
                    if(type == 1) {
                        // Only the first id in goodId, if any, is sent along with the file names.
                        transportProtocolArray = JSONUtil.getWaillJsonArray(filesBuilder.toString(),goodId.isEmpty() ? null : goodId.get(0));
                        // The array is wrapped under the transport protocol key, and the whole
                        // object is sent as one JSON string.
                        uploadInfo(JSONUtil.getWailJsonObject(JSONUtil.TRANSPORT_PROTOCOL, transportProtocolArray).toString());
                    }else if(type == 2) {
                        deliveryBillArray = JSONUtil.getWaillJsonArray(filesBuilder.toString(),goodId.isEmpty() ? null : goodId.get(0));
                        uploadInfo(JSONUtil.getWailJsonObject(JSONUtil.DELIVERY_BILL, deliveryBillArray).toString());
                    }
                    Log.i("ww",filesBuilder.toString());
                }
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                com.angrybirds2017.baselib.Log.i("test=", "event:" + event.getNetResult());
                return false;
            }
        });
    }
    /**
     * json is the complete JSON object text built in uploadReceipt. The answer comes back
     * through this class's netRequestSuccess.
     */
    public void uploadInfo(String json){
        // The request is stored so the reply is matched in netRequestSuccess and the new pictures
        // are shown.
        uploadInfoRequest = Net.get().upbillpic(orderId, json).execute(this);
    }

}
