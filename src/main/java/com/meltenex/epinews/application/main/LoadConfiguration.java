/*
 * Builds the app's Configuration as an RxJava Single. It reads the static configuration first and,
 * unless its API source type is legacy, merges values from a backend app config over it. The
 * merged result is installed in ApiService and on the Bootstrap application before it is emitted,
 * so subscribers receive a configuration that is already active. Any exception while fetching or
 * merging makes it emit the unchanged static configuration instead.
 */
package com.meltenex.epinews.application.main;

import android.content.Context;
import android.util.Log;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.config.AppConfig;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.config.StaticConfigurationFactory;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class LoadConfiguration {

    Context context;

    public LoadConfiguration(Context context) {
        this.context = context;
    }

    /**
     * The work runs on each subscription, on whatever scheduler the caller subscribes on. An
     * exception thrown by StaticConfigurationFactory.make lies outside the inner try, so
     * Single.create passes it to the subscriber as an error.
     */
    public Single<Configuration> execute() {
        return Single.create((final SingleEmitter<Configuration> emitter) -> {
            Configuration config = StaticConfigurationFactory.make(context);
            if (config.getApiConfiguration().getSourceType() == ApiConfiguration.SourceType.legacy) {
                Log.d("LoadConfiguration", "Don't load remote config on legacy portals");
                emitter.onSuccess(config);
            } else {
                replaceBBNXRemoteConfig(emitter, config);
            }
        });
    }

    /**
     * Only the site type, the account base URL and the account auth are taken from the backend,
     * and a null backend value keeps the static one. Every other field of both the API
     * configuration and the Configuration is copied from currentConfig.
     */
    private void replaceBBNXRemoteConfig(SingleEmitter<Configuration> emitter, Configuration currentConfig) {
        Configuration.SiteType siteType = currentConfig.getType();
        String accountBaseUrl = currentConfig.getApiConfiguration().getAccountBaseUrl();
        String authAccount = currentConfig.getApiConfiguration().getAuth();
        ApiConfiguration api = currentConfig.getApiConfiguration();

        try {
            AppConfig backendConfig = ApiService.getInstance().config().getAppConfig();

            // Only "A" and "B" are recognised. A backend type of "B" turns the site into TYPE_B,
            // while null or any other string, such as "C", keeps the static type.
            if (backendConfig.getType() != null) {
                if (backendConfig.getType().equals("A")) {
                    siteType = Configuration.SiteType.TYPE_A;
                } else if (backendConfig.getType().equals("B")) {
                    siteType = Configuration.SiteType.TYPE_B;
                }
            }

            if (backendConfig.getAccountBaseUrl() != null) {
                accountBaseUrl = backendConfig.getAccountBaseUrl();
            }

            if (backendConfig.getAccountPortalAuth() != null) {
                authAccount = backendConfig.getAccountPortalAuth();
            }

            ApiConfiguration apiConfiguration = new ApiConfiguration(
                    api.getPortalId(),
                    api.getMedia(),
                    api.getAbbrev(),
                    api.getPortalUrl(),
                    api.getServicesBaseUrl(),
                    api.getApiRestBaseUrl(),
                    api.getContentsBaseUrl(),
                    accountBaseUrl,
                    api.getCommunityBaseUrl(),
                    api.getCinemaFilmCoversBaseUrl(),
                    api.getHomeId(),
                    authAccount,
                    api.getSourceType(),
                    api.getAuthApiToken(),
                    api.getGfkMediaId()
            );

            Configuration modifiedConfig = new Configuration(
                    siteType,
                    currentConfig.getHomeSectionId(),
                    currentConfig.isPlus(),
                    currentConfig.getAbbrev(),
                    currentConfig.getHomeGroupSections(),
                    apiConfiguration,
                    currentConfig.getDefaultGeolocation(),
                    currentConfig.getServices(),
                    currentConfig.getLeisure(),
                    currentConfig.getOpinionSectionId(),
                    currentConfig.getPortalLang(),
                    currentConfig.isCrashlyticsEnabled(),
                    currentConfig.getContactUrl()
            );

            // ApiService is reconfigured before the configuration is stored and emitted, so later
            // API calls use the merged account URL and auth.
            ApiService.setupInstance(modifiedConfig.getApiConfiguration());

            Bootstrap app = (Bootstrap) context.getApplicationContext();
            app.setConfiguration(modifiedConfig);

            emitter.onSuccess(modifiedConfig);

        } catch (Exception ex) {
            // Anything thrown by the fetch or the merge ends here, and the subscriber still gets a
            // successful result carrying the static configuration rather than an error.
            Log.d("LoadConfiguration", "No remote config found: " + ex.getLocalizedMessage());
            emitter.onSuccess(currentConfig);
        }
    }
}
