package com.meltenex.epinews.application.socialshare;

import android.content.Intent;

/**
 * Builds the intent that shares content on a social network.
 */
public interface ShareSocialNetwork {

    Intent share(int network, ShareInfo shareInfo);
}
