// Stand-in for the NetBeans 6 editor's SettingsDefaults, written from this project's callers.
package org.netbeans.editor;

import java.awt.Font;

/**
 * Holds only the default font, whereas NetBeans 6's class holds many more defaults.
 */
public class SettingsDefaults {
    public static final Font defaultFont = new Font(Font.MONOSPACED, Font.PLAIN, 13);
}
