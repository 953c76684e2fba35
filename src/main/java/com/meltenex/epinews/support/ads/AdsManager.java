package com.meltenex.epinews.support.ads;

/**
 * Tells where ads may be shown.
 */
public interface AdsManager {
    boolean isAdvertisingAvailableInSection(int sectionId);
}
