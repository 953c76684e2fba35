/*
 * Callback for init when starting the consent SDK throws.
 */
package com.meltenex.epinews.application.didomi;

public interface OnErrorCallback {
    void onError();
}
