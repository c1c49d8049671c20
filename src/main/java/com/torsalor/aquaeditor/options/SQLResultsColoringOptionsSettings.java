/*
 * Static colorings for SQL results text. The statement and error setters replace the whole
 * Coloring with one that uses the bold font and the given colour, while the initial statement and
 * error colorings have no font.
 */
package com.torsalor.aquaeditor.options;

import java.awt.Color;
import java.awt.Font;

import org.netbeans.editor.Coloring;
import org.netbeans.editor.SettingsDefaults;

public class SQLResultsColoringOptionsSettings {
    private static boolean _isSyntaxColorEnabled = true;
    /**
     * Both fonts are derived once, when the class initialises, from the default font held in
     * SettingsDefaults at that moment. A later change to that default does not reach them.
     */
    private static Font _boldFont = SettingsDefaults.defaultFont.deriveFont(Font.BOLD);
    private static Font _italicFont = SettingsDefaults.defaultFont.deriveFont(Font.ITALIC);
    private static Coloring _textColoring = new Coloring(null, Color.BLACK, null);
  // SQL statement coloring 
    private static Coloring sqlStmtColoring =  new Coloring(null, 2, Color.BLUE, null);
  // SQL error coloring 
    private static Coloring sqlErrorColoring = new Coloring(null, 2, Color.RED, null);

    private static Coloring _blackColoring = new Coloring(null, 2, Color.black, null);

    
    public static void setSyntaxColor(boolean isSyntaxColorEnabled) {
        _isSyntaxColorEnabled = isSyntaxColorEnabled;
    }

    public static void setSQLStmtColoring(java.awt.Color clr)
    {
        // Each call builds a new Coloring instead of changing the old one. Only the colour comes
        // from the caller, and the font is always the bold one.
        sqlStmtColoring = new Coloring( _boldFont, 2, clr, null);
    }
    public static void setSQLErrorColoring(java.awt.Color clr)
    {
        sqlErrorColoring = new Coloring( _boldFont, 2, clr, null);
    }
}
