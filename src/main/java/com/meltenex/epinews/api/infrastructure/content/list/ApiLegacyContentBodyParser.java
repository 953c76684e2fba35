package com.meltenex.epinews.api.infrastructure.content.list;

import com.meltenex.epinews.api.domain.content.Body;
import com.meltenex.epinews.api.domain.content.BodyItem;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * Turns the HTML of a legacy body component into body items: each top-level block (or loose text)
 * becomes a plain text paragraph, and a block holding an iframe becomes an EMBED of the iframe's
 * src. Blank blocks are skipped.
 */
public class ApiLegacyContentBodyParser {

    public Body parse(String html) {
        List<BodyItem> items = new ArrayList<>();
        for (Node node : Jsoup.parseBodyFragment(html).body().childNodes()) {
            if (node instanceof TextNode) {
                addText(items, ((TextNode) node).text());
            } else if (node instanceof Element) {
                Element element = (Element) node;
                Element iframe = element.is("iframe") ? element : element.selectFirst("iframe");
                if (iframe != null && !iframe.attr("src").isEmpty()) {
                    items.add(new BodyItem(BodyItem.Type.EMBED, iframe.attr("src")));
                } else {
                    addText(items, element.text());
                }
            }
        }
        return new Body(items);
    }

    private void addText(List<BodyItem> items, String text) {
        String paragraph = text.trim();
        if (!paragraph.isEmpty()) {
            items.add(new BodyItem(BodyItem.Type.TEXT, paragraph));
        }
    }
}
