package com.meltenex.epinews.api.infrastructure.content.gfk;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.content.GfkData;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the audience measurement data of a list or an article: a "gfk" object holding
 * "contentId" and the impression params, e.g. {"contentId": "deportes", "params": {"c1":
 * "<bundleId>", "c2": "deportes"}}.
 */
public class ApiGfkParser {

    /**
     * A missing "gfk" object throws JSONException (the data is optional to the callers); one that
     * is there without a contentId or params is invalid.
     */
    public GfkData parse(JSONObject object) throws JSONException, InvalidDataException {
        JSONObject gfk = object.getJSONObject("gfk");
        String contentId = gfk.optString("contentId");
        JSONObject jsonParams = gfk.optJSONObject("params");
        if (contentId.isEmpty() || jsonParams == null) {
            throw new InvalidDataException("Invalid gfk data: contentId and params are required");
        }
        HashMap<String, String> params = new HashMap<>();
        for (Iterator<String> keys = jsonParams.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, jsonParams.getString(key));
        }
        return new GfkData(contentId, params);
    }
}
