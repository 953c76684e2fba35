/*
 * Turns a legacy news-list JSON response into a ContentList. It finds the article array, hands
 * each element to a new ApiLegacyContentParser, drops any article whose parsing fails, and pairs
 * the rest with optional Gfk data read from the same root object.
 */
package com.meltenex.epinews.api.infrastructure.content.list;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentList;
import com.meltenex.epinews.api.domain.content.GfkData;
import com.meltenex.epinews.api.infrastructure.content.gfk.ApiGfkParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyContentListParser {

    public ApiLegacyContentListParser() {
    }

    public ContentList parse(JSONObject object) throws InvalidDataException {
        JSONArray jsonContents = getJsonContents(object);
        GfkData gfkData = getContentGfk(object);
        List<Content> contents = new ArrayList<>();
        for (int i = 0; i < jsonContents.length(); i++) {
            try {
                // A new parser is created for each article because ApiLegacyContentParser keeps
                // the current article in a field. Any of the three caught exceptions drops only
                // this element, so the list can end up empty.
                contents.add(new ApiLegacyContentParser().parse(jsonContents.getJSONObject(i)));
            } catch (InvalidDataException|JSONException|IllegalStateException e) {
                //If error ignore one article
            }
        }
        return new ContentList(contents, gfkData);
    }

    /**
     * Accepts two shapes: noticias.noticia at the root, or the same path nested under seccion. A
     * missing step in the chosen path becomes InvalidDataException.
     */
    public JSONArray getJsonContents(JSONObject object) throws InvalidDataException {
        JSONArray jsonContents;
        try {
            jsonContents = object.has("noticias")
                    ? object.getJSONObject("noticias").getJSONArray("noticia")
                    : object.getJSONObject("seccion").getJSONObject("noticias").getJSONArray("noticia");
        } catch (JSONException e) {
            throw new InvalidDataException("JSON Error: seccion->noticias->noticia not found");
        }
        return jsonContents;
    }

    private GfkData getContentGfk(JSONObject object) throws InvalidDataException {
        GfkData gfkData = null;
        try {
            // Only JSONException is swallowed here; an InvalidDataException from ApiGfkParser
            // still escapes and aborts the whole list.
            gfkData = new ApiGfkParser().parse(object);
        } catch (JSONException e) {
            //ignore because gfk is not mandatory
        }
        return gfkData;
    }
}
