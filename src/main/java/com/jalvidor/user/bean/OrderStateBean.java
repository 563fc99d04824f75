/*
 * Carries one transport order (ids, route, goods, truck needs, time window, price and status
 * codes) and derives its display label. Most accessors return fields as stored. The four route
 * getters pass their value through StringUtil.getSubLastString, getTruck_len parses a stored
 * string into a float, and getStatusName builds a Chinese label from status, tenderFlag,
 * tenderStatus and individual.
 */
package com.jalvidor.user.bean;

import android.text.TextUtils;

import com.jalvidor.common.utils.StringUtil;

import java.io.Serializable;

public class OrderStateBean implements Serializable {

    private String orderId;
    private String orderSn;
    private String projectId;
    private String projectName;
    private String goodsId;
    private String fromProvince;
    private String fromCity;
    private String toProvince;
    private String toCity;
    private String goodsName;
    private String truckLen;
    private String truckType;
    private float weight;//"2.5",
    private float volume;//"0.3",
    private String fromBeginTime;//"2010-01-01",
    private String fromEndTime;//"2022-01-01",
    private int transportType;//0,
    /**
     * Kept as a string, unlike weight and volume, so no numeric parsing is applied to it.
     */
    private String price;
    private int status;//40,
    private String statusName;//"",
    private int orderType;//2,
    private int unloadingTip;//1,
    private long createTime;//1474435268,
    private int tenderFlag;//1,  0不是招投标,1是招投标
    private int tenderStatus;//0 招投标状态
    /**
     * Read only by getStatusName: 0 selects the receipt labels for statuses 50 and 60, and any
     * other value selects the completed label.
     */
    private int individual;

    public String getOrder_id() {
        return orderId;
    }

    public void setOrder_id(String order_id) {
        this.orderId = order_id;
    }

    public String getGoods_id() {
        return goodsId;
    }

    public void setGoods_id(String goods_id) {
        this.goodsId = goods_id;
    }

    /**
     * Returns the stored value after StringUtil.getSubLastString rather than the raw value, so a
     * get after a set need not return the same string. The other three route getters work the same
     * way.
     */
    public String getFrom_province() {
        return StringUtil.getSubLastString(fromProvince);
    }

    public void setFrom_province(String from_province) {
        this.fromProvince = from_province;
    }

    public String getFrom_city() {
        return StringUtil.getSubLastString(fromCity);
    }

    public void setFrom_city(String from_city) {
        this.fromCity = from_city;
    }

    public String getTo_province() {
        return StringUtil.getSubLastString(toProvince);
    }

    public void setTo_province(String to_province) {
        this.toProvince = to_province;
    }

    public String getTo_city() {
        return StringUtil.getSubLastString(toCity);
    }

    public void setTo_city(String to_city) {
        this.toCity = to_city;
    }

    public String getGoods_name() {
        return goodsName;
    }

    public void setGoods_name(String goods_name) {
        this.goodsName = goods_name;
    }

    /**
     * Stored as text and parsed on each call: "4.2" gives 4.2f, null or "" gives 0, and text that
     * Float.parseFloat rejects throws NumberFormatException.
     */
    public float getTruck_len() {
        return TextUtils.isEmpty(truckLen) ? 0 : Float.parseFloat(truckLen);
    }

    public void setTruck_len(String truck_len) {
        this.truckLen = truck_len;
    }

    public String getTruck_type() {
        return truckType;
    }

