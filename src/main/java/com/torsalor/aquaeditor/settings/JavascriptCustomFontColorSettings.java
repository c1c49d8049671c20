/*
 * Supplies Swing attribute sets for JavaScript token coloring. getTokenFontColors builds one set
 * per token category name and caches it in map, which the constructor seeds with a white "default"
 * entry. getFontColors instead builds a fresh set on every call and fills it only for the name
 * "default".
 */
package com.torsalor.aquaeditor.settings;

import com.torsalor.aquaeditor.options.SQLEditorOptionSettings;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.netbeans.api.editor.settings.EditorStyleConstants;
import org.netbeans.editor.Coloring;

public final class JavascriptCustomFontColorSettings extends CustomFontColorOptions {
	Map<String, AttributeSet> map = new HashMap<String, AttributeSet>();
	Random random = new Random();

	

	public JavascriptCustomFontColorSettings() {
		// Seeding "default" means getTokenFontColors("default") returns this white Arial 12 set,
		// not one with a random background.
		map.put("default", createDefaultAttributes(Color.WHITE));
	}

	@Override
	public AttributeSet getTokenFontColors(String tokenCategoryName) {
		if (map.get(tokenCategoryName) != null)
		{
			return map.get(tokenCategoryName);
		}
		SimpleAttributeSet asi = new SimpleAttributeSet();
		
		// Every generated set is named "default" and marked as default, whatever category it was
		// built for.
		asi.addAttribute(StyleConstants.NameAttribute, "default");
		asi.addAttribute(EditorStyleConstants.Default, "default");
		// Default font
		
		asi.addAttribute(
			StyleConstants.FontFamily,
			SQLEditorOptionSettings.getI().get_defaultFontColorSetting_Font().getFamily());
		
		// Each channel is 255 minus a draw in 0..23, so backgrounds stay near white: draws of 3,
		// 20 and 0 give RGB (252, 235, 255).
		int low = 24;
		Color rc = new Color(255 - random.nextInt(low), 255 - random.nextInt(low), 255 - random.nextInt(low));
		asi.addAttribute(StyleConstants.Background, rc);
		asi.addAttribute(StyleConstants.Foreground, Color.BLACK);

		Coloring c = null;
		if (c != null) {
			// Background and Foreground
			if (c.getBackColor() != null) {

				asi.addAttribute(StyleConstants.Background, c.getBackColor());
			}
			if (c.getForeColor() != null) {
				asi.addAttribute(StyleConstants.Foreground, c.getForeColor());
			}
			// Font
			if (c.getFont() != null) {

			}
		}

		// Storing the set before returning it fixes the category's random background for every
		// later call on this object.
		map.put(tokenCategoryName, asi);
		return asi;
	}

	@Override
	public AttributeSet getFontColors(String coloringName) {
		SimpleAttributeSet asi = new SimpleAttributeSet();
		// coloringName must be non-null, since equals is called on it. Names other than "default"
		// get a set holding only this name attribute.
		asi.addAttribute(StyleConstants.NameAttribute, "default");

		// Default font color
		if (coloringName.equals("default")) {

			asi.addAttribute(StyleConstants.FontFamily, "Arial");
			asi.addAttribute(StyleConstants.FontSize, 12);
			asi.addAttribute(StyleConstants.Background, Color.WHITE);
			asi.addAttribute(StyleConstants.Foreground, Color.BLACK);
			// Adds either the shared rendering-hints map or an empty map, depending on the global
			// anti-aliasing option read at call time.
			setAntiAliasing(asi);

		}

		return asi;
	}

	/**
	 * Creates default attributes with given background color. The default attributes are: - font family:
	 * Arial - font size: 12 - background color: given - foreground color: black
	 * 
	 * @param defaultColor
	 */
	private AttributeSet createDefaultAttributes(Color defaultColor) {
		SimpleAttributeSet asi = new SimpleAttributeSet();
		asi.addAttribute(StyleConstants.NameAttribute, "default");

		// Font
		asi.addAttribute(StyleConstants.FontFamily, "Arial");
		asi.addAttribute(StyleConstants.FontSize, Integer.valueOf(12));
		// Background and Foreground
		asi.addAttribute(StyleConstants.Background, defaultColor);
		asi.addAttribute(StyleConstants.Foreground, Color.BLACK);

		// Bold, Italic
		asi.addAttribute(StyleConstants.Bold, Boolean.FALSE);
		asi.addAttribute(StyleConstants.Italic, Boolean.FALSE);

		return asi;
	}

}
