/*
 * Defines how the app reads sections, content lists for a section, single contents and the latest
 * contents; every method may fail with invalid data or a network error for the caller to handle.
 */
package com.meltenex.epinews.services.content;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.content.ContentList;
import com.meltenex.epinews.api.domain.section.Section;

import java.util.List;

public interface ContentService {
    List<Section> getSections() throws InvalidDataException, NetworkException;

    ContentList getContentsFrom(int sectionId) throws InvalidDataException, NetworkException;

    Content getContent(ContentId contentId) throws InvalidDataException, NetworkException;

    ContentList getLatestContents() throws InvalidDataException, NetworkException;
}
