/*
 * Builds the bottom sheet in two steps. builder creates the dialog, the item container and the
 * cancel row, and show fills the container from the items added so far. The calls must follow that
 * order, because setCancelable, setCanceledOnTouchOutside and show all use what builder made. Rows
 * are plain TextViews sized in dp through the screen density.
 */
package com.valsalix.ypd.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单：若干选项加一个“取消”；点选项先关闭再回调，which 从 1 开始。
 * 用法：new ActionSheetDialog(context).builder().addSheetItem(..).addSheetItem(..).show()
 */
public class ActionSheetDialog {
    private final Context context;
    /**
     * Screen density, used to turn dp into pixels; at density 3, the 50dp rows become 150px.
     */
    private final float dp;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    /**
     * Kept across show calls. show rebuilds the rows from this list, so items added after one show
     * appear on the next.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
        this.dp = context.getResources().getDisplayMetrics().density;
    }

    public ActionSheetDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#EEEEEE"));
        lLayout_content = new LinearLayout(context);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        layout.addView(lLayout_content);
        // The cancel row gets an 8dp top gap that sets it apart from the items. item() has already
        // set LinearLayout params on it, so the cast holds.
        TextView cancel = item("取消", "#333333");
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = (int) (8 * dp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet without calling any item listener.
                dialog.dismiss();
            }
        });
        layout.addView(cancel);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // A transparent window background, bottom gravity and full width make the sheet sit flush
        // against the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * Every row, cancel included, is 50dp high, full width and white with 18sp text. Its small
     * bottom gap lets the grey layout behind show through as a divider.
     */
    private TextView item(String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(18);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * dp));
        // Half a dp but never under 1px. At density 1.5, (int)0.75 = 0 is raised to 1; at density
        // 3 it gives 1.
        params.bottomMargin = Math.max(1, (int) (dp / 2));
        tv.setLayoutParams(params);
        return tv;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Clearing first keeps a second show from doubling the rows.
        lLayout_content.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // which counts from 1, so the first added item reports 1.
            final int which = i + 1;
            final SheetItem sheetItem = sheetItems.get(i);
            TextView tv = item(sheetItem.name, sheetItem.color.color);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so the listener finds it
                    // already closed.
                    dialog.dismiss();
                    // With a null listener the tap only closes the sheet.
                    if (sheetItem.listener != null) {
                        sheetItem.listener.onClick(which);
                    }
                }
            });
            lLayout_content.addView(tv);
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Blue is the only value; its hex string goes to Color.parseColor in item().
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }
}
