package com.meltenex.epinews.application.socialshare;

import android.content.Intent;

/**
 * Shares through the system chooser: a plain-text ACTION_SEND with the title as subject and the
 * title and link as text. The network argument is not used, the user picks the app.
 */
public class CommunityManager implements ShareSocialNetwork {

    @Override
    public Intent share(int network, ShareInfo shareInfo) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, shareInfo.getTitle() + " " + shareInfo.getUrl());
        return Intent.createChooser(send, shareInfo.getTitle());
    }
}
