package io.didomi.sdk.events;

/** Stand-in for the Didomi SDK's notice-closed event (not the real thing). */
public class HideNoticeEvent {
}
