// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

/** The folder editor under its own context, for values that name a folder. */
public class FolderNameCellEditor extends FolderCellEditor {
    public static final EditorContext CONTEXT = new EditorContext("FolderName");
}
