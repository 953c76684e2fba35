/*
 * Contract for fetching the remote app settings; either checked exception ends the call.
 */
package com.meltenex.epinews.api.domain.config;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

public interface ConfigService {

    AppConfig getAppConfig() throws NetworkException, InvalidDataException;
}
