package com.torsalor.aquaeditor.settings;

import com.torsalor.datastudio.options.GeneralOptions;

import java.awt.RenderingHints;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;

import org.netbeans.api.editor.settings.EditorStyleConstants;

/*
 * Abstract provider of font and color attributes for syntax coloring, e.g. for a sub-language
 * inside another editor or for coloring without overriding the EditorKit.
 */

public abstract class CustomFontColorOptions {
	/**
	 * The same map instance is attached to every set that enables anti-aliasing, so changing it
	 * affects all of them.
	 */
	private static HashMap antiAliasingHints = new HashMap();

	static {
		antiAliasingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		antiAliasingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
	}

	public abstract AttributeSet getTokenFontColors(String tokenCategoryName);

	public abstract AttributeSet getFontColors(String coloringName);

	/**
	 * Always sets the RenderingHints attribute, to an empty map when anti-aliasing is off. The
	 * option is read on each call, so only sets built afterwards follow a change.
	 */
	public static void setAntiAliasing(SimpleAttributeSet set)
	{
		if (GeneralOptions.getAntiAliasedText()) {
			set.addAttribute(EditorStyleConstants.RenderingHints, antiAliasingHints);
		} else  {
			set.addAttribute(EditorStyleConstants.RenderingHints, Collections.emptyMap());
		}
	}

}
