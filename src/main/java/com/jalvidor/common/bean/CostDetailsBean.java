/*
 * Carries an order's cost split: the order's kind and state codes, the total, and for the prepaid
 * and final parts a cash and an oil card amount with a type code each, plus the oil card and payee
 * type. Every field is set through a setter. Only the prepaid and final cash and oil card amounts
 * and the card number have getters, so the other fields cannot be read back from outside this
 * class.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class CostDetailsBean implements Serializable {
    /**
     * Order classify, type, individual, dispatch type and status codes are stored as given and
     * have no getters here.
     */
    private int orderClassify;
    private int orderType;
    private int individual;
    private int dispType;
    private int orderStatus;
    /**
     * Money values are held as the text passed to the setters, so no parsing or rounding happens
     * in this class.
     */
    private String pay_amount;
    private String prepay_cash;
    private String prepay_oilcard;
    /**
     * The type codes of the prepaid part and, below, of the final part are set only and cannot be
     * read back.
     */
    private int prepay_type;
    private String final_cash;
    private String final_oilcard;
    private int final_type;
    /**
     * The oil card's number has a getter; its info, set on the next line, does not.
     */
    private String oilcard_no;
    private String oilcard_info;
    private int payee_type;

    public void setOrderClassify(int orderClassify) { this.orderClassify = orderClassify; }
    public void setOrderType(int orderType) { this.orderType = orderType; }
    public void setIndividual(int individual) { this.individual = individual; }
    public void setDispType(int dispType) { this.dispType = dispType; }
    public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
    public void setPay_amount(String pay_amount) { this.pay_amount = pay_amount; }
    public String getPrepay_cash() { return prepay_cash; }
    public void setPrepay_cash(String prepay_cash) { this.prepay_cash = prepay_cash; }
    public String getPrepay_oilcard() { return prepay_oilcard; }
    public void setPrepay_oilcard(String prepay_oilcard) { this.prepay_oilcard = prepay_oilcard; }
    public void setPrepay_type(int prepay_type) { this.prepay_type = prepay_type; }
    public String getFinal_cash() { return final_cash; }
    public void setFinal_cash(String final_cash) { this.final_cash = final_cash; }
    public String getFinal_oilcard() { return final_oilcard; }
    public void setFinal_oilcard(String final_oilcard) { this.final_oilcard = final_oilcard; }
    public void setFinal_type(int final_type) { this.final_type = final_type; }
    public String getOilcard_no() { return oilcard_no; }
    public void setOilcard_no(String oilcard_no) { this.oilcard_no = oilcard_no; }
    public void setOilcard_info(String oilcard_info) { this.oilcard_info = oilcard_info; }
    public void setPayee_type(int payee_type) { this.payee_type = payee_type; }
}
