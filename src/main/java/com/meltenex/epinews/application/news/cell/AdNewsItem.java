package com.meltenex.epinews.application.news.cell;

import com.meltenex.epinews.support.ads.DfpAdsManager;

/**
 * An ad row: the ad position and the section whose ad unit it loads.
 */
public class AdNewsItem implements NewsItem {

    private DfpAdsManager.Position position;
    private int sectionId;

    public AdNewsItem(DfpAdsManager.Position position, int sectionId) {
        this.position = position;
        this.sectionId = sectionId;
    }

    public DfpAdsManager.Position getPosition() {
        return position;
    }

    public int getSectionId() {
        return sectionId;
    }

    @Override
    public int getType() {
        return 5;
    }
}
