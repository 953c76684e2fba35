/*
 * Maps one legacy article JSON object to a Content. parse first stores the object in the json
 * field, then calls helpers that all read that field. Required fields throw IllegalStateException
 * or InvalidDataException and abort the build, while each optional field is wrapped so that a
 * failure just leaves it unset. Most values come from scanning the componentes.componente array
 * and matching each entry's idTipo against the constants below, taking the first match in array
 * order.
 */
package com.meltenex.epinews.api.infrastructure.content.list;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.content.Body;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.GfkData;
import com.meltenex.epinews.api.infrastructure.content.gfk.ApiGfkParser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class ApiLegacyContentParser {
    /**
     * These idTipo codes are compared as strings, and getIdTipo turns numeric types into text so
     * that they still match.
     */
    private static final String COMPONENT_TITLE = "1";
    private static final String COMPONENT_BODY = "2";
    private static final String COMPONENT_IMAGEURL = "3";
    private static final String COMPONENT_SUBTITLE = "9";
    private static final String COMPONENT_EPIGRAPH = "10";
    private static final String COMPONENT_VIDEO = "7";
    /**
     * This has the same value as COMPONENT_BODY, so the body component is also where the fallback
     * signature is looked for.
     */
    private static final String COMPONENT_AUX_SIGNATURE = "2";
    private static final String COMPONENT_SIGNATURE = "17";

    /**
     * Set on each call to parse and shared by every helper, so one instance must not parse two
     * articles at once.
     */
    private JSONObject json;

    public Content parse(JSONObject json) throws InvalidDataException {
        // This must come first, because every getter below reads this field instead of taking a
        // parameter.
        this.json = json;
        Content.Builder builder = new Content.Builder();
        builder.setTitle(getTitle());
        builder.setId(getId());
        builder.setLink(getLink());
        builder.setBody(getBody());
        builder.setOriginId(getOriginId());
        builder.setDate(getDate());
        builder.setPremium(isPremium());
        builder.setSectionId(getSectionId());
        // The optional fields are read only after all required ones succeed, so a missing title or
        // body never reaches them; each catch leaves just that one field unset.
        try { builder.setGfk(getGfk()); } catch (Exception e) { e.printStackTrace(); } // gfk is optional
        try { builder.setSectionName(json.getJSONObject("seccion").getString("content")); } catch (Exception e) { } // optional
        try { builder.setEpigraph(getEpigraph()); } catch (Exception e) { } // optional
        try { builder.setSubtitle(getSubTitle()); } catch (Exception e) { } // optional
        try { builder.hasVideo(hasVideo()); } catch (Exception e) { } // very optional
        try { builder.setSignature(getSignature()); } catch (Exception e) { } // very optional
        try { builder.setImageUrl(getImageUrl()); } catch (Exception e) { } // optional
        return builder.build();
    }

    /**
     * Returns null instead of throwing for missing or invalid Gfk data.
     */
    private GfkData getGfk() {
        try {
            return new ApiGfkParser().parse(json);
        } catch (JSONException | InvalidDataException e) {
            return null;
        }
    }

    /**
     * Reads seccion.idSeccion. getOriginId reads the same key, so both builder fields receive the
     * same number.
     */
    private int getSectionId() {
        try {
            return json.getJSONObject("seccion").getInt("idSeccion");
        } catch (JSONException e) {
            throw new IllegalStateException("Section not found");
        }
    }

    private boolean hasVideo() {
        JSONArray components = getComponents(this.json);
        for (int i = 0; i < components.length(); i++) {
            try {
                JSONObject component = components.getJSONObject(i);
                // A single component of the video type is enough for the whole article to report a
                // video; unreadable entries are skipped.
                if (getIdTipo(component).equals(COMPONENT_VIDEO)) { return true; }
            } catch (JSONException e) {
                //if the component is not valid then ignore it
            }
        }
        return false;
    }

    private boolean isPremium() {
        try {
            // Only the exact string "1" counts as premium, and a missing key yields false instead
            // of an error.
            return json.getString("premium").equals("1");
        } catch (JSONException e) {
            return false;
        }
    }

    private String getSignature() {
        JSONArray components = getComponents(json);
        String signature = null;
        for (int i = 0; i < components.length(); i++) {
            try {
                JSONObject component = components.getJSONObject(i);
                // A signature-type component with content is returned at once. Otherwise the loop
                // continues and keeps the firma value of the last matching fallback component.
                if (getIdTipo(component).equals(COMPONENT_SIGNATURE) && component.has("content")) {
                    return component.getString("content");
                } else if (getIdTipo(component).equals(COMPONENT_AUX_SIGNATURE) && component.has("content")) {
                    signature = component.getString("firma");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A null, empty or whitespace-only result throws, which parse catches, so the signature is
        // simply left unset.
        if (signature == null || (signature != null && signature.trim().equals(""))) {
            throw new IllegalStateException("Signature Not Found");
        }
        return signature;
    }

    private String getEpigraph() {
        JSONArray components = getComponents(json);
        for (int i = 0; i < components.length(); i++) {
            try {
                JSONObject component = components.getJSONObject(i);
                if (getIdTipo(component).equals(COMPONENT_EPIGRAPH) && component.has("content")) {
                    return component.getString("content");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        throw new IllegalStateException("Epigraph Not Found");
    }

    private Date getDate() {
        String text;
        try {
            text = json.getString("fechaCreacion");
        } catch (JSONException e) {
            throw new IllegalStateException("fechaCreacion not found");
        }
        // The Z is matched only as a literal character. Setting the formatter's zone to UTC is
        // what makes the stored time be read as UTC instead of in the device zone.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // DateFormat.parse(String) can stop before the end of the text, so characters trailing
            // the pattern are not rejected.
            return formatter.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalStateException("invalid fechaCreacion");
        }
    }

    private int getOriginId() {
        try {
            return json.getJSONObject("seccion").getInt("idSeccion");
        } catch (JSONException e) {
            throw new IllegalStateException("idSeccion not found");
        }
    }

    private int getId() {
        try {
            // The id must be readable as an int; if it is missing or non-numeric, this throws and
            // the article is dropped.
            return json.getInt("id");
        } catch (JSONException e) {
            throw new IllegalStateException("id not found");
        }
    }

    private Body getBody() throws InvalidDataException {
        JSONArray components = getComponents(json);
        for (int i = 0; i < components.length(); i++) {
            try {
                JSONObject component = components.getJSONObject(i);
                if (getIdTipo(component).equals(COMPONENT_BODY)) {
                    String html = component.getString("content");
                    // The raw HTML of the first body component goes to ApiLegacyContentBodyParser,
                    // and any later body components are ignored.
                    return new ApiLegacyContentBodyParser().parse(html);
                }
            } catch (JSONException e) {
                // Unlike the other lookups, an unreadable component met before the body ends the
                // search with InvalidDataException instead of being skipped.
                throw new InvalidDataException("Body not found");
            }
        }
        throw new IllegalStateException("Body Not Found");
    }

    private String getLink() {
        try {
            return json.getString("link");
        } catch (JSONException e) {
            throw new IllegalStateException("Link not found");
        }
    }

    private String getSubTitle() {
        JSONArray components = getComponents(json);
        for (int i = 0; i < components.length(); i++) {
            try {
                JSONObject component = components.getJSONObject(i);
                if (getIdTipo(component).equals(COMPONENT_SUBTITLE)) {
                    String text = component.getString("content");
                    return Jsoup.clean(text, Whitelist.none());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        throw new IllegalStateException("Subtitle Not Found");
    }

    private String getTitle() {
        JSONArray components = getComponents(json);
        for (int i = 0; i < components.length(); i++) {
            try {
                JSONObject component = components.getJSONObject(i);
                if (getIdTipo(component).equals(COMPONENT_TITLE)) {
                    String text = component.getString("content");
                    // Jsoup.clean with Whitelist.none() strips every tag and keeps the text, e.g.
                    // "<b>Hola</b> mundo" becomes "Hola mundo". getSubTitle cleans its value the
                    // same way.
                    return Jsoup.clean(text, Whitelist.none());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        throw new IllegalStateException("Title Not Found");
    }

    /**
     * Accepts idTipo as text or as a number. If getString throws, the value is read as an int and
     * converted, e.g. 7 becomes "7"; if that also fails, the JSONException goes to the caller's
     * catch.
     */
    private String getIdTipo(JSONObject component) throws JSONException {
        String idTipo;
        try {
            idTipo = component.getString("idTipo");
        } catch (JSONException e) {
            idTipo = String.valueOf(component.getInt("idTipo"));
        }
        return idTipo;
    }

    /**
     * A missing componentes object or componente array becomes IllegalStateException. As a result,
     * required fields that scan components drop the article, while optional ones are left unset.
     */
    private JSONArray getComponents(JSONObject json) {
        try {
            return json.getJSONObject("componentes").getJSONArray("componente");
        } catch (JSONException e) {
            throw new IllegalStateException("Invalid json structure: " + e.getLocalizedMessage());
        }
    }

    /**
     * This getter is public, yet it still depends on the json field set by parse. The first image
     * component, or the first video component with a preview, wins in array order, so a video
     * listed before an image supplies its preview instead of the image path.
     */
    public String getImageUrl() {
        JSONArray components = getComponents(json);
        for (int i = 0; i < components.length(); i++) {
            try {
                JSONObject component = components.getJSONObject(i);
                if (getIdTipo(component).equals(COMPONENT_IMAGEURL)) {
                    return component.getString("path");
                } else if (getIdTipo(component).equals(COMPONENT_VIDEO) && component.has("preview")) {
                    return component.getString("preview");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        throw new IllegalStateException("Image not found");
    }
}
