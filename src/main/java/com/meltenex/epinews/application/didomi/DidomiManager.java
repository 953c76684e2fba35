/*
 * Connects the app to the Didomi consent SDK. init starts the SDK through the injected initializer
 * and registers this object for SDK events. Once the SDK reports ready, it tells the caller either
 * to go on loading or that consent is already collected. When the consent notice hides, hideNotice
 * saves and logs, for each vendor passed to registerFocusedVendors, whether it lacks global
 * consent, then notifies the hide callback. context and focusedVendors are set by init and
 * registerFocusedVendors and read by that handler. Static helpers query the SDK directly.
 */
package com.meltenex.epinews.application.didomi;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.meltenex.epinews.application.didomi.interactors.GetIsReady;
import com.meltenex.epinews.application.didomi.interactors.Initializer;
import com.meltenex.epinews.application.didomi.vendors.DidomiVendor;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

import java.util.List;

public class DidomiManager extends EventListener {
    public static final String TAG = "Didomi";

    private final Initializer initializer;
    private final GetIsReady getIsReady;
    private Context context;
    private List<DidomiVendor> focusedVendors;
    private OnHideNoticeCallback onHideNoticeCallback;

    public DidomiManager(Initializer initializer, GetIsReady getIsReady) {
        this.initializer = initializer;
        this.getIsReady = getIsReady;
    }

    public void init(Application application, OnLoadCallback onLoadCallback, OnHideNoticeCallback onHideNoticeCallback, OnConsentCollectedCallback onConsentCollectedCallback, OnErrorCallback onErrorCallback) {
        // Stored for hideNotice, which runs later and saves vendor status with this context.
        this.context = application.getApplicationContext();
        this.onHideNoticeCallback = onHideNoticeCallback;
        try {
            initializer.init(application);
            Didomi.getInstance().addEventListener(this);
            // The route is chosen only once the SDK is ready: onLoadFinish when consent still has
            // to be collected, onConsentCollected when it does not.
            getIsReady.onReady(() -> {
                if (Didomi.getInstance().shouldConsentBeCollected()) {
                    onLoadCallback.onLoadFinish();
                } else if (isUserConsentCollected()) {
                    onConsentCollectedCallback.onConsentCollected();
                } else {
                    onLoadCallback.onLoadFinish();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown synchronously by these three calls become onError.
            onErrorCallback.onError();
        }
    }

    public void registerFocusedVendors(List<DidomiVendor> focusedVendors) {
        this.focusedVendors = focusedVendors;
    }

    @Override
    public void hideNotice(HideNoticeEvent event) {
        super.hideNotice(event);
        try {
            updateFocusedVendorStatus(context, focusedVendors);
            if (onHideNoticeCallback != null) {
                onHideNoticeCallback.onHideNotice();
            }
        } catch (DidomiNotReadyException ignored) {
        }
    }

    private void updateFocusedVendorStatus(Context context, List<DidomiVendor> focusedVendors) throws DidomiNotReadyException {
        for (DidomiVendor vendor : focusedVendors) {
            // Saves true for a vendor whose id is absent from the globally enabled set, and false
            // when it is present.
            vendor.saveStatus(context, !isVendorEnabled(vendor));
        }
        logVendors(context);
    }

    public static boolean getUserConsentStatusForVendor(String vendorId) {
        Didomi didomi = Didomi.getInstance();
        try {
            // Boolean.TRUE.equals treats a null status as false; if the SDK is not ready, the
            // method returns true instead.
            return Boolean.TRUE.equals(didomi.getUserConsentStatusForVendor(vendorId));
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
            return true;
        }
    }

    private boolean isVendorEnabled(DidomiVendor vendor) throws DidomiNotReadyException {
        return Didomi.getInstance().getUserStatus().getVendors().getGlobalConsent().getEnabled().contains(vendor.getId());
    }

    void logVendors(Context context) {
        for (DidomiVendor vendor : focusedVendors) {
            vendor.logStatus(context);
        }
    }

    public static void showDidomiUserPreferences(AppCompatActivity activity) throws DidomiNotReadyException {
        Didomi.getInstance().showPreferences(activity);
    }

    public void setupUI(AppCompatActivity activity) {
        Didomi.getInstance().setupUI(activity);
    }

    private boolean isUserConsentCollected() throws DidomiNotReadyException {
        return !Didomi.getInstance().shouldConsentBeCollected();
    }
}
