/*
 * Runs LoadConfiguration against the local TestHost and checks its effect on the app's
 * configuration and on the ApiService singleton. setUp starts the host and keeps the configuration
 * the app started with. Before each execute, a test points ApiService at a portal through
 * withPortal, so the portal id picks which remote config is requested.
 */
package com.meltenex.epinews.application.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.config.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The remote app config (bbnx) of the stand-in portal overrides site type, account base URL
 * and auth; when it cannot be had, the static configuration stays.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadConfigurationTest {

    private Bootstrap app;
    private Configuration initial;

    @Before
    public void setUp() {
        TestHost.start();
        app = (Bootstrap) RuntimeEnvironment.getApplication();
        // Kept for comparison: when nothing remote loads, the second test expects this exact
        // instance to stay on the app.
        initial = app.getConfiguration();
    }

    @Test
    public void remoteConfigOverridesTypeAndAccount() {
        // portal 2's remote config (stubs/data/content/appconfig-2.json): type B, another account
        // URL and no auth, which keeps the static one
        ApiService.setupInstance(withPortal(2, initial.getApiConfiguration().getApiRestBaseUrl()));
        // Held so the test can show that a successful load replaces the ApiService instance.
        ApiService before = ApiService.getInstance();

        // blockingGet waits for the load to finish, so the assertions see its result.
        Configuration loaded = new LoadConfiguration(app).execute().blockingGet();

        assertEquals(Configuration.SiteType.TYPE_B, loaded.getType());
        assertEquals("http://127.0.0.1:8089/account/v2", loaded.getApiConfiguration().getAccountBaseUrl());
        assertEquals("epinews-aid", loaded.getApiConfiguration().getAuth());
        // The contents URL is not overridden and stays as it was in the static configuration.
        assertEquals(initial.getApiConfiguration().getContentsBaseUrl(), loaded.getApiConfiguration().getContentsBaseUrl());
        // The loaded configuration is the one the app now holds.
        assertSame(loaded, app.getConfiguration());
        assertNotSame(before, ApiService.getInstance());
    }

    @Test
    public void noRemoteConfigKeepsTheStaticOne() {
        // a portal the stand-in has no config for (404), then the API down
        for (ApiConfiguration api : new ApiConfiguration[]{
                withPortal(9, initial.getApiConfiguration().getApiRestBaseUrl()),
                withPortal(1, "http://127.0.0.1:1/api")}) {
            ApiService.setupInstance(api);

            Configuration loaded = new LoadConfiguration(app).execute().blockingGet();

            assertEquals(Configuration.SiteType.TYPE_A, loaded.getType());
            assertEquals("http://127.0.0.1:8089/account", loaded.getApiConfiguration().getAccountBaseUrl());
            assertSame(initial, app.getConfiguration());
        }
    }

    /**
     * Copies the initial API configuration and changes only the portal id and the REST base URL.
     */
    private ApiConfiguration withPortal(int portalId, String apiRestBaseUrl) {
        ApiConfiguration a = initial.getApiConfiguration();
        return new ApiConfiguration(portalId, a.getMedia(), a.getAbbrev(), a.getPortalUrl(), a.getServicesBaseUrl(),
                apiRestBaseUrl, a.getContentsBaseUrl(), a.getAccountBaseUrl(), a.getCommunityBaseUrl(),
                a.getCinemaFilmCoversBaseUrl(), a.getHomeId(), a.getAuth(), a.getSourceType(),
                a.getAuthApiToken(), a.getGfkMediaId());
    }
}
