/*
 * Implements the content service by forwarding each call to the shared API client's section or
 * content endpoints. Results and exceptions pass through unchanged. ApiService.setupInstance must
 * already have run, which Bootstrap does during application startup.
 */
package com.meltenex.epinews.services.content;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.content.ContentList;
import com.meltenex.epinews.api.domain.section.Section;

import java.util.List;

public class ApiContentService implements ContentService {
    @Override
    public List<Section> getSections() throws InvalidDataException, NetworkException {
        return ApiService.getInstance().section().getSections();
    }

    @Override
    public ContentList getContentsFrom(int sectionId) throws InvalidDataException, NetworkException {
        // The section id is forwarded as given; no range check is made here.
        return ApiService.getInstance().content().getContentsFrom(sectionId);
    }

    @Override
    public Content getContent(ContentId id) throws InvalidDataException, NetworkException {
        return ApiService.getInstance().content().getContent(id);
    }

    @Override
    public ContentList getLatestContents() throws InvalidDataException, NetworkException {
        return ApiService.getInstance().content().getLatestContents();
    }
}
