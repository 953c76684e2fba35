/*
 * Contract for listing the portal's sections; failures surface as either checked exception.
 */
package com.meltenex.epinews.api.domain.section;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

import java.util.List;

public interface SectionService {

    List<Section> getSections() throws NetworkException, InvalidDataException;
}
