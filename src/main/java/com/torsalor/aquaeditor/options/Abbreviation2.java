/*
 * Holds one abbreviation: the key the user types, the text it expands to and a description. The
 * key is set only in the constructor, while the text and description can be changed afterwards.
 */
package com.torsalor.aquaeditor.options;

public class Abbreviation2 {
    private String abbreviation;
    private String expandedText;
    private String description;

    public Abbreviation2(String abbreviation, String expandedText, String description) {
        this.abbreviation = abbreviation;
        this.expandedText = expandedText;
        this.description = description;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getExpandedText() {
        return expandedText;
    }

    public void setExpandedText(String expandedText) {
        this.expandedText = expandedText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Joins the three fields with colons and shows nulls as "null". A field that itself
        // contains a colon cannot be told apart when the result is split.
        return abbreviation + ":" + expandedText + ":" + description;
    }

}
