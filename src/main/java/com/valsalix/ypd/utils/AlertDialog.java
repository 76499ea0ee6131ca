/*
 * Builds a centered, rounded white dialog in code with an optional bold title, an optional message
 * and a bottom row of up to two buttons. builder() must run first, because it creates every view
 * and the Dialog that the chainable setters and show() then change. The title, the message and the
 * buttons start hidden and appear only when their setter is called. A button click runs the
 * caller's listener and then always dismisses the dialog.
 */
package com.valsalix.ypd.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义确认框（不是系统的 AlertDialog）：标题、内容、底部按钮；点按钮先回调再关闭。
 * 用法：new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()
 */
public class AlertDialog {
    private final Context context;
    /**
     * Screen density, multiplied into every size below so that sizes are in dp; for example, 10 dp
     * at density 3.0 is 30 pixels.
     */
    private final float dp;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private LinearLayout lLayout_btn;
    private TextView btn_neg;
    private TextView btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
        this.dp = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Creates the layout from top to bottom (title, message, divider, button row) and wraps it in
     * a new Dialog; calling it again replaces every view and the dialog.
     */
    public AlertDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        layout.setBackground(bg);

        txt_title = text(18);
        txt_title.setTypeface(Typeface.DEFAULT_BOLD);
        txt_msg = text(16);
        layout.addView(txt_title);
        layout.addView(txt_msg);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // The divider is one dp high but never less than one pixel: at density 0.75 the cast gives
        // 0, and max raises it to 1.
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));
        lLayout_btn = new LinearLayout(context);
        // The button row fills the width at a fixed height of 45 dp.
        layout.addView(lLayout_btn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * dp)));
        addButtons();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // The window's own background is made transparent so the rounded corners of the layout's
        // drawable show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 80% of the screen width; for example, 1080 pixels gives 864.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * Shared setup for the title and the message: centered text, 15 dp padding on the top and
     * sides, none at the bottom, and hidden until a setter shows it.
     */
    private TextView text(int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (15 * dp), (int) (15 * dp), (int) (15 * dp), 0);
        tv.setVisibility(View.GONE);
        return tv;
    }

    /**
     * 按从左到右的顺序建按钮，未设置的按钮不显示。
     */
    protected void addButtons() {
        // The order of adding sets the order from left to right, so the negative button sits on
        // the left and the positive one on the right; subclasses can override this to add other
        // buttons.
        btn_neg = addButton();
        btn_pos = addButton();
    }

    protected TextView addButton() {
        TextView btn = new TextView(context);
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(16);
        btn.setTextColor(Color.parseColor("#037BFF"));
        btn.setVisibility(View.GONE);
        // Zero width with weight 1 makes the visible buttons share the row equally; GONE buttons
        // take no space, so a single shown button fills the row.
        lLayout_btn.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return btn;
    }

    /**
     * Shows the button and replaces any earlier listener; the caller's listener runs before
     * dismiss, and a null listener makes the button only close the dialog.
     */
    protected void setButton(TextView btn, String text, final View.OnClickListener listener) {
        btn.setText(text);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        // Once a message is shown, its top padding shrinks to 10 dp and 15 dp of bottom padding is
        // added, which leaves space before the divider.
        txt_msg.setPadding((int) (15 * dp), (int) (10 * dp), (int) (15 * dp), (int) (15 * dp));
        return this;
    }

    /**
     * Needs builder() first, since the dialog is created there.
     */
    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
