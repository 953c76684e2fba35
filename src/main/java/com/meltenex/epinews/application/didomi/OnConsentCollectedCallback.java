/*
 * Callback for init once the SDK reports consent already collected.
 */
package com.meltenex.epinews.application.didomi;

public interface OnConsentCollectedCallback {
    void onConsentCollected();
}
