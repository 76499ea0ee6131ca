/*
 * Carries ten string values in private fields, each read and written only through its own getter
 * and setter. Nothing is parsed, checked or derived, so setters store whatever is passed, null
 * included. The class has no toString, so printing it shows the default Object form.
 */
package com.valsalix.ypd.bean;

public class AgmHuoDongCreateBean {
private String id;
    private String full;
    private String reduce;
    private String agent_subsidy;
    private String platform_subsidy;
    private String city;
    private String active_id;
    private String sharing;

    public String getSharing() {
        return sharing;
    }

    public void setSharing(String sharing) {
        this.sharing = sharing;
    }

    /**
     * Its field is declared below the sharing accessors, next to money.
     */
    public String getBusinessReduction() {
        return businessReduction;
    }

    public void setBusinessReduction(String businessReduction) {
        this.businessReduction = businessReduction;
    }

    private String businessReduction;
    private String money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * full and reduce are separate strings; any relation between them is left to callers.
     */
    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getReduce() {
        return reduce;
    }

    public void setReduce(String reduce) {
        this.reduce = reduce;
    }

    public String getAgent_subsidy() {
        return agent_subsidy;
    }

    public void setAgent_subsidy(String agent_subsidy) {
        this.agent_subsidy = agent_subsidy;
    }

    public String getPlatform_subsidy() {
        return platform_subsidy;
    }

    public void setPlatform_subsidy(String platform_subsidy) {
        this.platform_subsidy = platform_subsidy;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    /**
     * Returns money as stored; this is null until setMoney is called.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
