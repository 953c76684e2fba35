package io.didomi.sdk;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Didomi consent SDK (not the real thing; the SDK is not available here). It
 * becomes ready just after initialize, like the SDK, keeps the user's choice on the device and
 * shows a plain notice dialog: agree gives consent to every vendor of the notice, disagree to
 * none. Closing the notice fires hideNotice to the listeners; showPreferences asks the same
 * choice again.
 */
public class Didomi {

    private static final String TAG = "Didomi";
    private static final String KEY_CONSENT = "consent";

    /** The vendors this stand-in's notice asks consent for: Google (ads) and GfK (758, audience). */
    private static final Set<String> NOTICE_VENDORS = Set.of("google", "758");

    private static Didomi instance;

    private final List<EventListener> listeners = new ArrayList<>();
    private final List<DidomiCallable> waiting = new ArrayList<>();
    private SharedPreferences store;
    private boolean ready;

    public static synchronized Didomi getInstance() {
        if (instance == null) instance = new Didomi();
        return instance;
    }

    /** Starts the SDK afresh; it is ready once the main thread gets to it. */
    public void initialize(Application application, DidomiInitializeParameters parameters) {
        if (parameters.apiKey == null || parameters.apiKey.isEmpty()) {
            throw new IllegalArgumentException("Didomi API key is missing");
        }
        Log.d(TAG, "initialize (api key " + parameters.apiKey + ")");
        store = application.getSharedPreferences("didomi_standin", Context.MODE_PRIVATE);
        ready = false;
        listeners.clear();
        waiting.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            List<DidomiCallable> callbacks = new ArrayList<>(waiting);
            waiting.clear();
            callbacks.forEach(this::call);
        });
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    /** Runs the callback now if the SDK is ready, otherwise as soon as it is. */
    public void onReady(DidomiCallable callback) {
        if (ready) call(callback);
        else waiting.add(callback);
    }

    private void call(DidomiCallable callback) {
        try {
            callback.call();
        } catch (Exception e) {
            Log.e(TAG, "onReady callback failed", e);
        }
    }

    public boolean shouldConsentBeCollected() throws DidomiNotReadyException {
        checkReady();
        return !store.contains(KEY_CONSENT);
    }

    /** TRUE or FALSE once the user chose, null before. */
    public Boolean getUserConsentStatusForVendor(String vendorId) throws DidomiNotReadyException {
        checkReady();
        if (!store.contains(KEY_CONSENT)) return null;
        return store.getBoolean(KEY_CONSENT, false) && NOTICE_VENDORS.contains(vendorId);
    }

    public UserStatus getUserStatus() throws DidomiNotReadyException {
        checkReady();
        boolean agreed = store.getBoolean(KEY_CONSENT, false);
        return new UserStatus(agreed ? NOTICE_VENDORS : Collections.emptySet());
    }

    /** Shows the notice once the SDK is ready, if the user has not chosen yet. */
    public void setupUI(AppCompatActivity activity) {
        onReady(() -> {
            if (shouldConsentBeCollected()) showChoice(activity, true);
        });
    }

    public void showPreferences(AppCompatActivity activity) throws DidomiNotReadyException {
        checkReady();
        showChoice(activity, false);
    }

    private void showChoice(AppCompatActivity activity, boolean notice) {
        new AlertDialog.Builder(activity)
                .setTitle(notice ? "Tu privacidad" : "Preferencias de privacidad")
                .setMessage("Nosotros y nuestros socios (Google, GfK) usamos cookies para medir la audiencia y mostrar publicidad personalizada.")
                .setCancelable(false)
                .setPositiveButton("Aceptar", (dialog, which) -> choose(true, notice))
                .setNegativeButton("Rechazar", (dialog, which) -> choose(false, notice))
                .show();
    }

    private void choose(boolean agreed, boolean notice) {
        Log.d(TAG, "consent " + (agreed ? "given" : "refused"));
        store.edit().putBoolean(KEY_CONSENT, agreed).apply();
        if (notice) {
            for (EventListener listener : new ArrayList<>(listeners)) listener.hideNotice(new HideNoticeEvent());
        }
    }

    private void checkReady() throws DidomiNotReadyException {
        if (!ready) throw new DidomiNotReadyException();
    }

    /** The user's consent: getVendors().getGlobalConsent().getEnabled() are the consented vendor ids. */
    public static final class UserStatus {
        private final Vendors vendors;

        UserStatus(Set<String> enabled) {
            this.vendors = new Vendors(new GlobalConsent(enabled));
        }

        public Vendors getVendors() {
            return vendors;
        }
    }

    public static final class Vendors {
        private final GlobalConsent globalConsent;

        Vendors(GlobalConsent globalConsent) {
            this.globalConsent = globalConsent;
        }

        public GlobalConsent getGlobalConsent() {
            return globalConsent;
        }
    }

    public static final class GlobalConsent {
        private final Set<String> enabled;

        GlobalConsent(Set<String> enabled) {
            this.enabled = enabled;
        }

        public Set<String> getEnabled() {
            return enabled;
        }
    }
}
