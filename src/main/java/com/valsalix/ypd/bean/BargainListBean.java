/*
 * Holds one list entry of seventeen strings behind private fields with paired getters and setters.
 * Values pass through unchanged: setters keep the given reference, null included, and getters
 * return it, so any numeric use of the price or count fields needs parsing by the caller. toString
 * covers every field except price.
 */
package com.valsalix.ypd.bean;

public class BargainListBean {

    private String id;
    /**
     * floor_price, original_price and price are three distinct string fields; none is computed
     * from the others.
     */
    private String floor_price;
    private String goods_id;
    private String goods_name;
    private String goods_logo;
    private String original_price;
    private String people_number;
    private String coupon_id;
    private String consumption;
    private String muchv;
    private String points_type;
    /**
     * numb and l_numb are independent strings; nothing here keeps them in step.
     */
    private String numb;
    private String l_numb;
    /**
     * open_time and over_time are stored as given, with no format or ordering check between them.
     */
    private String open_time;
    private String over_time;
    private String city;
    /**
     * Declared last and absent from toString, so logged output of this bean never shows it.
     */
    private String price;

    /**
     * Returns null until setPrice has been called, like every getter here.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    /**
     * Overwrites id without comparing it with the old value; a repeated call just replaces it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(String floor_price) {
        this.floor_price = floor_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_logo() {
        return goods_logo;
    }

    public void setGoods_logo(String goods_logo) {
        this.goods_logo = goods_logo;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    /**
     * people_number is kept as text; callers convert it if they need a number.
     */
    public String getPeople_number() {
        return people_number;
    }

    public void setPeople_number(String people_number) {
        this.people_number = people_number;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getMuchv() {
        return muchv;
    }

    public void setMuchv(String muchv) {
        this.muchv = muchv;
    }

    public String getPoints_type() {
        return points_type;
    }

    public void setPoints_type(String points_type) {
        this.points_type = points_type;
    }

    public String getNumb() {
        return numb;
    }

    public void setNumb(String numb) {
        this.numb = numb;
    }

    public String getL_numb() {
        return l_numb;
    }

    public void setL_numb(String l_numb) {
        this.l_numb = l_numb;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Builds a string of sixteen fields in declaration order, each wrapped in single quotes. A
     * null field appears as 'null', the same as a field holding that text, so the output cannot
     * tell them apart.
     */
    @Override
    public String toString() {
        return "BargainListBean{" +
                "id='" + id + '\'' +
                ", floor_price='" + floor_price + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_logo='" + goods_logo + '\'' +
                ", original_price='" + original_price + '\'' +
                ", people_number='" + people_number + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                ", consumption='" + consumption + '\'' +
                ", muchv='" + muchv + '\'' +
                ", points_type='" + points_type + '\'' +
                ", numb='" + numb + '\'' +
                ", l_numb='" + l_numb + '\'' +
                ", open_time='" + open_time + '\'' +
                ", over_time='" + over_time + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
