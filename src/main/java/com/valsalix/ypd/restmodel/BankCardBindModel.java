/*
 * Carries the bank-card binding request (phone number, holder name, card number, verification code
 * and bank), plus the shared user and shop fields inherited from BaseModel.
 */
package com.valsalix.ypd.restmodel;

/**
 * 绑卡请求model
 */
public class BankCardBindModel extends BaseModel {
    private String mobile;
    private String y_name;//姓名
    private String bank_num;//银行卡号
    private String code;//验证码
    private String bank;//银行

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBank_num(String bank_num) {
        this.bank_num = bank_num;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setY_name(String y_name) {
        this.y_name = y_name;
    }

    /**
     * The inherited fields are read from SpUtil when either constructor runs, so build the model
     * after the user and market ids are stored.
     */
    public BankCardBindModel(String mobile, String y_name, String bank_num, String code, String bank) {
        this.mobile = mobile;
        this.y_name = y_name;
        this.bank_num = bank_num;
        this.code = code;
        this.bank = bank;
    }

    /**
     * Leaves all five fields null until the setters fill them.
     */
    public BankCardBindModel() {

    }
    public String getMobile() {
        return mobile;
    }

    public String getY_name() {
        return y_name;
    }

    public String getBank_num() {
        return bank_num;
    }

    public String getCode() {
        return code;
    }

    public String getBank() {
        return bank;
    }
}
