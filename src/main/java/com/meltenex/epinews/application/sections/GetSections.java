package com.meltenex.epinews.application.sections;

import com.meltenex.epinews.api.domain.section.Section;
import com.meltenex.epinews.services.content.ContentService;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the API's sections and maps each one to a list row, in the API's order.
 */
public class GetSections {

    private ContentService contentService;

    public GetSections(ContentService contentService) {
        this.contentService = contentService;
    }

    public Single<List<SectionItem>> execute() {
        // The service call runs on subscription; an exception reaches the subscriber as an error.
        return Single.create(emitter -> {
            List<SectionItem> list = new ArrayList<>();
            for (Section section : contentService.getSections()) {
                list.add(new SectionItem(section.getId(), section.getName(), section.getUrl()));
            }
            emitter.onSuccess(list);
        });
    }
}
