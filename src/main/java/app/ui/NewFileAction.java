/*
 * Starts a new file in the active editor view when it is a query panel or a results text view, and
 * saves product settings afterwards. When no document is active, it shows an information message
 * instead.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public final class NewFileAction extends AppAction {

    public NewFileAction()
    {
        super("NEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent actionevent)
    {
        // Null when no document window is active, which leads to the message branch below.
        CPanelView panelview = frame.getActiveDocument();
        if(panelview != null)
        {
            boolean doNotPrompt = OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false);
            // Only these two view types are handled; any other active view makes the action do
            // nothing.
            if(panelview instanceof QueryPanel)
            {
                ((QueryPanel)frame.getActiveDocument()).newDocument(ProductSettings.getInstance2().readProperties(), "document.dialog", doNotPrompt);
                // Settings are saved only after newDocument has used the properties read from the
                // same ProductSettings instance.
                ProductSettings.getInstance2().saveSettings();
            } else
            if(panelview instanceof ResultsTextView)
            {
                ((ResultsTextView)frame.getActiveDocument()).newDocument(ProductSettings.getInstance2().readProperties(), "document.dialog", doNotPrompt);
                ProductSettings.getInstance2().saveSettings();
            }
        } else
        {
            DialogUtils.showMessageWithTitle(frame, Messages.get("New.msgOpenQueryAnalyzer", "You must first open a Query Analyzer window."), Messages.get("New.titleNewFile", "New File"), JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
