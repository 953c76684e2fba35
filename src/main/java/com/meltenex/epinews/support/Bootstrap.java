/*
 * Sets up app-wide services when the process starts: analytics, configuration, the dependency
 * graph, the Piano SDK when user management is enabled, the API client, crash reporting and GfK
 * measurement. Later code relies on this having run, such as the services that call
 * ApiService.getInstance. The component and configuration are kept here and can be replaced
 * through their setters.
 */
package com.meltenex.epinews.support;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.config.StaticConfigurationFactory;
import com.meltenex.epinews.support.di.AppComponent;
import com.meltenex.epinews.support.di.AppModule;
import com.meltenex.epinews.support.di.DaggerAppComponent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.piano.android.id.PianoId;

public class Bootstrap extends Application {
    private Configuration configuration;
    AppComponent component;
    private FirebaseAnalytics firebaseAnalytics;

    public Bootstrap() { }

    @Override
    public void onCreate() {
        super.onCreate();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Built before the other steps because each of them reads from it.
        this.configuration = StaticConfigurationFactory.make(this);

        AppModule appModule = new AppModule(getApplicationContext());
        this.component = DaggerAppComponent.builder().appModule(appModule).build();

        // When user management is off, PianoManager is never initialised and its isInit reports
        // false.
        if(configuration.canManageUsers()) {
            String clientCredentialsAuth = configuration.getApiConfiguration().getAuth();
            Log.d("PianoSDK", "Piano Aid: " + clientCredentialsAuth);
            PianoManager.getInstance().init(configuration);
            PianoId.init(PianoManager.ENDPOINT, clientCredentialsAuth);

        }else {
            Log.d("PianoSDK", "Piano Aid: not available");
        }

        // Must precede any call through ApiService.getInstance, which the content and user
        // services make.
        ApiService.setupInstance(configuration.getApiConfiguration());

        // Crash collection follows the configuration flag, so a build can turn it off without code
        // changes.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(configuration.isCrashlyticsEnabled());
        Log.i("FirebaseCrashlytics", "Is Crashlytics enabled: "+configuration.isCrashlyticsEnabled());

        // GfK takes its mode from DevelopmentMode here, which selects the production config URL.
        GfkManager.getInstance().init(configuration);
    }

    public AppComponent getComponent() {
        return component;
    }

    public void setComponent(AppComponent component) {
        this.component = component;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public Configuration setConfiguration(Configuration configuration) {
        this.configuration = configuration;
        return configuration;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // on older Android versions.
        MultiDex.install(this);
    }
}
