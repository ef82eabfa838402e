/*
 * Checks the text maps that Label.forLanguage builds for each language code, and that each call
 * replaces the shared translations map.
 */
package com.norrilix.okuloncesi.shared;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Map;

public class LabelTest {

    @Test
    public void englishTurkishAndFrenchSetEveryLabel() {
        // Codes 1 to 3 must set every label, and code 2 gives the Turkish texts.
        for (int code = 1; code <= 3; code++) {
            Map texts = Label.forLanguage(code);
            for (Label label : Label.values()) {
                assertNotNull(code + " " + label, texts.get(label));
            }
        }
        assertEquals("SEÇENEKLER", Label.forLanguage(2).get(Label.info));
    }

    @Test
    public void shortLanguagesSetOnlyTheOptionsLabels() {
        Map spanish = Label.forLanguage(4);
        assertEquals("OPCIONES", spanish.get(Label.info));
        assertEquals("Nuestras Apps", spanish.get(Label.moreApps));
        // Code 4 sets the options labels but leaves others, such as categories and timer, unset.
        assertNull(spanish.get(Label.categories));
        assertNull(spanish.get(Label.timer));
    }

    @Test
    public void eachCallReplacesTheMapAndUnknownCodesGiveNoTexts() {
        Map turkish = Label.forLanguage(2);
        Map unknown = Label.forLanguage(0);
        // The map from the latest call becomes Label.translations, and a map returned earlier
        // keeps its texts.
        assertSame(unknown, Label.translations);
        assertTrue(unknown.isEmpty());
        assertEquals("Oy Ver", turkish.get(Label.rate));
    }
}
