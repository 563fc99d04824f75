/*
 * Shows, per good of an order, the transport-agreement and delivery-bill images already on the
 * server, and uploads new ones. Binding reads the order id, driver id and goods list from the
 * intent, then requests the bill-picture info. The fetch response and the bill-info upload
 * response are both handled by netRequestSuccess; each stores the returned UploadInfoBean and
 * rebuilds the rows, grouped by section title, for the activity. uploadReceipt first uploads local
 * files, then sends their server file names, tagged with one good's id, through uploadInfo, which
 * closes the loop back into netRequestSuccess.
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
import com.jalvidor.common.bean.OrderDetailBean;
import com.jalvidor.common.bean.UploadInfoBean;
import com.jalvidor.common.bean.UploadItemBean;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.utils.JSONUtil;
import com.jalvidor.user.bean.BSpellOrderUploadBean;
import com.jalvidor.user.bean.DriverInfoBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.BSpellOrderUploadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class BSpellOrderUploadVM extends AbstractViewModel<BSpellOrderUploadActivity> implements OnABNetEventListener {

    /**
     * Intent extra keys for the goods list, order id and driver id, read in onBindView.
     */
    public static final String GOODID = "good";
    /**
     * Filled once in onBindView; every section gets one row per entry, in this order, and index 0
     * gets a different title prefix from the rest.
     */
    public List<OrderDetailBean.SubGoodsBean> goodList = new ArrayList<>();
    public String orderId;
    public static final String ORDERID = "order_id";
    public static final String DRIVERID = "driver_id";
    private String driverId;
    public DriverInfoBean driverInfoBean;//司机信息
    public UploadInfoBean uploadInfoBean;//货运单信息
    private int uploadType;//上传证件类型
    private NetRequest netRequest;
    private NetRequest<DriverInfoBean> driverInfoRequest;
    /**
     * Maps each section title to its row list; the values are the same list instances as the
     * per-section fields below, so clearList empties both.
     */
    private Map<String, List<BSpellOrderUploadBean>> beansByTitle = new HashMap<>();
    private List<String> titles = new ArrayList<>();
    private List<BSpellOrderUploadBean> transportProtocolBeans = new ArrayList<>();
    private List<BSpellOrderUploadBean> deliveryBillBeans = new ArrayList<>();
    private List<BSpellOrderUploadBean> otherLicenseBeans = new ArrayList<>();
    /**
     * Last JSON array built for each section; each upload replaces it with only that upload's file
     * names.
     */
    private JSONArray transportProtocolJson;
    private JSONArray deliveryBillJson;

    /**
     * Indexes into titles, so they must follow the order loadTitles adds the titles in.
     */
    public final int POS_TRANSPORT_PROTOCOL = 0;
    public final int POS_DELIVERY_BILL = 1;
    public final int POS_OTHER_LICENSE = 2;
    public static final int uploadReqCode = 1235;


    @Override
    public void onBindView(@NonNull BSpellOrderUploadActivity view) {
        super.onBindView(view);
        if (getView() != null) {
            // The goods list must be filled before getbillpic, because the response builds rows
            // from goodList; without the extra, no rows are built.
            orderId = getView().getIntent().getStringExtra(ORDERID);
            driverId = getView().getIntent().getStringExtra(DRIVERID);

            if (getView().getIntent().getSerializableExtra(GOODID) != null) {
                // Unchecked cast: the extra must be a List of SubGoodsBean or this throws
                // ClassCastException.
                goodList.addAll((List<OrderDetailBean.SubGoodsBean>) getView().getIntent().getSerializableExtra(GOODID));
            }
            getbillpic();
        }

    }

    /**
     * 获取信息
     */
    private NetRequest<UploadInfoBean> billPicRequest;

    /**
     * Shows a progress indicator on the view and routes the result to this class's listener
     * methods.
     */
    public void getbillpic() {
        billPicRequest = Net.get().getbillpic(orderId)
                .showProgress(getView())
                .execute(this);
    }

    /**
     * Clearing first stops rows piling up on repeated responses, and titles must be loaded before
     * fillBeans, which looks them up by position; tags 1 and 2 match the type codes used by
     * uploadReceipt.
     */
    private void refreshAll() {
        clearList();
        loadTitles();
        fillBeans(POS_TRANSPORT_PROTOCOL, uploadInfoBean.getTransport_protocol(), transportProtocolBeans, 1);
        fillBeans(POS_DELIVERY_BILL, uploadInfoBean.getDelivery_bill(), deliveryBillBeans, 2);

        if (getView() != null) {
            getView().refreshData(beansByTitle, titles);
        }

    }

    private void loadTitles() {
        titles.add("货物运输协议书");
        titles.add("交货单");
    }

    /**
     * Builds one row per good, attaching the images of the uploaded item whose goods id matches.
     * If several items match, the last one wins. Example: goods [A, B] and uploaded items [B with
     * two images] give rows [A with no images, B with two images].
     */
    private void fillBeans(int position, List<UploadItemBean> uploadedItems, List<BSpellOrderUploadBean> rows, int tag) {
        for (int i = 0; i < goodList.size(); i++) {
            BSpellOrderUploadBean bean = new BSpellOrderUploadBean();
            if (uploadedItems != null && uploadedItems.size() > 0) {
                for (int j = 0; j < uploadedItems.size(); j++) {
                    if (uploadedItems.get(j) != null && uploadedItems.get(j).getGoods_id() != null) {
                        // equals is called on the good's id, so each good in goodList needs a
                        // non-null goods id here.
                        if (goodList.get(i).getGoods_id().equals(uploadedItems.get(j).getGoods_id())) {
                            bean = createBean(i, tag, uploadedItems.get(j).getUri());
                        }
                    }
                }
                // The null check catches the case where no item matched and bean is still the
                // freshly constructed one; it is replaced by a row without images.
                if (bean.getGoodId() == null) {
                    bean = createBean(i, tag, null);
                }

            } else {
                bean = createBean(i, tag, null);
            }
            rows.add(bean);
        }
        // Stores the filled list under this section's title, e.g. position 1 maps the second title
        // to the delivery-bill rows.
        beansByTitle.put(titles.get(position), rows);
    }

    /**
     * Copies the good's route, size and name fields into a new row with count 0 and unchecked.
     * Index 0 gets the first prefix; any other index gets the second prefix plus the index glued
     * to the name, e.g. index 2 gives the prefix, a space, then "2" directly followed by the goods
     * name.
     */
    private BSpellOrderUploadBean createBean(int index, int tag, List<UploadItemBean.UriBean> uris) {
        BSpellOrderUploadBean bean = new BSpellOrderUploadBean();
        if (index == 0) {
            bean.setTitle("本单 " + goodList.get(index).getGoods_name());
        } else {
            bean.setTitle("拼单 " + index + goodList.get(index).getGoods_name());
        }
        bean.setGoodId(goodList.get(index).getGoods_id());
        bean.setFrom_province(goodList.get(index).getFrom_province());
        bean.setFrom_city(goodList.get(index).getFrom_city());
        bean.setTo_city(goodList.get(index).getTo_city());
        bean.setTo_province(goodList.get(index).getTo_province());
        bean.setWeight(goodList.get(index).getWeight());
        bean.setVolume(goodList.get(index).getVolume());
        bean.setItems(goodList.get(index).getItems());
        bean.setGoods_name(goodList.get(index).getGoods_name());
        bean.setProjectName(goodList.get(index).getProject_name());
        bean.setTag(tag);
        bean.setNum(0);
        bean.setCheck(false);
        bean.setUrl(uris);
        return bean;
    }

    public void clearList() {
        titles.clear();
        beansByTitle.clear();
        transportProtocolBeans.clear();
        deliveryBillBeans.clear();
        otherLicenseBeans.clear();
    }

    /**
     * 上传回单信息
     */
    public void uploadReceipt(String path, final int type, final int goodIndex) {
        // path holds comma-separated local file paths and empty segments are skipped, e.g.
        // "a.jpg,,b.jpg" gives two files. type picks the section (1 or 2) and goodIndex picks the
        // good in goodList.
        uploadType = type;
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
                    // Joins the returned file names with commas and no trailing comma, e.g. ["x",
                    // "y", "z"] gives "x,y,z"; the last-index test alone already covers the
                    // single-file case.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < uploadedFiles.size(); i++) {
                        if (uploadedFiles.size() == 1 || i == uploadedFiles.size() - 1) {
                            sb.append(uploadedFiles.get(i).getFilename());
                        } else {
                            sb.append(uploadedFiles.get(i).getFilename() + ",");
                        }
                    }
                    // A type other than 1 or 2 uploads the files but sends nothing to the order.
                    if (type == 1) {
                        transportProtocolJson = JSONUtil.getWaillJsonArray(sb.toString(), goodList.get(goodIndex).getGoods_id());
                        // The response to uploadInfo reaches netRequestSuccess, which rebuilds all
                        // rows from the returned info.
                        uploadInfo(JSONUtil.getWailJsonObject(JSONUtil.TRANSPORT_PROTOCOL, transportProtocolJson).toString());
                    } else if (type == 2) {
                        deliveryBillJson = JSONUtil.getWaillJsonArray(sb.toString(), goodList.get(goodIndex).getGoods_id());
                        uploadInfo(JSONUtil.getWailJsonObject(JSONUtil.DELIVERY_BILL, deliveryBillJson).toString());
                    }
                    Log.i("ww", sb.toString());

                }
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                Log.i("test=", "event:" + event.getNetResult());
                // Returns false, so the failure is not marked as consumed here.
                return false;
            }
        });
    }

    /**
     * When both the origin and destination province differ from their cities, shows province plus
     * city for each end; otherwise it shows provinces only. Example: origin province and city both
     * equal "X" gives "X-" followed by the destination province only. It then adds volume, weight
     * and item count with their units. equals is called on the provinces, so they must be
     * non-null.
     */
    public void showDetailDialog(BSpellOrderUploadBean bean) {
        if (bean != null) {
            String detail = "";
            if (!bean.getFrom_province().equals(bean.getFrom_city()) && !bean.getTo_province().equals(bean.getTo_city())) {
                detail = bean.getProjectName() + "\n" + bean.getFrom_province() + bean.getFrom_city() + "-" + bean.getTo_province() + bean.getTo_city() + "\n" + bean.getGoods_name() + " " + bean.getVolume() + "方 " + bean.getWeight() + "吨 " + bean.getItems() + "件";
            } else {
                detail = bean.getProjectName() + "\n" + bean.getFrom_province() + "-" + bean.getTo_province() + "\n" + bean.getGoods_name() + " " + bean.getVolume() + "方 " + bean.getWeight() + "吨 " + bean.getItems() + "件";
            }

            DialogUtils.showSingleNoTitleDialog(getView(), detail).show();
        }
    }


    /**
     * 上传货运单证件信息
     */
    private NetRequest<UploadInfoBean> uploadRequest;

    /**
     * info is the JSON object string built in uploadReceipt; no progress indicator is shown for
     * this call.
     */
    public void uploadInfo(String info) {
        uploadRequest = Net.get().upbillpic(orderId, info)
                .execute(this);
    }

    @Override
    public void netRequestSuccess(ABNetEvent event) {
        // Both responses carry an UploadInfoBean, so after an upload the screen is rebuilt from
        // the server's full state instead of being patched locally.
        if (event.whatEqual(uploadRequest) || event.whatEqual(billPicRequest)) {
            if ("img_grid_picker_result_path" != null) {
                // Drops the cached picker result path so it is not reused after this response.
                DataCache.remove("img_grid_picker_result_path");
            }
            uploadInfoBean = event.getNetResult();
            // A null result leaves the current rows on screen unchanged.
            if (uploadInfoBean != null) {
                refreshAll();
            }
        }
    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {

        // All failures are left to default handling.
        return false;
    }


    /**
     * Wraps one UriBean in a one-item list of one UploadItemBean, the shape fillBeans reads.
     */
    private List<UploadItemBean> wrapUri(UploadItemBean.UriBean bean) {
        List<UploadItemBean> items = new ArrayList<>();
        UploadItemBean item = new UploadItemBean();
        List<UploadItemBean.UriBean> uris = new ArrayList<>();
        uris.add(bean);
        item.setUri(uris);
        items.add(item);
        return items;
    }
}
