/*
 * Action listener that forwards every action event to the file diff panel's openInEditor, without
 * reading the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenInEditorListener
    implements ActionListener
{
    OpenInEditorListener(FileDiffPanel filediffpanel)
    {
        target = filediffpanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        target.openInEditor();
    }

    final FileDiffPanel target;
}
