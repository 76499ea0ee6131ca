/*
 * Checks runtime permissions and, when some are missing, asks the system for them, reporting the
 * outcome to one listener. requestPermissions collects the permissions not yet granted. If none
 * are missing it answers at once; otherwise it stores the request code and listener in static
 * fields, which onRequestPermissionsResult later matches and clears. The hosting Activity must
 * forward its own onRequestPermissionsResult here, or the listener is never called. Only one
 * request is pending at a time: a second request replaces the stored code and listener.
 */
package com.valsalix.ypd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已全部授予时直接回调 onPermissionGranted，
 * 否则向系统申请，结果由 Activity 的 onRequestPermissionsResult 转给这里
 */
public class XPermissionUtils {
    /**
     * -1 means no request is pending, so no real result matches it after the fields are cleared.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else if (context instanceof Activity) {
            mRequestCode = requestCode;
            mListener = listener;
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), requestCode);
        } else {
            listener.onPermissionDenied();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        // The fields are cleared before the callback, so a listener that starts a new request
        // keeps its own code and listener.
        OnPermissionListener listener = mListener;
        mListener = null;
        mRequestCode = -1;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        // An empty result array gets past the loop with no denial, so it is treated here as denied
        // rather than granted.
        if (grantResults.length > 0) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }
}