    public void setTruck_type(String truck_type) {
        this.truckType = truck_type;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public String getFrom_begin_time() {
        return fromBeginTime;
    }

    public void setFrom_begin_time(String from_begin_time) {
        this.fromBeginTime = from_begin_time;
    }

    public String getFrom_end_time() {
        return fromEndTime;
    }

    public void setFrom_end_time(String from_end_time) {
        this.fromEndTime = from_end_time;
    }

    public int getTransport_type() {
        return transportType;
    }

    public void setTransport_type(int transport_type) {
        this.transportType = transport_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Computes the label from the codes and never reads the statusName field. With tenderFlag 0,
     * the status code alone picks the label. Any other tenderFlag checks tenderStatus first: 10,
     * 20 or 0 fall back to the same status mapping, -1 or 40 give "未中标", and anything else gives
     * "已取消". For example, tenderFlag 1, tenderStatus 30 and status 40 yields "已取消".
     */
    public String getStatusName() {
        if (tenderFlag == 0) {
            if (status == 10) {
                return "已报价";
            } else if (status == 20) {
                return "待安排";
            } else if (status == 21) {
                return "待接单";
            } else if (status == 30) {
                return "待发车";
            } else if (status == 40) {
                return "待签收";
            } else if (status == 50) {
                //个人
                if (individual == 0) {
                    // Statuses 50 and 60 split on individual: 0 gives the receipt labels and any
                    // other value gives "已完成".
                    return "待收回单";
                } else {
                    return "已完成";
                }
            } else if (status == 60) {
                if (individual == 0) {
                    return "已收回单";

                } else {
                    return "已完成";
                }
            } else if (status == 100 || status == 90) {
                // Both 90 and 100 map to the cancelled label; any status not listed falls through
                // to the empty string at the end.
                return "已取消";
            }
        } else {
            if (tenderStatus == 10 || tenderStatus == 20 || tenderStatus == 0) {
                if (status == 10) {
                    return "已报价";
                } else if (status == 20) {
                    return "待安排";
                } else if (status == 21) {
                    return "待接单";
                } else if (status == 30) {
                    return "待发车";
                } else if (status == 40) {
                    return "待签收";
                } else if (status == 50) {
                    //个人
                    if (individual == 0) {
                        return "待收回单";
                    } else {
                        return "已完成";
                    }
                } else if (status == 60) {
                    if (individual == 0) {
                        return "已收回单";
                    } else {
                        return "已完成";
                    }
                } else if (status == 100 || status == 90) {
                    return "已取消";
                }
            } else if (tenderStatus == -1 || tenderStatus == 40) {
                // Reached for tenderStatus -1 or 40 whatever the status is.
                return "未中标";
            } else {
                // Catches every tenderStatus other than -1, 0, 10, 20 or 40, so such an order
                // shows as cancelled even if its status would map to a progress label.
                return "已取消";
            }
        }
        // Reached when status matches no listed code in the plain branch or in the tenderStatus 0,
        // 10 or 20 branch, so callers get "" rather than null.
        return "";
    }

    /**
     * Stores a value that getStatusName never reads.
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getOrder_type() {
        return orderType;
    }

    public void setOrder_type(int order_type) {
        this.orderType = order_type;
    }

    public int getUnloading_tip() {
        return unloadingTip;
    }

    public void setUnloading_tip(int unloading_tip) {
        this.unloadingTip = unloading_tip;
    }

    public long getCreate_time() {
        return createTime;
    }

    public void setCreate_time(long create_time) {
        this.createTime = create_time;
    }

    public int getTender_flag() {
        return tenderFlag;
    }

    public void setTender_flag(int tender_flag) {
        this.tenderFlag = tender_flag;
    }

    public int getTender_status() {
        return tenderStatus;
    }

    public void setTender_status(int tender_status) {
        this.tenderStatus = tender_status;
    }

    public String getOrder_sn() {
        return orderSn;
    }

    public void setOrder_sn(String order_sn) {
        this.orderSn = order_sn;
    }

    public String getProject_id() {
        return projectId;
    }

    public void setProject_id(String project_id) {
        this.projectId = project_id;
    }

    public String getProject_name() {
        return projectName;
    }

    public void setProject_name(String project_name) {
        this.projectName = project_name;
    }

    public int getIndividual() {
        return individual;
    }

    public void setIndividual(int individual) {
        this.individual = individual;
    }
}
