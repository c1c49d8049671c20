// Stand-in for the NetBeans 6 editor's ExtSettingsDefaults, written from this project's callers.
package org.netbeans.editor.ext;

import java.awt.Color;

import org.netbeans.editor.Coloring;
import org.netbeans.editor.SettingsDefaults;

public class ExtSettingsDefaults extends SettingsDefaults {
    public static final Coloring defaultHighlightCaretRowColoring = new Coloring(null, null, new Color(232, 242, 254));
    public static final Color defaultSelectionForeColor = Color.white;
    public static final Color defaultSelectionBackColor = new Color(51, 102, 204);
}
