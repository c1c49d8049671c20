/*
 * HTML editor kit that owns its own style sheet, seeded with the default HTMLEditorKit sheet, and
 * a view factory built once with this kit; applyFont adds rules to that sheet.
 */
package app.ui;

import java.awt.Font;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * HTML kit of HtmlPane: images are drawn by InlineImageView (see ImageViewFactory), and the body
 * text follows the pane's font, set again by applyFont before each setText.
 */
public class StyledHtmlEditorKit extends HTMLEditorKit
{
    private final StyleSheet styles = new StyleSheet();
    private final ViewFactory viewFactory = new ImageViewFactory(this);

    public StyledHtmlEditorKit()
    {
        // The default rules are linked in, so this sheet starts with them and adds its own on top.
        styles.addStyleSheet(super.getStyleSheet());
    }

    @Override
    public StyleSheet getStyleSheet()
    {
        return styles;
    }

    @Override
    public ViewFactory getViewFactory()
    {
        return viewFactory;
    }

    /** Makes the body and table text use the given font; a null font changes nothing. */
    public void applyFont(Font font)
    {
        if (font == null)
            return;
        // For example, a 12-point Dialog font gives font-family "Dialog" and font-size 12pt, for
        // both body and td.
        String rule = "{ font-family: \"" + font.getFamily() + "\"; font-size: " + font.getSize() + "pt; }";
        styles.addRule("body " + rule);
        styles.addRule("td " + rule);
    }
}
