/*
 * Menu action registered as "KEY_ASSIST" that opens a new key-mapping frame, owned by the
 * workspace frame, each time it runs.
 */
package app.ui;

import com.torsalor.datastudio.options.KeyMappingFrame;

import java.awt.event.ActionEvent;

public class KeyAssistAction extends AppAction
{
    public KeyAssistAction()
    {
        super("KEY_ASSIST");
    }

    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent e)
    {
        new KeyMappingFrame(frame).setVisible(true);
    }
}
