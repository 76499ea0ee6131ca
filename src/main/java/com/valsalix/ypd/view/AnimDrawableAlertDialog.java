/*
 * Builds a loading dialog entirely in code: a rounded, centred vertical box holding a spinning
 * ProgressBar above one line of white text, whose content text() sets. Sizes are given in dp and
 * converted with the screen density. The window background is made transparent, so only the
 * rounded box shows. Touches outside do not cancel the dialog, but the back key still does.
 */
package com.valsalix.ypd.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈动画加一行文字。返回键可关，点外面不关。
 */
public class AnimDrawableAlertDialog extends Dialog {
    private final TextView textView;

    public AnimDrawableAlertDialog(Context context) {
        super(context);
        // Density converts dp to pixels: on a density 2.0 screen the 20 dp padding becomes 40 px
        // and the 120 dp minimum width 240 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (15 * dp));
        layout.setMinimumWidth((int) (120 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * dp);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setPadding(0, (int) (10 * dp), 0, 0);
        layout.addView(textView);

        // The window feature must be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public void text(String text) {
        textView.setText(text);
    }
}
