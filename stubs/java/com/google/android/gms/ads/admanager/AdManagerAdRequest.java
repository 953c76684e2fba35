/*
 * Collects targeting and extras keyed by adapter simple name, printed by toString; unlike Google
 * Mobile Ads, addNetworkExtrasBundle accepts any class, not only MediationExtrasReceiver types.
 */
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Google Mobile Ads' Ad Manager request (not the real thing): its targeting and network extras. */
public final class AdManagerAdRequest {

    private final Map<String, String> targeting;
    private final Map<String, Bundle> extras;

    private AdManagerAdRequest(Builder builder) {
        this.targeting = builder.targeting;
        this.extras = builder.extras;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("targeting=" + targeting);
        extras.forEach((network, bundle) -> {
            text.append(' ').append(network).append('{');
            for (String key : bundle.keySet()) text.append(key).append('=').append(bundle.get(key)).append(';');
            text.append('}');
        });
        return text.toString();
    }

    public static final class Builder {
        private final Map<String, String> targeting = new LinkedHashMap<>();
        private final Map<String, Bundle> extras = new LinkedHashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            targeting.put(key, value);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.put(adapter.getSimpleName(), networkExtras);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
