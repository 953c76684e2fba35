/*
 * Checks how ArticleParser turns a Content into an ordered list of ArticleItems for different
 * viewers. Each test builds content with the content helper and parses it with a parser made for
 * an unregistered reader, a free user or a premium user. The shape helper then flattens the result
 * into one comma-separated string, so a single assertion compares the whole item order. The three
 * UserStatus constants share one Configuration and are built once for the whole class.
 */
package com.meltenex.epinews.application.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltenex.epinews.api.domain.content.Body;
import com.meltenex.epinews.api.domain.content.BodyItem;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ArticleParserTest {

    /**
     * One type A configuration, shared by all three user statuses below.
     */
    private static final Configuration CONFIG = new Configuration(Configuration.SiteType.TYPE_A, 1, false, "EN",
            null, null, null, null, null, 4, "en", false, null);
    private static final UserStatus READER = UserStatus.makeUnregistered(CONFIG);
    private static final UserStatus PREMIUM_USER =
            UserStatus.makeWithUser(new User.Builder().setLoginId("p@x.org").setPremium(true).build(), CONFIG);
    private static final UserStatus FREE_USER =
            UserStatus.makeWithUser(new User.Builder().setLoginId("f@x.org").build(), CONFIG);

    /**
     * Builds content whose body has the given number of text items, named p1, p2 and so on, and
     * sets every header field the parser can show. A count of 0 gives an empty body. The builder
     * is returned so a test can set more fields before calling build.
     */
    private static Content.Builder content(int paragraphs, boolean premium) {
        List<BodyItem> items = new ArrayList<>();
        for (int i = 1; i <= paragraphs; i++) {
            items.add(new BodyItem(BodyItem.Type.TEXT, "p" + i));
        }
        return new Content.Builder().setTitle("Title").setLink("http://127.0.0.1/a/7").setBody(new Body(items))
                .setDate(new Date()).setId(7).setOriginId(2).setSectionId(2).setSectionName("Sports")
                .setSubtitle("Sub").setImageUrl("http://127.0.0.1/i.jpg").setSignature("Ana Ruiz").setPremium(premium);
    }

    /**
     * Writes each item as its value when it is an ad or a body paragraph, and as its type name
     * otherwise, with a comma before every item but the first. For example, paragraph "p1"
     * followed by an image gives "p1,IMAGE".
     */
    private static String shape(Article article) {
        StringBuilder s = new StringBuilder();
        for (ArticleItem item : article.getItems()) {
            if (s.length() > 0) s.append(',');
            s.append(item.getType() == ArticleItem.Type.AD ? item.getValue()
                    : item.getType() == ArticleItem.Type.BODY_PARAGRAPH ? item.getValue() : item.getType().name());
        }
        return s.toString();
    }

    @Test
    public void ordersItemsAndPlacesTheInnerAdAfterTheFifthParagraph() {
        // Non-premium content read by an unregistered reader gets three ads: one after the title,
        // one after the first paragraph and one after the fifth.
        Article article = new ArticleParser(READER).parse(content(6, false).build());
        assertEquals("KICKER,TITLE,CPM_M,SUBTITLE,IMAGE,BYLINE,p1,CPM_R_DCHA,p2,p3,p4,p5,CPM_R_DCHAB,p6",
                shape(article));
        // Index 5 is the byline: the signature followed by a two-digit date and a time, taken from
        // the content's date.
        assertTrue(article.getItems().get(5).getValue().matches("Ana Ruiz \\d\\d\\.\\d\\d\\.\\d\\d \\| \\d\\d:\\d\\d"));
        assertFalse(article.isPremium());

        // With fewer than five paragraphs the second ad closes the article.
        assertEquals("KICKER,TITLE,CPM_M,SUBTITLE,IMAGE,BYLINE,p1,CPM_R_DCHA,p2,p3,CPM_R_DCHAB",
                shape(new ArticleParser(FREE_USER).parse(content(3, false).build())));
    }

    @Test
    public void noAdsForPremiumContentOrAdFreeUsers() {
        // Ads are dropped both when the content is premium and when a premium user reads free
        // content.
        assertEquals("KICKER,TITLE,SUBTITLE,IMAGE,BYLINE,p1,p2,p3,p4,p5,p6",
                shape(new ArticleParser(PREMIUM_USER).parse(content(6, true).build())));
        assertEquals("KICKER,TITLE,SUBTITLE,IMAGE,BYLINE,p1,p2",
                shape(new ArticleParser(PREMIUM_USER).parse(content(2, false).build())));
    }

    @Test
    public void premiumContentShowsTheBannerInPlaceOfTheBodyWithoutPremiumAccess() {
        // Without premium access the image, byline and body all give way to one banner after the
        // subtitle. The first case shows that a LaLiga video set on the content is dropped too;
        // the second shows that a free login does not count as premium access.
        assertEquals("KICKER,TITLE,SUBTITLE,SUBSCRIPTION_BANNER",
                shape(new ArticleParser(READER).parse(content(6, true).setVideoLaLiga("http://127.0.0.1/v").build())));
        assertEquals("KICKER,TITLE,SUBTITLE,SUBSCRIPTION_BANNER",
                shape(new ArticleParser(FREE_USER).parse(content(2, true).build())));
    }

    @Test
    public void mediaPrefersLaLigaThenVideoThenImageAndEmbedsBecomeLaLigaVideos() {
        // With an empty body and a video URL but no LaLiga video, the media slot at index 3 is a
        // VIDEO. A premium user is used so that no ad sits between the title and the subtitle.
        Content.Builder builder = content(0, false).setVideoUrl("http://127.0.0.1/v.mp4");
        assertEquals(ArticleItem.Type.VIDEO, new ArticleParser(PREMIUM_USER).parse(builder.build()).getItems().get(3).getType());
        // Adding a LaLiga video takes over the media slot, and the EMBED body item comes out as a
        // VIDEO_LIGA item whose value is the embed URL.
        builder.setVideoLaLiga("http://127.0.0.1/liga");
        builder.setBody(new Body(List.of(new BodyItem(BodyItem.Type.EMBED, "http://127.0.0.1/embed"))));
        Article article = new ArticleParser(PREMIUM_USER).parse(builder.build());
        assertEquals("KICKER,TITLE,SUBTITLE,VIDEO_LIGA,BYLINE,VIDEO_LIGA", shape(article));
        assertEquals("http://127.0.0.1/embed", article.getItems().get(5).getValue());
    }

    @Test
    public void kickerAddsAnEpigraphThatDiffersFromTheSection() {
        // The epigraph is appended after " - " only when it is non-empty and differs from the
        // section name; an equal, empty or unset epigraph leaves just the section name.
        assertEquals("Sports - Opinion", kicker(content(1, false).setEpigraph("Opinion")));
        assertEquals("Sports", kicker(content(1, false).setEpigraph("Sports")));
        assertEquals("Sports", kicker(content(1, false).setEpigraph("")));
        assertEquals("Sports", kicker(content(1, false)));
    }

    /**
     * Parses the content for an unregistered reader and returns the value of the first item, after
     * asserting that it is the kicker.
     */
    private static String kicker(Content.Builder builder) {
        ArticleItem first = new ArticleParser(READER).parse(builder.build()).getItems().get(0);
        assertEquals(ArticleItem.Type.KICKER, first.getType());
        return first.getValue();
    }
}
