// Stand-in for the NetBeans 6 editor's ExtEditorUI (the extended editor UI handed to a kit's factories), written from this project's callers.
package org.netbeans.editor.ext;

import org.netbeans.editor.EditorUI;

/**
 * Adds nothing to EditorUI, whereas NetBeans 6's ExtEditorUI also supplies completion and popups.
 */
public class ExtEditorUI extends EditorUI {
}
