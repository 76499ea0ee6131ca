/*
 * Wraps a Dialog that holds a NumberPicker limited to 1 to 99, above a row of two equal-width
 * buttons, cancel and confirm. Button clicks are passed to listeners that may be set at any time
 * after construction; confirm hands over the picker's current value. Neither button dismisses the
 * dialog, so a listener has to call dismiss itself. show and dismiss simply forward to the dialog.
 */
package com.valsalix.ypd.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 选数量的弹框（商家限购份数 1-99）：取消、确定两个按钮，关闭由调用方决定。
 */
public class NumPicker {
    private final Dialog dialog;
    private final NumberPicker picker;
    /**
     * Both listeners may stay null; a click then does nothing.
     */
    private OnCancelListener onCancelListener;
    private OnComfirmListener onComfirmListener;

    public NumPicker(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        picker = new NumberPicker(context);
        picker.setMinValue(1);
        picker.setMaxValue(99);
        // Blocking focus on the picker's children keeps its inner text field from taking focus and
        // bringing up the keyboard, so the value is changed by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(picker, pickerParams);

        LinearLayout buttons = new LinearLayout(context);
        // The button row is 45 dp high; button() gives each child a weight of 1 so that they share
        // the row's width.
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * dp)));
        TextView cancel = button(context, buttons, "取消");
        TextView confirm = button(context, buttons, "确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onComfirmListener != null) {
                    // The value is read at click time, so it is whatever the picker shows then,
                    // always within 1 to 99.
                    onComfirmListener.onComfirm(picker.getValue());
                }
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The size is set after setContentView: the width is 80 percent of the screen width, for
        // example 864 px on a 1080 px wide screen, and the height wraps the content.
        dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView button(Context context, LinearLayout parent, String text) {
        TextView btn = new TextView(context);
        btn.setText(text);
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(16);
        btn.setTextColor(Color.parseColor("#037BFF"));
        // A width of 0 with weight 1 splits the row equally: with two buttons each takes half.
        parent.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return btn;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    public void setOnComfirmListener(OnComfirmListener listener) {
        this.onComfirmListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnComfirmListener {
        void onComfirm(int num);
    }
}
