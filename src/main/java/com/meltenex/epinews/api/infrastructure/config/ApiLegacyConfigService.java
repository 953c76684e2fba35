/*
 * Fetches the app config with one GET built from the REST base URL and the portal id, then maps
 * three keys of the returned JSON object into an AppConfig. Network failures from HttpManager pass
 * through unchanged; a body that is not a JSON object becomes InvalidDataException.
 */
package com.meltenex.epinews.api.infrastructure.config;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.config.AppConfig;
import com.meltenex.epinews.api.domain.config.ConfigService;
import com.meltenex.epinews.api.support.HttpManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The portal's remote app config from the REST API: {"type": ..., "accountBaseUrl": ...,
 * "accountPortalAuth": ...}; a missing or null key is an unset value.
 */
public class ApiLegacyConfigService implements ConfigService {

    private ApiConfiguration configuration;
    private HttpManager httpManager;

    public ApiLegacyConfigService(ApiConfiguration configuration, HttpManager httpManager) {
        this.configuration = configuration;
        this.httpManager = httpManager;
    }

    @Override
    public AppConfig getAppConfig() throws NetworkException, InvalidDataException {
        // The portal id is appended as is; a portal id of 7 gives the path /config?portal=7.
        String json = httpManager.get(url("/config?portal=" + configuration.getPortalId()));
        try {
            JSONObject object = new JSONObject(json);
            return new AppConfig(
                    optString(object, "type"),
                    optString(object, "accountBaseUrl"),
                    optString(object, "accountPortalAuth"));
        } catch (JSONException e) {
            // The JSONException cause is not kept; only this message reaches the caller.
            throw new InvalidDataException("App config response is not a valid JSON");
        }
    }

    private String optString(JSONObject object, String key) throws JSONException {
        // isNull is true both for a missing key and for a JSON null, so both become null instead
        // of throwing.
        return object.isNull(key) ? null : object.getString(key);
    }

    private String url(String path) {
        // Plain concatenation: the path already starts with a slash, so the base is joined to it
        // without adding one.
        return configuration.getApiRestBaseUrl() + path;
    }
}
