/*
 * Same shape as DeleteFLBean: one delfl String set in the constructor, with a getter and a setter.
 */
package com.valsalix.ypd.bean;

public class DeleteFLBeanTwo {
    public String delfl;

    public DeleteFLBeanTwo(String delfl) {
        this.delfl = delfl;
    }

    public String getDelfl() {
        return delfl;
    }

    public void setDelfl(String delfl) {
        this.delfl = delfl;
    }

    @Override
    public String toString() {
        // The label printed is DeleteFLBean, so log output alone does not tell the two classes
        // apart.
        return "DeleteFLBean{" +
                "delfl='" + delfl + '\'' +
                '}';
    }
}
