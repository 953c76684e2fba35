package com.gfk.s2s.s2sagent;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for GfK's S2S measurement agent (not the real thing): each impression is written to the log, nothing is sent. */
public class S2SAgent {

    private final String configUrl;
    private final String mediaId;
    private final boolean optIn;

    public S2SAgent(String configUrl, String mediaId, boolean optIn, Context context) {
        this.configUrl = configUrl;
        this.mediaId = mediaId;
        this.optIn = optIn;
    }

    public void impression(String contentId, Map<String, String> params) {
        Log.i("S2SAgent", String.format("Impression media=%s content=%s optin=%b params=%s (config %s)",
                mediaId, contentId, optIn, params, configUrl));
    }
}
