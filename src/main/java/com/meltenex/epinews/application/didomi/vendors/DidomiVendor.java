package com.meltenex.epinews.application.didomi.vendors;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.meltenex.epinews.application.didomi.DidomiManager;

/**
 * A consent vendor whose status is saved on the device when the consent notice closes. Until a
 * status is saved the vendor counts as disabled.
 */
public abstract class DidomiVendor {

    private static final String PREFERENCES = "didomi_vendors";

    private final String id;

    protected DidomiVendor(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void saveStatus(Context context, boolean isDisabled) {
        preferences(context).edit().putBoolean(id, isDisabled).apply();
    }

    public boolean isDisabled(Context context) {
        return preferences(context).getBoolean(id, true);
    }

    public void logStatus(Context context) {
        Log.d(DidomiManager.TAG, "Vendor " + id + " disabled: " + isDisabled(context));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
