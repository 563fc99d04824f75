/*
 * The full detail of one order as the order screens read it. It holds ids and status codes; the
 * publisher, the dispatcher and the receiving user; the goods and the vehicle; and the quote. The
 * amounts are split into prepaid and final cash and oil card parts, for the payee and again for
 * the driver, alongside the receipt and bill pictures and the from and to places with coordinates
 * and time windows. SubGoodsBean holds each sub-order's goods and places and reuses
 * ProjectDetailBean's from and to info types, while BillpicBean holds a bill picture's url and
 * total. Nearly every field is public with a getter; receipt_urls is private with a setter.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {
    /**
     * order_id and order_sn are separate strings. The route /halisdriver/order takes order_id as
     * its string extra.
     */
    public String order_id;
    public String order_sn;
    /**
     * status and last_status sit side by side, so the state before the current one is also at
     * hand.
     */
    public int status;
    public int last_status;
    public int order_type;
    public int user_type;
    /**
     * tender_flag, tender_status, cancel_apply, individual and isfocus are int codes whose values
     * this class does not interpret.
     */
    public int tender_flag;
    public int tender_status;
    public int cancel_apply;
    public int individual;
    public int isfocus;
    public int pub_type;
    public int sub_type;
    /**
     * agency_fee is a float amount, unlike qoute_price, which is held as text.
     */
    public float agency_fee;
    /**
     * The disp_ and dispatcher_ fields are two separate sets of id, name and avatar; only the disp
     * set also has a type and a phone.
     */
    public String disp_id;
    public int disp_type;
    public String disp_name;
    public String disp_phone;
    public String disp_avatar;
    public String dispatcher_id;
    public String dispatcher_name;
    public String dispatcher_avatar;
    /**
     * The publisher and the to_ user each have an id, a name and an avatar.
     */
    public String publisher_id;
    public String publisher_realname;
    public String publisher_avatar;
    public String to_userid;
    public String to_username;
    public String to_avatar;
    public String driver_id;
    public String project_name;
    public String goods_name;
    /**
     * Here weight and volume are strings, while SubGoodsBean holds them as floats, so code that
     * compares the two must parse these first.
     */
    public String weight;
    public String volume;
    public int items;
    public String vehicle_type;
    public float vehicle_long;
    public int board_flag;
    public float distance;
    public String desc;
    public String remark;
    /**
     * labels and goods are lists of plain strings. sub_goods splits the order into parts, each
     * with its own goods and places.
     */
    public List<String> labels;
    public List<String> goods;
    public List<SubGoodsBean> sub_goods;
    /**
     * billpic is a single object with a url and a total, while receipt_urls lists several urls.
     */
    public BillpicBean billpic;
    /**
     * Of the outer fields, only receipt_urls is private; it is read and replaced through its
     * getter and setter.
     */
    private List<String> receipt_urls;
    public float receipt_fee;
    public float first_amount;
    public float pay_amount;
    /**
     * qoute_price is text, while the quote's cash and oil card parts beside it are floats; the
     * _final pair splits the final part the same way.
     */
    public String qoute_price;
    public float qoute_cash;
    public float qoute_oilcard;
    public float qoute_cash_final;
    public float qoute_oilcard_final;
    /**
     * The payee's amounts are a prepaid part and a final part, each split into cash and oil card
     * with its own type code.
     */
    public int payee_type;
    public float prepay_cash;
    public float prepay_oilcard;
    public int prepay_type;
    public float final_cash;
    public float final_oilcard;
    public int final_type;
    /**
     * The oil card's number and info, both held as strings.
     */
    public String oilcard_no;
    public String oilcard_info;
    /**
     * The driver's side mirrors the payee fields with a _driver suffix, except that its prepaid
     * type is named pay_type_driver.
     */
    public float pay_amount_driver;
    public float prepay_cash_driver;
    public float prepay_oilcard_driver;
    public int pay_type_driver;
    public float final_cash_driver;
    public float final_oilcard_driver;
    public int final_type_driver;
    /**
     * The loading place: province, city, district, address, and coordinates as doubles.
     */
    public String from_province;
    public String from_city;
    public String from_district;
    public String from_addr;
    public double from_lng;
    public double from_lat;
    /**
     * from_time_beg and from_time_end bound the loading window as longs, and to_time_beg and
     * to_time_end below do the same for unloading.
     */
    public long from_time_beg;
    public long from_time_end;
    /**
     * The unloading place uses the same layout as the loading place, with coordinates as doubles.
     */
    public String to_province;
    public String to_city;
    public String to_district;
    public String to_addr;
    public double to_lng;
    public double to_lat;
    public long to_time_beg;
    public long to_time_end;

    public String getOrder_id() { return order_id; }
    public String getOrder_sn() { return order_sn; }
    public int getStatus() { return status; }
    public int getLast_status() { return last_status; }
    public int getOrder_type() { return order_type; }
    public int getUser_type() { return user_type; }
    public int getTender_flag() { return tender_flag; }
    public int getTender_status() { return tender_status; }
    public int getCancel_apply() { return cancel_apply; }
    public int getIndividual() { return individual; }
    public int getIsfocus() { return isfocus; }
    public int getPub_type() { return pub_type; }
    public int getSub_type() { return sub_type; }
    public float getAgency_fee() { return agency_fee; }
    public String getDisp_id() { return disp_id; }
    public int getDisp_type() { return disp_type; }
    public String getDisp_name() { return disp_name; }
    public String getDisp_phone() { return disp_phone; }
    public String getDisp_avatar() { return disp_avatar; }
    public String getDispatcher_id() { return dispatcher_id; }
    public String getDispatcher_name() { return dispatcher_name; }
    public String getDispatcher_avatar() { return dispatcher_avatar; }
    public String getPublisher_id() { return publisher_id; }
    public String getPublisher_realname() { return publisher_realname; }
    public String getPublisher_avatar() { return publisher_avatar; }
    public String getTo_userid() { return to_userid; }
    public String getTo_username() { return to_username; }
    public String getTo_avatar() { return to_avatar; }
    public String getDriver_id() { return driver_id; }
    public String getProject_name() { return project_name; }
    public String getGoods_name() { return goods_name; }
    public String getWeight() { return weight; }
    public String getVolume() { return volume; }
    public int getItems() { return items; }
    public String getVehicle_type() { return vehicle_type; }
    public float getVehicle_long() { return vehicle_long; }
    public int getBoard_flag() { return board_flag; }
    public float getDistance() { return distance; }
    public String getDesc() { return desc; }
    public String getRemark() { return remark; }
    public List<String> getLabels() { return labels; }
    public List<String> getGoods() { return goods; }
    public List<SubGoodsBean> getSub_goods() { return sub_goods; }
    public BillpicBean getBillpic() { return billpic; }
    public List<String> getReceipt_urls() { return receipt_urls; }
    /**
     * The setter stores the list reference it is given, so later changes made through that
     * reference show in this bean.
     */
    public void setReceipt_urls(List<String> receipt_urls) { this.receipt_urls = receipt_urls; }
    public float getReceipt_fee() { return receipt_fee; }
    public float getFirst_amount() { return first_amount; }
    public float getPay_amount() { return pay_amount; }
    public String getQoute_price() { return qoute_price; }
    public float getQoute_cash() { return qoute_cash; }
    public float getQoute_oilcard() { return qoute_oilcard; }
    public float getQoute_cash_final() { return qoute_cash_final; }
    public float getQoute_oilcard_final() { return qoute_oilcard_final; }
    public int getPayee_type() { return payee_type; }
    public float getPrepay_cash() { return prepay_cash; }
    public float getPrepay_oilcard() { return prepay_oilcard; }
    public int getPrepay_type() { return prepay_type; }
    public float getFinal_cash() { return final_cash; }
    public float getFinal_oilcard() { return final_oilcard; }
    public int getFinal_type() { return final_type; }
    public String getOilcard_no() { return oilcard_no; }
    public String getOilcard_info() { return oilcard_info; }
    public float getPay_amount_driver() { return pay_amount_driver; }
    public float getPrepay_cash_driver() { return prepay_cash_driver; }
    public float getPrepay_oilcard_driver() { return prepay_oilcard_driver; }
    public int getPay_type_driver() { return pay_type_driver; }
    public float getFinal_cash_driver() { return final_cash_driver; }
    public float getFinal_oilcard_driver() { return final_oilcard_driver; }
    public int getFinal_type_driver() { return final_type_driver; }
    public String getFrom_province() { return from_province; }
    public String getFrom_city() { return from_city; }
    public String getFrom_district() { return from_district; }
    public String getFrom_addr() { return from_addr; }
    public double getFrom_lng() { return from_lng; }
    public double getFrom_lat() { return from_lat; }
    public long getFrom_time_beg() { return from_time_beg; }
    public long getFrom_time_end() { return from_time_end; }
    public String getTo_province() { return to_province; }
    public String getTo_city() { return to_city; }
    public String getTo_district() { return to_district; }
    public String getTo_addr() { return to_addr; }
    public double getTo_lng() { return to_lng; }
    public double getTo_lat() { return to_lat; }
    public long getTo_time_beg() { return to_time_beg; }
    public long getTo_time_end() { return to_time_end; }

    /**
     * One part of the order, with its own goods, size, vehicle needs and places. It must stay
     * Serializable, because OrderDetailBean holds a list of these and Java serialization of the
     * order fails on any member that is not.
     */
    public static class SubGoodsBean implements Serializable {
        public String goods_id;
        public String sub_sn;
        public String project_name;
        public String goods_name;
        /**
         * Weight and volume are floats here, unlike the strings of the outer order.
         */
        public float weight;
        public float volume;
        public int items;
        public float vehicle_long;
        public String vehicle_type;
        /**
         * unloading_tip is the only private field here, and it is changed through its setter.
         */
        private int unloading_tip;
        public String from_province;
        public String from_city;
        public String to_province;
        public String to_city;
        public String to_district;
        public String to_addr;
        /**
         * from_info and to_info reuse ProjectDetailBean's nested types, so a change to those types
         * changes what a sub-order holds.
         */
        public List<ProjectDetailBean.FromInfoBean> from_info;
        public List<ProjectDetailBean.ToInfoBean> to_info;

        public String getGoods_id() { return goods_id; }
        public String getSub_sn() { return sub_sn; }
        public String getProject_name() { return project_name; }
        public String getGoods_name() { return goods_name; }
        public float getWeight() { return weight; }
        public float getVolume() { return volume; }
        public int getItems() { return items; }
        public float getVehicle_long() { return vehicle_long; }
        public String getVehicle_type() { return vehicle_type; }
        public int getUnloading_tip() { return unloading_tip; }
        public void setUnloading_tip(int unloading_tip) { this.unloading_tip = unloading_tip; }
        public String getFrom_province() { return from_province; }
        public String getFrom_city() { return from_city; }
        public String getTo_province() { return to_province; }
        public String getTo_city() { return to_city; }
        public String getTo_district() { return to_district; }
        public String getTo_addr() { return to_addr; }
        public List<ProjectDetailBean.FromInfoBean> getFrom_info() { return from_info; }
        public List<ProjectDetailBean.ToInfoBean> getTo_info() { return to_info; }
    }

    /**
     * A bill picture's url and the total count held alongside it.
     */
    public static class BillpicBean implements Serializable {
        public String url;
        public int total;

        public String getUrl() { return url; }
        public int getTotal() { return total; }
    }
}
