/*
 * Runs the inherited nickname drop step and, when a script was generated, puts it into a query
 * window with setText rather than insertText.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptNicknameDropAction extends GenerateNicknameDropScriptAction
{
    public ScriptNicknameDropAction()
    {
        super("SCRIPT_NICKNAME_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame window, ActionEvent e)
    {
        super.performAction(window, e);

        if (generatedScript != null)
        {
            QueryPanel queryWindow = ScriptUtils.openQueryWindow(window, owner, false);
            // When openQueryWindow gives no panel, the script is dropped without a message.
            if (queryWindow != null)
            {
                queryWindow.setText(generatedScript);
                queryWindow = null;
            }
        }
    }
}
