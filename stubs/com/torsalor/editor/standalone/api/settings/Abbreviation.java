// Stand-in for the standalone editor library's abbreviation, which no registry serves. Written
// from this project's callers: the abbreviation typed, the text it expands to, and a description.
package com.torsalor.editor.standalone.api.settings;

public class Abbreviation {
    private final String abbreviation;
    private final String expandedText;
    private final String description;

    public Abbreviation(String abbreviation, String expandedText, String description) {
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

    public String getDescription() {
        return description;
    }
}
