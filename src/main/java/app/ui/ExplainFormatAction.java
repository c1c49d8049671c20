/*
 * When fired, the action shows the query panel's explain tab format text in a TextDialog over the
 * server registration dialog, titled from Messages.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExplainFormatAction extends AbstractAction
{

    /**
     * The string passed in becomes the action's name through the AbstractAction constructor.
     */
    ExplainFormatAction(ServerRegistrationDialog serverregistrationdialog, String s)
    {
        super(s);
        dialog = serverregistrationdialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        TextDialog.showText(dialog, 400, 300, Messages.get("ConnectionDialog.dialog.title.explain title format", "Explain Format"), QueryPanel.getExplainTabFormat());
    }

    final ServerRegistrationDialog dialog;
}
