// Stand-in for the standalone editor library's font and colour settings, which no registry
// serves: NetBeans' FontColorSettings that a MIME lookup can copy (clone) when it refreshes.
package com.torsalor.editor.standalone.spi;

import org.netbeans.api.editor.settings.FontColorSettings;

public abstract class RefresheableFontColorSettings extends FontColorSettings implements Cloneable {

    @Override
    public abstract Object clone();
}
