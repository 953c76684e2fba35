package io.didomi.sdk.events;

/** Stand-in for the Didomi SDK's event listener (not the real thing): override the events wanted. */
public class EventListener {

    /** The consent notice was closed. */
    public void hideNotice(HideNoticeEvent event) {
    }
}
