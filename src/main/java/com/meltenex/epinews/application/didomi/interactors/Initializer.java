package com.meltenex.epinews.application.didomi.interactors;

import android.app.Application;

/**
 * Starts the consent SDK.
 */
public interface Initializer {
    void init(Application application) throws Exception;
}
