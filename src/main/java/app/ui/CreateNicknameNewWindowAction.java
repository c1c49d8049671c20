/*
 * Generates the nickname CREATE script through the parent action, then shows the resulting script
 * in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class CreateNicknameNewWindowAction extends GenerateNicknameCreateScriptAction {

    public CreateNicknameNewWindowAction(){
        super("SCRIPT_NICKNAME_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {

        super.performAction(context, e) ;
        openInNewWindow(context, this.script);
    }
}
