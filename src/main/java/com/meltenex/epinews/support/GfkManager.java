/*
 * Sends GfK audience-measurement impressions through the S2S agent. init must run first: it stores
 * the configuration and picks the test or production config URL. sendImpression then fills each
 * impression's parameters with the app package name and sends them, with the user's consent,
 * through a new agent. The first "c1" value seen is remembered and reused by
 * sendServicesImpression.
 */
package com.meltenex.epinews.support;

import android.content.Context;
import android.util.Log;

import com.meltenex.epinews.api.domain.content.GfkData;
import com.meltenex.epinews.application.didomi.DidomiManager;
import com.meltenex.epinews.support.config.Configuration;
import com.gfk.s2s.s2sagent.S2SAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class GfkManager {

    private static final String TAG = "GfkManager";

    private static final String REGION_ID = "es";

    private static final String URL_PRODUCTION = "https://es-config.sensic.net/s2s-android.json";
    private static final String URL_TEST = "https://es-config-preproduction.sensic.net/s2s-android.json";

    private String url;
    private Configuration configuration;
    private String firstC1;

    private static GfkManager instance;

    /**
     * Created on first call and shared afterwards; Bootstrap calls init on it at startup.
     */
    public static GfkManager getInstance(){
        if(instance == null){
            instance = new GfkManager();
        }
        return instance;
    }

    public void init(Configuration config){
        init(config, DevelopmentMode.isGfkTestEnabled());
    }

    public void init(Configuration config, boolean isTestMode){
        this.configuration = config;

        // The one-argument init passes DevelopmentMode's flag, which is false, so the production
        // URL is chosen.
        if (isTestMode){
            this.url = URL_TEST;
        } else {
            this.url = URL_PRODUCTION;
        }

        Log.d(TAG, String.format("Init regionId = %s | mediaId = %s | url: %s",
                REGION_ID,
                config.getApiConfiguration().getGfkMediaId(),
                this.url));
    }


    public void sendImpression(Context context, GfkData gfkData){

        // 1. Get App Package
        if (context == null){
            Log.d(TAG, "GFK impression can not be executed because the context is null");
            return;
        }
        String appPackage = context.getPackageName();

        // 1.1 Store first c1 value, or if a crash ocurrs use the package name
        saveFirstC1OrPass(gfkData, appPackage);

        // 2. gfkData
        if (gfkData == null){
            Log.d(TAG, "GFK impression can not be executed because the gfkData is null");
            return;
        }

        // 3. Params
        // 3.1 Get mediaId
        String mediaId = configuration.getApiConfiguration().getGfkMediaId();
        // 3.2 Update gfkData
        for (String key: gfkData.getParams().keySet()) {
            String value = gfkData.getParams().get(key);
            if (value == null) continue;
            value = value.replace("<bundleId>", appPackage);
            gfkData.getParams().put(key, value);
        }

        // 4. agent
        // 4.1 Get the gfk statistics consentment

        boolean isOptIn = DidomiManager.getUserConsentStatusForVendor("758");
        Log.d(TAG, String.format("Create Agent %s (optin: %b)", mediaId, isOptIn));
        // A new agent is built for every impression.
        S2SAgent agent = new S2SAgent(this.url, mediaId, isOptIn, context);

        // 5. send impression
        printImpressionInfo(mediaId, gfkData);
        agent.impression(gfkData.getContentId(), gfkData.getParams());
    }

    public void sendServicesImpression(Context context){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("c1", firstC1 != null ? firstC1 : context.getPackageName());
        params.put("c2", "servicios");

        // Uses "default" as the content id.
        sendImpression(context, new GfkData("default", params));
    }

    private void saveFirstC1OrPass(GfkData gfkData, String appPackage){
        // Only the first value is kept; if that first data had no "c1" entry, the field stays null
        // and the next impression tries again.
        if (this.firstC1 != null) return;
        try {
            this.firstC1 = gfkData.getParams().get("c1");
        } catch (Exception e){
            this.firstC1 = appPackage;
            e.printStackTrace();
        }
    }

    private void printImpressionInfo(String mediaId, GfkData gfkData){
        JSONObject json = new JSONObject(gfkData.getParams());
        Log.d(TAG, String.format("Send Impression: %s | %s", gfkData.getContentId(), json));
    }
}
