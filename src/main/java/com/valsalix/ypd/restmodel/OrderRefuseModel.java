/*
 * Carries an order-refusal request, the order id and the reason, together with the user and shop
 * fields that BaseModel copies at construction.
 */
package com.valsalix.ypd.restmodel;

public class OrderRefuseModel extends BaseModel {

    /**
     * 订单id
     */
    private String orderid;

    /**
     * 退订原因
     */
    private String reason;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public OrderRefuseModel(String orderid, String reason) {
        this.orderid = orderid;
        this.reason = reason;
    }

    /**
     * The fields stay null until set, but the inherited values are still read now.
     */
    public OrderRefuseModel(){

    }

    public String getOrderid() {
        return orderid;
    }

    public String getReason() {
        return reason;
    }
}
