/*
 * GridView that measures to its full content height, so it can sit inside a scrolling parent and
 * show every row.
 */
package com.valsalix.ypd.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridViewcPl extends GridView {

    public MyGridViewcPl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewcPl(Context context) {
        super(context);
    }

    public MyGridViewcPl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让高度按内容完全展开，以便嵌套在可滚动布局中
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 keeps the size within the measure spec's size bits, leaving the
        // top two bits for the mode. AT_MOST lets the grid take as much height as its rows need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
