/*
 * Declares the content lookups: the latest contents, the contents of one section id, and one
 * content by ContentId, each able to fail with network or invalid-data errors.
 */
package com.meltenex.epinews.api.domain.content;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

public interface ContentService {

    ContentList getLatestContents() throws NetworkException, InvalidDataException;

    ContentList getContentsFrom(int sectionId) throws NetworkException, InvalidDataException;

    Content getContent(ContentId id) throws NetworkException, InvalidDataException;
}
