package com.meltenex.epinews.api.domain.content;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered fragments of an article body.
 */
public class Body {

    private final List<BodyItem> items;

    public Body(List<BodyItem> items) {
        this.items = items;
    }

    public List<BodyItem> getItems() {
        return items;
    }

    /**
     * The text fragments joined with the separator; embeds are left out.
     */
    public String getText(String separator) {
        List<String> texts = new ArrayList<>();
        for (BodyItem item : items) {
            if (item.getType() == BodyItem.Type.TEXT) {
                texts.add(item.getValue());
            }
        }
        return TextUtils.join(separator, texts);
    }
}
