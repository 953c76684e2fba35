package com.meltenex.epinews.api.infrastructure.content.item;

import com.meltenex.epinews.api.domain.content.Body;
import com.meltenex.epinews.api.domain.content.BodyItem;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;
import org.jsoup.safety.Whitelist;

/**
 * Turns a REST API text (plain text or light HTML) into text paragraphs: line breaks, <br> and the
 * end of each <p> split paragraphs, every tag is dropped and entities are decoded. Blank lines are
 * skipped.
 */
public class ApiRestLegacyContentBodyParser {

    public Body parse(String text) {
        String marked = text.replaceAll("(?i)<br\\s*/?>|</p>", "\n");
        String plain = Parser.unescapeEntities(
                Jsoup.clean(marked, "", Whitelist.none(), new Document.OutputSettings().prettyPrint(false)),
                false);
        List<BodyItem> items = new ArrayList<>();
        for (String line : plain.split("\n")) {
            String paragraph = line.trim();
            if (!paragraph.isEmpty()) {
                items.add(new BodyItem(BodyItem.Type.TEXT, paragraph));
            }
        }
        return new Body(items);
    }
}
