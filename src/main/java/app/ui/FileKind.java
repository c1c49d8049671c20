/*
 * Entry kinds whose display texts are looked up from Messages once, when the enum is initialised,
 * with English text as the fallback.
 */
package app.ui;

/**
 * What an entry of a compared directory is. toString gives the text of the type column.
 */
public enum FileKind {
    FILE(Messages.get("FileKind.File", "File")),
    DIRECTORY(Messages.get("FileKind.Directory", "Directory")),
    HIDDEN(Messages.get("FileKind.Hidden", "Hidden")),
    OTHER(Messages.get("FileKind.Other", "Other"));

    private final String displayText;

    FileKind(String displayText) {
        this.displayText = displayText;
    }

    @Override
    public String toString() {
        return displayText;
    }
}
