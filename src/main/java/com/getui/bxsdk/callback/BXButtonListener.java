/*
 * Callback contract for a button ad, reporting show, load failure and click.
 */
package com.getui.bxsdk.callback;

public interface  BXButtonListener {
    /**
     * 按钮广告展示
     */
    void onAdShow();

    /**
     * 按钮广告加载失败
     */
    void onAdFailed();

    /**
     * 按钮广告点击
     */
    void onAdClicked();
}
