/*
 * Supplies editor font and color attributes by reading them from a CustomFontColorOptions source,
 * by default SQLCustomFontColorSettings, and adding the antialiasing setting to each result. Both
 * getters first copy the options' attribute set into a new SimpleAttributeSet, so setAntiAliasing
 * changes only that copy and never the set the options object returned.
 */
package com.torsalor.aquaeditor.mime;

import com.torsalor.aquaeditor.settings.CustomFontColorOptions;
import com.torsalor.aquaeditor.settings.SQLCustomFontColorSettings;
import com.torsalor.editor.standalone.spi.DecorateFontColorSettingsMarker;
import com.torsalor.editor.standalone.spi.RefresheableFontColorSettings;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;

class RefresheableFontColorSettingsImpl extends RefresheableFontColorSettings implements DecorateFontColorSettingsMarker {

    final CustomFontColorOptions fontColorOptions;

    public RefresheableFontColorSettingsImpl() {
        this(new SQLCustomFontColorSettings());
    }

    protected RefresheableFontColorSettingsImpl(CustomFontColorOptions fontColorOptions) {
        this.fontColorOptions = fontColorOptions;
    }

    @Override
    public AttributeSet getFontColors(String profile) {
        SimpleAttributeSet attributeSet = new SimpleAttributeSet(fontColorOptions.getFontColors(profile));
        CustomFontColorOptions.setAntiAliasing(attributeSet);

        return attributeSet;
    }

    @Override
    public AttributeSet getTokenFontColors(String tokenName) {
        SimpleAttributeSet attributeSet = new SimpleAttributeSet(fontColorOptions.getTokenFontColors(tokenName));
        CustomFontColorOptions.setAntiAliasing(attributeSet);
        return attributeSet;
    }

    /**
     * Builds a new instance that shares the same options object instead of calling Object.clone,
     * so the copy reads the same settings.
     */
    @Override
    public Object clone() {
        return new RefresheableFontColorSettingsImpl(fontColorOptions);
    }
}
