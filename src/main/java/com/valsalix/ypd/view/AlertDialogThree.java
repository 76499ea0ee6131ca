/*
 * Three-button variant of the app's AlertDialog: addButtons creates the negative, view and
 * positive buttons, and each setter hands its own button to setButton. The overrides of builder,
 * setTitle, setMsg and setCancelable only narrow the return type to AlertDialogThree, so calls can
 * be chained.
 */
package com.valsalix.ypd.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valsalix.ypd.utils.AlertDialog;

/**
 * 三个按钮的确认框：从左到右 取消类(negative)、查看(chakan)、确定类(positive)。
 */
public class AlertDialogThree extends AlertDialog {
    private TextView btn_neg;
    private TextView btn_chakan;
    private TextView btn_pos;

    public AlertDialogThree(Context context) {
        super(context);
    }

    @Override
    protected void addButtons() {
        btn_neg = addButton();
        btn_chakan = addButton();
        btn_pos = addButton();
    }

    @Override
    public AlertDialogThree builder() {
        super.builder();
        return this;
    }

    @Override
    public AlertDialogThree setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertDialogThree setMsg(String msg) {
        super.setMsg(msg);
        return this;
    }

    @Override
    public AlertDialogThree setCancelable(boolean cancel) {
        super.setCancelable(cancel);
        return this;
    }

    @Override
    public AlertDialogThree setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    /**
     * This setter has no base-class counterpart, so chaining it needs an AlertDialogThree
     * reference. The narrowed return types of the other setters keep that reference through the
     * chain.
     */
    public AlertDialogThree setChanKanButton(String text, View.OnClickListener listener) {
        setButton(btn_chakan, text, listener);
        return this;
    }

    @Override
    public AlertDialogThree setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }
}
