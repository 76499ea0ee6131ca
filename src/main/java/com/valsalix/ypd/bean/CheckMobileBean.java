/*
 * Holds a msg and a status string; toString prints both quoted, showing null as 'null'.
 */
package com.valsalix.ypd.bean;

public class CheckMobileBean {

    public String msg;
    public String status;

    @Override
    public String toString() {
        return "CheckMobileBean{" +
                "msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
