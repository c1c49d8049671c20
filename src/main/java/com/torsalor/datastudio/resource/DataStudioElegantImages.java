/*
 * ResourceBundle whose handleGetObject never returns null. Because of that, getObject and
 * getString succeed for any key instead of throwing MissingResourceException, while getKeys
 * reports no keys at all.
 */
package com.torsalor.datastudio.resource;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * The image bundle that EditorResources loads: maps an icon key to the dotted name of its image.
 * The program's images are not shipped, so every key maps to one blank placeholder.
 */
public class DataStudioElegantImages extends ResourceBundle {

    private static final String BLANK = "com.torsalor.datastudio.resource.blank.png";

    @Override
    protected Object handleGetObject(String key) {
        // The key is ignored; every lookup yields this one name.
        return BLANK;
    }

    @Override
    public Enumeration<String> getKeys() {
        // Empty, so keySet on this bundle lists nothing even though every lookup succeeds.
        return Collections.emptyEnumeration();
    }
}
