/*
 * Tells init's caller to continue loading once the SDK is ready.
 */
package com.meltenex.epinews.application.didomi;

public interface OnLoadCallback {
    void onLoadFinish();
}
