/*
 * Loads an image with Glide after MyUrlUtilsImage.getFullURL turns the given url into the address
 * passed to Glide.
 */
package com.valsalix.ypd.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 自定义 Glide 加载：相对路径补上图片服务器地址
 */
public class GlideZdy {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(MyUrlUtilsImage.getFullURL(url)).into(imageView);
    }
}
