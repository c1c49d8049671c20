/*
 * Swing action with the given name and icon that calls the editor's paste whenever it fires,
 * without inspecting the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PasteAction2 extends AbstractAction {
    final ManualActivationDialog editor;

    PasteAction2( ManualActivationDialog editor, String name, Icon icon ) {
        super(name, icon);
        this.editor = editor;
    }

    @Override
    public void actionPerformed( ActionEvent e ) {
        editor.paste();
    }
}
