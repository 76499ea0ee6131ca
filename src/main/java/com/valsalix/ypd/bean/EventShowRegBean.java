/*
 * Read-only holder for a registered event: its status, times, rejection time and reason, plus a
 * list of spending tiers. The outer class and its nested tier class are both Serializable, so the
 * whole object, tiers included, can go into an Intent extra. A field of a non-serializable type
 * added here would make that write fail.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已报名的活动；status "1" 待生效, "2" 进行中, "3" 已结束。整项经 Intent 传给详情页。
 */
public class EventShowRegBean implements Serializable {
    private String id;
    private String title;
    private String status;
    private String start_time;
    private String end_time;
    private String reject_time;
    private String reject_reason;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getReject_time() {
        return reject_time;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    /**
     * Never set inside this class, so it stays null unless the object is filled from outside.
     */
    private List<ReducesBean> reduces;

    public List<ReducesBean> getReduces() {
        return reduces;
    }

    /**
     * 一档满减：满 full 减 reduce，平台补贴 subsidies，代理补贴 agent_subsidy。
     */
    public static class ReducesBean implements Serializable {
        /**
         * All four amounts are kept as text, so any arithmetic needs parsing by the caller first.
         */
        private String full;
        private String reduce;
        private String subsidies;
        private String agent_subsidy;

        public String getFull() {
            return full;
        }

        public String getReduce() {
            return reduce;
        }

        public String getSubsidies() {
            return subsidies;
        }

        public String getAgent_subsidy() {
            return agent_subsidy;
        }
    }
}
