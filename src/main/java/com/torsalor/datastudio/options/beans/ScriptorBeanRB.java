/*
 * Supplies the scriptor options page with a resource bundle whose contents array has no rows, so
 * the bundle holds no keys.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

/**
 * Labels of the scriptor page's properties. ScriptorBean has none yet, so the table is empty.
 */
public class ScriptorBeanRB extends ListResourceBundle
{
        @Override
        protected Object[][] getContents()
        {
                return new Object[0][];
        }
}
