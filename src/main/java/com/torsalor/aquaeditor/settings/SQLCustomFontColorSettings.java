/*
 * Answers two lookups: the attributes of one token category, and the attributes of one named
 * coloring. Each call builds a fresh SimpleAttributeSet tagged with the requested name, so callers
 * may keep or change it.
 */
package com.torsalor.aquaeditor.settings;

import com.torsalor.aquaeditor.options.SQLEditorOptionSettings;
import com.torsalor.aquaeditor.sql.SQLStdSettingsInitializer;

import java.awt.Color;
import java.awt.Font;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.netbeans.editor.Coloring;

/**
 * Font and colours of the SQL editor: each token category takes the syntax colour that the SQL
 * options set, and the rest of the text the editor's default font and colours. Built on every
 * call, so a changed option shows at the next refresh.
 */
public final class SQLCustomFontColorSettings extends CustomFontColorOptions {

	@Override
	public AttributeSet getTokenFontColors(String tokenCategoryName) {
		SimpleAttributeSet asi = new SimpleAttributeSet();
		asi.addAttribute(StyleConstants.NameAttribute, tokenCategoryName);
		Coloring c = SQLStdSettingsInitializer.getTokenColoring(tokenCategoryName);
		// The coloring is null when syntax coloring is off or the token has no colour, which
		// leaves only the name attribute in the set.
		if (c != null) {
			asi.addAttribute(StyleConstants.Foreground, c.getForeColor());
			// getTokenColoring gives a font only to bold keywords, so other tokens get no Bold
			// attribute at all rather than a false one.
			if (c.getFont() != null)
				asi.addAttribute(StyleConstants.Bold, Boolean.valueOf(c.getFont().isBold()));
		}
		return asi;
	}

	@Override
	public AttributeSet getFontColors(String coloringName) {
		SimpleAttributeSet asi = new SimpleAttributeSet();
		asi.addAttribute(StyleConstants.NameAttribute, coloringName);
		// Any other coloring name returns a set that holds just its name.
		if ("default".equals(coloringName)) {
			SQLEditorOptionSettings o = SQLEditorOptionSettings.getI();
			Font font = o.get_defaultFontColorSetting_Font();
			Color fg = o.get_defaultFontColorSetting_FGColor();
			Color bg = o.get_defaultFontColorSetting_BGColor();
			if (font != null) {
				asi.addAttribute(StyleConstants.FontFamily, font.getFamily());
				asi.addAttribute(StyleConstants.FontSize, Integer.valueOf(font.getSize()));
			}
			// Missing colours fall back to black text on a white background.
			asi.addAttribute(StyleConstants.Foreground, fg != null ? fg : Color.BLACK);
			asi.addAttribute(StyleConstants.Background, bg != null ? bg : Color.WHITE);
		}
		return asi;
	}
}
