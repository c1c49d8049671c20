/*
 * A run of characters with its font and its foreground and background colors, tied to a page
 * printer. The fields are public and can be changed after construction.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.Color;
import java.awt.Font;

class StyledText {

    public char[] chars;
    public Font   font;
    public Color  foreground;
    public Color  background;

	final TextPagePrinter owner;

    public StyledText(TextPagePrinter printer, char[] chars, Font font, Color foreground, Color background) {
		owner = printer;

        this.chars      = chars;
        this.font       = font;
        this.foreground = foreground;
        this.background = background;
    }

}
