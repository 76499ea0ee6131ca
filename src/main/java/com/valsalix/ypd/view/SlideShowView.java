/*
 * Slides through remote images in a ViewPager. setImageUrls builds one ImageView per address,
 * starts a Glide load into each, and installs an adapter over that list. startPlay schedules
 * nextPage, which advances one page (wrapping to the first) and then reposts itself at the same
 * interval. The loop runs on the view's own message queue and stops when the view is detached.
 */
package com.valsalix.ypd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.utils.MyUrlUtilsImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：setImageUrls 给图片地址，startPlay 每隔几秒翻到下一张，最后一张后回到第一张。
 */
public class SlideShowView extends FrameLayout {
    private final ViewPager viewPager;
    /**
     * Shared by the adapter and nextPage. The adapter reads this list for its count and pages, so
     * the list should change only together with a new adapter, as setImageUrls does.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private int delayMillis;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With one image or none there is nothing to flip to, but the runnable still reposts,
            // so the loop keeps running. With 3 images, from page 2 the next page is (2 + 1) % 3 =
            // 0, the first.
            if (imageViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
            }
            // delayMillis is read on every run, so calling startPlay again changes the interval of
            // the running loop.
            postDelayed(this, delayMillis);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageUrls(String[] urls) {
        imageViews.clear();
        for (String url : urls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the address getFullURL returns; DiskCacheStrategy.ALL keeps both the
            // fetched and the transformed image on disk.
            Glide.with(getContext()).load(MyUrlUtilsImage.getFullURL(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its ImageView, so a page matches only its own view, by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view frees it from the container, so instantiateItem can add the
                // same ImageView again later.
                container.removeView((View) object);
            }
        });
    }

    public void startPlay(int seconds) {
        // Seconds are turned into milliseconds: 3 gives 3000.
        delayMillis = seconds * 1000;
        // Cancelling any pending run first means repeated calls never start a second loop, which
        // would flip pages twice as often.
        removeCallbacks(nextPage);
        postDelayed(nextPage, delayMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending flip so the loop ends with the view; only startPlay starts it again.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
