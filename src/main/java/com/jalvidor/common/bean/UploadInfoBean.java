/*
 * Groups UploadItemBean entries into two lists, transport_protocol and delivery_bill; neither list
 * is initialised, so either may be null.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;
import java.util.List;

public class UploadInfoBean implements Serializable {
    public List<UploadItemBean> transport_protocol;
    public List<UploadItemBean> delivery_bill;

    public List<UploadItemBean> getTransport_protocol() { return transport_protocol; }
    public List<UploadItemBean> getDelivery_bill() { return delivery_bill; }
}
