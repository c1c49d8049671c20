/*
 * Declares one options category, GENERAL, and puts no property-to-category entries into its map,
 * so categoriesHash returns an empty shared map while categories returns a one-element array.
 */
package com.torsalor.datastudio.options.beans;

import java.util.LinkedHashMap;

import app.ui.Messages;

public class ScriptorBean implements ABean {
    public final static String GENERAL = Messages.get("ScriptorBean.categoryGeneral", "General");

    private static String categoryNames[] = {GENERAL};

    // Initialize hash
    private static LinkedHashMap<String, String> categoryByKey = new LinkedHashMap<>();

    public LinkedHashMap<String, String> categoriesHash() {
        return categoryByKey;
    }

    public String[] categories() {
        return categoryNames;
    }

}
