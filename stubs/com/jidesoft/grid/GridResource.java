// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/** The texts of the grid classes. */
public class GridResource {
    public static ResourceBundle getResourceBundle(Locale locale) {
        // This stub ignores the locale and holds only two texts, unlike JIDE's localized bundle.
        return new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][] {{"Sort.ascending", "Sort Ascending"}, {"Sort.descending", "Sort Descending"}};
            }
        };
    }
}
