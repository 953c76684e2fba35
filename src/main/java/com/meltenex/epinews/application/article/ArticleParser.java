/*
 * Turns a Content into an Article made of an ordered list of ArticleItems. parse always adds the
 * title, adds the kicker and subtitle when present, then either a subscription banner or media,
 * byline and body, and ad slots at fixed points. Ads appear only while availableAds holds: the
 * constructor clears it for users who must not see ads, and parse clears it for premium content.
 * Both availableAds and isInnerBodyAdAppend are only ever cleared or set, never reset, so state
 * from one parse call carries into the next on the same instance.
 */
package com.meltenex.epinews.application.article;

import com.meltenex.epinews.api.domain.content.BodyItem;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserStatus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ArticleParser {

    private Content content;
    private boolean availableAds = true;
    private UserStatus userStatus;
    /**
     * Set once the body reaches its fifth item and places the CPM_R_DCHAB ad there, which stops
     * parse from adding that ad again at the end.
     */
    private boolean isInnerBodyAdAppend = false;

    public ArticleParser(UserStatus userStatus) {
        this.userStatus = userStatus;
        if (!userStatus.mustShowAds()) {
            availableAds = false;
        }
    }

    /**
     * Example for non-premium content, ads allowed and six body items: kicker, title, CPM_M ad,
     * subtitle, media, byline, p1, CPM_R_DCHA ad, p2 to p5, CPM_R_DCHAB ad, p6. With three body
     * items, the CPM_R_DCHAB ad comes last instead.
     */
    Article parse(Content content) {

        if (content.isPremium()) {
            availableAds = false;
        }

        this.content = content;
        List<ArticleItem> articleItems = new ArrayList<>();
        articleItems = appendKicker(articleItems);
        articleItems = appendTitle(articleItems);
        articleItems = appendAd(articleItems, DfpAdsManager.Position.CPM_M.name());
        articleItems = appendSubtitle(articleItems);
        // Premium content read by a user without premium access gets the banner in place of media,
        // byline and body, so none of the body ads are added.
        if (this.content.isPremium() && !this.userStatus.canAccessPremiumNews()) {
            articleItems = appendSubscriptionBanner(articleItems);
        } else {
            articleItems = appendImageOrVideo(articleItems);
            articleItems = appendByline(articleItems);
            articleItems = appendBodyItems(articleItems);
        }

        if (!isInnerBodyAdAppend) {
            articleItems = appendAd(articleItems, DfpAdsManager.Position.CPM_R_DCHAB.name());
        }
        boolean isPremium = this.content.isPremium();
        return new Article(this.content.getTitle(),
                this.content.getLink(),
                articleItems,
                this.content.getSectionId(),
                this.content.getSectionName(),
                isPremium, this.content.getContentId().getOriginId(), this.content.getGfk());
    }

    /**
     * The position is passed as the enum constant's name, so the ad item carries the text of that
     * name.
     */
    private List<ArticleItem> appendAd(List<ArticleItem> articleItems, String position) {
        if (this.availableAds) {
            articleItems.add(new ArticleItem(
                    ArticleItem.Type.AD, position,
                    this.content.isPremium()));
        }
        return articleItems;
    }

    private List<ArticleItem> appendSubscriptionBanner(List<ArticleItem> articleItems) {
        articleItems.add(new ArticleItem(ArticleItem.Type.SUBSCRIPTION_BANNER));
        return articleItems;
    }

    private List<ArticleItem> appendSubtitle(List<ArticleItem> articleItems) {
        if (this.content.getSubtitle() != null) {
            articleItems.add(new ArticleItem(
                    ArticleItem.Type.SUBTITLE,
                    this.content.getSubtitle(),
                    this.content.isPremium()));
        }
        return articleItems;
    }

    private List<ArticleItem> appendByline(List<ArticleItem> articleItems) {
        // Produces two-digit day, month and year, a pipe, then 24-hour time, using the device's
        // default locale.
        DateFormat df = new SimpleDateFormat("dd.MM.yy | HH:mm", Locale.getDefault());
        String date = df.format(this.content.getDate());
        String dateByline;
        if (this.content.getSignature() != null) {
            dateByline = this.content.getSignature() + " " + date;
        } else {
            dateByline = date;
        }

        articleItems.add(new ArticleItem(ArticleItem.Type.BYLINE, dateByline, this.content.isPremium()));
        return articleItems;
    }

    /**
     * count advances for every source item, including ones that fail to parse, so the CPM_R_DCHA
     * ad follows the first source item and the CPM_R_DCHAB ad follows the fifth, whether or not
     * those items were added.
     */
    private List<ArticleItem> appendBodyItems(List<ArticleItem> articleItems) {
        int count = 0;
        for (BodyItem bodyItem : this.content.getBody().getItems()) {
            try {
                articleItems.add(parseBodyItem(bodyItem));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (count == 0) {
                articleItems = appendAd(articleItems, DfpAdsManager.Position.CPM_R_DCHA.name());
            }
            if (count == 4) {
                articleItems = appendAd(articleItems, DfpAdsManager.Position.CPM_R_DCHAB.name());
                isInnerBodyAdAppend = true;
            }
            count++;
        }
        return articleItems;
    }

    private ArticleItem parseBodyItem(BodyItem bodyItem) {

        String value = bodyItem.getValue();
        boolean isPremium = this.content.isPremium();

        // EMBED items become VIDEO_LIGA items; every other body type becomes a plain paragraph.
        switch (bodyItem.getType()) {
            case EMBED:
                return new ArticleItem(ArticleItem.Type.VIDEO_LIGA, value, isPremium);
            default:
                return new ArticleItem(ArticleItem.Type.BODY_PARAGRAPH, value, isPremium);
        }
    }

    private List<ArticleItem> appendImageOrVideo(List<ArticleItem> articleItems) {
        boolean canAccessPremiumNews = this.userStatus.canAccessPremiumNews();

        // Picks one media item in priority order: league video, then video URL, then image. The
        // video branches also require non-premium content or premium access, while the image
        // branch needs only a URL.
        if (this.content.getVideoLaLiga() != null && (!this.content.isPremium() || canAccessPremiumNews)) {
            articleItems.add(new ArticleItem(
                    ArticleItem.Type.VIDEO_LIGA,
                    this.content.getVideoLaLiga(),
                    this.content.isPremium()));
        } else if (this.content.getVideoUrl() != null && (!this.content.isPremium() || canAccessPremiumNews)) {
            articleItems.add(new ArticleItem(
                    ArticleItem.Type.VIDEO,
                    this.content.getVideoUrl(),
                    this.content.isPremium()));
        } else if (this.content.getImageUrl() != null) {
            articleItems.add(new ArticleItem(ArticleItem.Type.IMAGE,
                    this.content.getImageUrl(),
                    this.content.isPremium()));
        }
        return articleItems;
    }

    private List<ArticleItem> appendTitle(List<ArticleItem> articleItems) {
        // A missing title aborts the whole parse; inside GetArticle's map, the exception reaches
        // the subscriber as an error.
        if (this.content.getTitle() == null) {
            throw new IllegalStateException("Title not found");
        }

        articleItems.add(new ArticleItem(ArticleItem.Type.TITLE,
                this.content.getTitle(),
                this.content.isPremium()));
        return articleItems;
    }

    private List<ArticleItem> appendKicker(List<ArticleItem> articleItems) {
        if (this.content.getSectionName() != null) {
            String kickerSubsection = this.content.getSectionName();
            String epigraph = this.content.getEpigraph();
            String kickerText;
            // Example: section "Sports" with epigraph "Tennis" gives "Sports - Tennis"; an empty
            // epigraph, or one equal to the section, gives just "Sports".
            if (epigraph != null && !epigraph.isEmpty() && !kickerSubsection.equals(epigraph)) {
                kickerText = kickerSubsection + " - " + epigraph;
            } else {
                kickerText = kickerSubsection;
            }
            articleItems.add(new ArticleItem(ArticleItem.Type.KICKER,
                    kickerText,
                    this.content.isPremium()));
        }
        return articleItems;
    }


}
