/*
 * Called after the consent notice hides and vendor statuses are saved.
 */
package com.meltenex.epinews.application.didomi;

public interface OnHideNoticeCallback {
    void onHideNotice();
}
