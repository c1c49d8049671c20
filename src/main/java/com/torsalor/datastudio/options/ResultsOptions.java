/*
 * Reads the grid results display options through OptionSettings: whether alternate rows are
 * shaded, and the background and foreground colors for those rows. When no color is stored under a
 * key, each color getter falls back to a color taken from the current ColorTheme.
 */
package com.torsalor.datastudio.options;

import java.awt.Color;

import app.ui.ColorTheme;

public class ResultsOptions
{
    public static boolean isAlternateRowColor() {
        return OptionSettings.getPropertyBool("gridresults.alternaterowcolor", false);
    }
    
    public static Color getAlternateRowBackground() {
        final Color propertyColor = OptionSettings.getPropertyColor("gridresults.alternatebackground", null);
        if (propertyColor == null) {
            // With no stored color, the background is computed by ColorTheme.blend from the
            // theme's background and foreground, given the value 248.
            return ColorTheme.blend(248, ColorTheme.getBackground(), ColorTheme.getForeground());
        }
        return propertyColor;
    }
    
    public static Color getAlternateRowForeground() {
        final Color propertyColor = OptionSettings.getPropertyColor("gridresults.alternateforeground", null);
        if (propertyColor == null) {
            return ColorTheme.getForeground();
        }
        return propertyColor;
    }
}
