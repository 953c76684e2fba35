/*
 * Loads article lists and single articles from the legacy contents API. Each public method builds
 * a URL on getContentsBaseUrl, fetches it with the shared HttpManager and parses the JSON text:
 * lists go through ApiLegacyContentListParser via parseList, one article through
 * ApiLegacyContentParser. NetworkException from the fetch passes through untouched, while parse
 * failures become InvalidDataException.
 */
package com.meltenex.epinews.api.infrastructure.content;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.content.ContentList;
import com.meltenex.epinews.api.domain.content.ContentService;
import com.meltenex.epinews.api.infrastructure.content.list.ApiLegacyContentListParser;
import com.meltenex.epinews.api.infrastructure.content.list.ApiLegacyContentParser;
import com.meltenex.epinews.api.support.HttpManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contents of the legacy contents API (legacy JSON: "noticias"/"noticia" lists of articles made
 * of "componentes").
 */
public class ApiLegacyContentService implements ContentService {

    private ApiConfiguration configuration;
    private HttpManager httpManager;

    public ApiLegacyContentService(ApiConfiguration configuration, HttpManager httpManager) {
        this.configuration = configuration;
        this.httpManager = httpManager;
    }

    @Override
    public ContentList getLatestContents() throws NetworkException, InvalidDataException {
        return parseList(httpManager.get(url("/ultimas")));
    }

    @Override
    public ContentList getContentsFrom(int sectionId) throws NetworkException, InvalidDataException {
        // The section id goes straight into the path: section 12 gives /seccion/12.
        return parseList(httpManager.get(url("/seccion/" + sectionId)));
    }

    /**
     * The answer holds the article under "noticia"; an article that does not parse is invalid.
     */
    @Override
    public Content getContent(ContentId id) throws NetworkException, InvalidDataException {
        // Only the article's own id is sent; the origin id plays no part in the request.
        String json = httpManager.get(url("/noticia/" + id.getId()));
        try {
            // getJSONObject throws JSONException when "noticia" is missing or is not an object,
            // which lands in the catch below.
            return new ApiLegacyContentParser().parse(new JSONObject(json).getJSONObject("noticia"));
        } catch (JSONException | IllegalStateException e) {
            // IllegalStateException is caught as well, so callers see one checked exception for
            // any unreadable article; the message carries the id and the cause text.
            throw new InvalidDataException("Invalid content " + id.getId() + ": " + e.getLocalizedMessage());
        }
    }

    private ContentList parseList(String json) throws InvalidDataException {
        try {
            // The whole top-level object goes to the list parser, which finds its own keys.
            return new ApiLegacyContentListParser().parse(new JSONObject(json));
        } catch (JSONException e) {
            // The cause is dropped; the message does not say which part of the JSON failed.
            throw new InvalidDataException("Content list response is not a valid JSON");
        }
    }

    private String url(String path) {
        return configuration.getContentsBaseUrl() + path;
    }
}
