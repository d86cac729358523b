/*
 * Keeps one non-cancelable progress dialog in a static field. showProgressDialog creates and shows
 * a dialog unless one is already showing. dismiss hides it from any thread by posting to the main
 * looper. destory hides it at once and drops the reference.
 */
package com.symetia.www.uniplugin_s17video;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局唯一的加载对话框
 */
public class ProgressDialogUtil {
    private static ProgressDialog mProgressDialog;

    public static void showProgressDialog(Context context) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        // A new dialog replaces one that was dismissed but never released, and it is bound to the
        // context passed on this call.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * 可在任意线程调用，没有显示时不做任何事
     */
    public static void dismiss() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        });
    }

    public static void destory() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }
}
