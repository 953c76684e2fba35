/*
 * Tests the content, section and config services through the ApiService singleton, as Bootstrap
 * configures it, against the portal data that TestHost.start serves. They also call the
 * content-list and REST body parsers directly on inline JSON and HTML. The tests share
 * ApiService's global configuration. A test that changes it must put it back, or the tests after
 * it would point at the wrong servers.
 */
package com.meltenex.epinews.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.BodyItem;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.content.ContentList;
import com.meltenex.epinews.api.domain.section.Section;
import com.meltenex.epinews.api.infrastructure.content.item.ApiRestLegacyContentBodyParser;
import com.meltenex.epinews.api.infrastructure.content.list.ApiLegacyContentListParser;
import com.meltenex.epinews.support.Bootstrap;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The API layer as the app sets it up (Bootstrap, base URLs of config.xml) against the stand-in
 * portal's data (stubs/data/content), and the error paths the news and article screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    /**
     * The configuration Bootstrap installed. The down test rebuilds its setup from it and restores
     * it afterwards.
     */
    private ApiConfiguration config;

    @Before
    public void setUp() {
        TestHost.start();
        // Read from the Robolectric application, which is the app's Bootstrap, so these are the
        // same settings the app uses.
        config = ((Bootstrap) RuntimeEnvironment.getApplication()).getConfiguration().getApiConfiguration();
    }

    @Test
    public void sectionListsAndArticlesComeFromThePortal() throws Exception {
        // Section id 2 is the section named Deportes.
        ContentList sports = ApiService.getInstance().content().getContentsFrom(2);
        assertEquals(6, sports.getContents().size());
        Content first = sports.getContents().get(0);
        // ContentId pairs the article id with its origin section id; here article 201 belongs to
        // section 2.
        assertEquals(201, first.getContentId().getId());
        assertEquals(2, first.getContentId().getOriginId());
        assertEquals("Deportes", first.getSectionName());
        // The list-level measurement id is the section's slug, while a single article's id adds
        // its number (deportes/202 below).
        assertEquals("deportes", sports.getGfkData().getContentId());
        assertTrue(sports.getContents().get(3).isPremium());
        assertTrue(sports.getContents().get(1).hasVideo());

        // the home list gathers articles of several sections, each keeping its own section
        ContentList home = ApiService.getInstance().content().getContentsFrom(config.getHomeId());
        // The home id comes from configuration rather than a literal, so this follows config.xml.
        assertEquals(8, home.getContents().size());
        assertEquals(6, home.getContents().get(0).getSectionId());
        // Home positions 0 and 2 keep sections 6 and 2, which shows that home entries are not
        // relabelled with the home section.
        assertEquals(2, home.getContents().get(2).getSectionId());

        ContentList latest = ApiService.getInstance().content().getLatestContents();
        assertEquals(12, latest.getContents().size());
        assertEquals(101, latest.getContents().get(0).getContentId().getId());

        // Article 202 with origin section 2 is the third row of the Deportes list.
        Content article = ApiService.getInstance().content().getContent(new ContentId(202, 2));
        assertEquals("Los mejores momentos de la jornada de Liga", article.getTitle());
        assertEquals("Redacción Deportes", article.getSignature());
        assertEquals("deportes/202", article.getGfk().getContentId());
        List<BodyItem> body = article.getBody().getItems();
        assertEquals(3, body.size());
        assertEquals(BodyItem.Type.TEXT, body.get(0).getType());
        assertEquals(BodyItem.Type.EMBED, body.get(1).getType());
        // An EMBED item carries its URL as the value.
        assertEquals("http://127.0.0.1:8089/portal/videos/202", body.get(1).getValue());

        List<Section> sections = ApiService.getInstance().section().getSections();
        assertEquals("Deportes", sections.get(0).getName());
        // A section with no URL is an in-app list, and the last one links to an external page.
        assertNull(sections.get(0).getUrl());
        assertEquals("http://127.0.0.1:8089/portal/hemeroteca", sections.get(sections.size() - 1).getUrl());
    }

    @Test
    public void aMalformedArticleIsDroppedAndAMissingListIsInvalid() throws Exception {
        // A valid entry needs an id, a link, an ISO date, a section and components. Component type
        // 1 supplies the title and type 2 the body and signature.
        String good = "{\"id\":7,\"link\":\"http://127.0.0.1:8089/portal/x/7\",\"fechaCreacion\":\"2025-05-14T08:10:00Z\","
                + "\"seccion\":{\"idSeccion\":2,\"content\":\"Deportes\"},\"componentes\":{\"componente\":["
                + "{\"idTipo\":\"1\",\"content\":\"Titular\"},{\"idTipo\":\"2\",\"content\":\"<p>Uno</p>\",\"firma\":\"R.\"}]}}";
        // Removes the type-1 component, so this copy has no title.
        String noTitle = good.replace("{\"idTipo\":\"1\",\"content\":\"Titular\"},", "");
        // Puts a text that cannot be parsed where the ISO date was.
        String noDate = good.replace("2025-05-14T08:10:00Z", "ayer");
        ContentList list = new ApiLegacyContentListParser().parse(
                new JSONObject("{\"noticias\":{\"noticia\":[" + noTitle + "," + good + "," + noDate + "]}}"));
        // The parser skips each malformed entry instead of failing the list: of the three entries
        // only the middle one is kept.
        assertEquals(1, list.getContents().size());
        assertEquals("Titular", list.getContents().get(0).getTitle());
        // The JSON has no measurement block, so the list's GFK data stays null.
        assertNull(list.getGfkData());

        // When the "noticias" list itself is missing, the whole parse fails.
        assertThrows(InvalidDataException.class,
                () -> new ApiLegacyContentListParser().parse(new JSONObject("{\"seccion\":{\"idSeccion\":2}}")));
    }

    @Test
    public void networkDownAndHttpErrorsAreNetworkExceptions() {
        // an unknown section or article: the portal answers 404
        assertThrows(NetworkException.class, () -> ApiService.getInstance().content().getContentsFrom(424242));
        assertThrows(NetworkException.class, () -> ApiService.getInstance().content().getContent(new ContentId(424242, 2)));

        // nothing listens on port 1
        String down = "http://127.0.0.1:1";
        // Every base URL points at the dead port, while the other settings are copied unchanged.
        ApiService.setupInstance(new ApiConfiguration(config.getPortalId(), config.getMedia(), config.getAbbrev(),
                down + "/portal", down + "/services", down + "/api", down + "/contents", down + "/account",
                down + "/community", down + "/covers", config.getHomeId(), config.getAuth(),
                config.getSourceType(), config.getAuthApiToken(), config.getGfkMediaId()));
        try {
            assertThrows(NetworkException.class, () -> ApiService.getInstance().content().getContentsFrom(2));
            assertThrows(NetworkException.class, () -> ApiService.getInstance().content().getLatestContents());
            assertThrows(NetworkException.class, () -> ApiService.getInstance().section().getSections());
            assertThrows(NetworkException.class, () -> ApiService.getInstance().config().getAppConfig());
        } finally {
            ApiService.setupInstance(config);
        }
    }

    @Test
    public void restTextsSplitIntoPlainParagraphs() {
        // Line breaks and paragraph tags split the text, inline tags are stripped and the &amp;
        // entity is decoded. The three paragraphs are then joined with "|".
        assertEquals("Uno|Dos|Tres & cuatro",
                new ApiRestLegacyContentBodyParser().parse("Uno<br/>Dos\n\n<p>Tres &amp; <b>cuatro</b></p>").getText("|"));
    }
}
