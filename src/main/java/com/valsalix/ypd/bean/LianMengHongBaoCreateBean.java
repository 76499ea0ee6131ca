package com.valsalix.ypd.bean;

/**
 * 联盟红包创建列表的一项；列表只数条数，不读字段。
 */
public class LianMengHongBaoCreateBean {
}
