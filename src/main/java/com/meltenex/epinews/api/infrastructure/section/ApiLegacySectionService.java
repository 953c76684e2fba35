/*
 * Fetches the portal's sections with one GET and builds a Section per entry of secciones.seccion.
 * Failing to reach that array fails the whole call with InvalidDataException, while each entry is
 * parsed in its own try so a bad entry is skipped and the rest still load. Sections keep the order
 * of the JSON array.
 */
package com.meltenex.epinews.api.infrastructure.section;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.section.Section;
import com.meltenex.epinews.api.domain.section.SectionService;
import com.meltenex.epinews.api.support.HttpManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The portal's menu sections from the legacy contents API: "secciones"/"seccion" entries with
 * "idSeccion", "nombre" and, for a link, "url".
 */
public class ApiLegacySectionService implements SectionService {

    private ApiConfiguration configuration;
    private HttpManager httpManager;

    public ApiLegacySectionService(ApiConfiguration configuration, HttpManager httpManager) {
        this.configuration = configuration;
        this.httpManager = httpManager;
    }

    /**
     * A missing list fails the call; a single malformed section is dropped.
     */
    @Override
    public List<Section> getSections() throws NetworkException, InvalidDataException {
        String json = httpManager.get(url("/secciones"));
        JSONArray jsonSections;
        try {
            // Both levels must exist: a missing "secciones" object or "seccion" array ends the
            // call here.
            jsonSections = new JSONObject(json).getJSONObject("secciones").getJSONArray("seccion");
        } catch (JSONException e) {
            throw new InvalidDataException("JSON Error: secciones->seccion not found");
        }
        List<Section> sections = new ArrayList<>();
        // Each entry is parsed in its own try, so a failure stays with that entry.
        for (int i = 0; i < jsonSections.length(); i++) {
            try {
                JSONObject jsonSection = jsonSections.getJSONObject(i);
                // A missing key and a JSON null both give null here, which marks a news section
                // rather than a link.
                String url = jsonSection.isNull("url") ? null : jsonSection.getString("url");
                // getInt and getString throw when "idSeccion" or "nombre" is missing, dropping
                // only this entry: of three entries where the second lacks "nombre", two Sections
                // are returned.
                sections.add(new Section(jsonSection.getInt("idSeccion"), jsonSection.getString("nombre"), url));
            } catch (JSONException e) {
                // If error ignore one section
            }
        }
        // May be empty when the array is empty or every entry failed; no exception is raised then.
        return sections;
    }

    private String url(String path) {
        return configuration.getContentsBaseUrl() + path;
    }
}
