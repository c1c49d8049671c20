// Stand-in for the standalone editor library's font and colour settings, which no registry
// serves: the font and colour settings that a MIME lookup can copy (clone) when it refreshes.
// NetBeans' FontColorSettings (RELEASE90) may only be subclassed inside its own settings storage,
// so this type stands beside it; the editor's colours come from the kit's Settings.
package com.torsalor.editor.standalone.spi;

import javax.swing.text.AttributeSet;

public abstract class RefresheableFontColorSettings implements Cloneable {

    public abstract AttributeSet getFontColors(String profile);

    public abstract AttributeSet getTokenFontColors(String tokenName);

    @Override
    public abstract Object clone();
}
