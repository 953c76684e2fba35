/*
 * Loads the contents of one section, or the latest contents list, and maps each content to a
 * content news item for the news list. The items are returned in a NewsItemList together with the
 * list's GfkData. The content service is called synchronously inside Single.create, so the fetch
 * runs on whatever scheduler the subscriber uses. The kicker line comes from the configured
 * opinion section id, the signature, the epigraph and the section name.
 */
package com.meltenex.epinews.application.news;

import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentList;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.support.config.Configuration;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class GetNews {

    private ContentService contentService;
    private Configuration configuration;

    public GetNews(ContentService contentService, Configuration configuration) {
        this.contentService = contentService;
        this.configuration = configuration;
    }

    public Single<NewsItemList> execute(int sectionId) {
        // In RxJava 2, an exception thrown by the content service inside this lambda reaches the
        // subscriber as onError rather than escaping.
        return Single.create(emitter -> {
            ContentList contentList;
            // The latest news id identifies the latest contents list rather than a real section
            if(sectionId == configuration.getLatestNewsId()) {
                contentList = contentService.getLatestContents();
            }
            else {
                contentList = contentService.getContentsFrom(sectionId);
            }

            List<NewsItem> list = new ArrayList<>();
            // The service's order is kept. An empty contents list yields a NewsItemList with no
            // items but still carries the GfkData.
            for (Content content : contentList.getContents()) {
                list.add(mapToViewModel(content, sectionId));
            }

            emitter.onSuccess(new NewsItemList(list, contentList.getGfkData()));
        });
    }

    private NewsItem mapToViewModel(Content content, int sectionId) {
        // The id pairs the content's own id with the section it was requested from, not its origin
        // section. When loading the latest list, that section is the latest news id.
        ContentNewsItem.ContentId contentId = new ContentNewsItem.ContentId(content.getContentId().getId(), sectionId);
        return new ContentNewsItem.Builder()
                .setContentId(contentId)
                .setTitle(content.getTitle())
                .setImageUrl(content.getImageUrl())
                .setKicker(getKicker(content))
                .setPremium(content.isPremium())
                .setHasVideo(content.hasVideo())
                .build();
    }

    private String getKicker(Content content) {
        // The signature wins only for contents whose origin is the opinion section and whose
        // signature is non-empty. Otherwise, section "Sports" with epigraph "Football" gives
        // "Sports - Football", and an empty, null or "Sports" epigraph gives just "Sports".
        if(content.getContentId().getOriginId() == configuration.getOpinionSectionId() && content.getSignature() != null && !content.getSignature().equals("")) {
            return content.getSignature();
        }
        else if(content.getEpigraph() == null || content.getEpigraph().isEmpty() || content.getSectionName().equals(content.getEpigraph())) {
            return content.getSectionName();
        }
        else {
            return content.getSectionName() + " - " + content.getEpigraph();
        }
    }
}
