/*
 * Opens the options dialog at its general page for the given workspace window each time this
 * action runs.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionDialog;

import java.awt.event.ActionEvent;

public final class OptionsAction extends AppAction
{
    public OptionsAction()
    {
        super("OPTIONS");
    }

    @Override
    public void performAction(WorkspaceFrame expTool, ActionEvent ae)
    {
        OptionDialog.open(expTool, OptionDialog.PAGE_GENERAL);
    }
}
