/*
 * Checks the separated-list morph by building a real SeparatedListDialog with its default choices
 * and passing its getters to SqlValueUtils.tokenizeAndWrap, as the morph helper does. Settings are
 * installed once before any dialog is built, and each test disposes its dialog in a finally block
 * so that a failed assertion leaves no window open.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The query analyzer's Morph to Separated List: the selected text becomes the list that
 * SqlValueUtils.tokenizeAndWrap builds from the separated-list dialog's choices, as QueryPanel
 * joins them.
 */
class SeparatedListDialogTest {

    @BeforeAll
    static void installSettings() {
        SettingsStore.setInstance(ProductSettings.getInstance2());
    }

    private static String morph(SeparatedListDialog dialog, String selected) {
        return SqlValueUtils.tokenizeAndWrap(selected, dialog.getSeparator(), dialog.getPrefix(), dialog.getSuffix(),
            dialog.getItemsPerLine(), dialog.getLineBreak());
    }

    @Test
    void selectedLinesAndCommaSeparatedItemsBecomeAQuotedList() {
        SeparatedListDialog dialog = new SeparatedListDialog(null);
        try {
            // Both newlines and commas split items, and each item is trimmed. The empty items from
            // ",," and the trailing newline are dropped, so a, b and c come out quoted and joined
            // by ", ".
            assertEquals("'a', 'b', 'c'", morph(dialog, " a , b\nc\n,,"));
        } finally {
            dialog.dispose();
        }
    }

    @Test
    void aNewLineStartsBeforeTheItemAfterTheWidthIsReached() {
        SeparatedListDialog dialog = new SeparatedListDialog(null);
        try {
            dialog.lineEndBox.setSelected(false);
            dialog.widthField.setText("6");
            // Only commas and newlines split, so "a b" stays one item. "'a b', " is 7 characters,
            // past the width of 6, so 'c' starts a new line. "'c', " is only 5, so 'd' stays on
            // that line.
            assertEquals("'a b', \n'c', 'd'", morph(dialog, "a b,c,d"));
        } finally {
            dialog.dispose();
        }
    }
}
