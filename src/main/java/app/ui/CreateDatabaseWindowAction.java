package app.ui;

import java.awt.event.ActionEvent;

/**
 * Action handler for create database option.
 */
public class CreateDatabaseWindowAction extends GenerateDatabaseCreateScriptAction
{
    /**
     * Default constructor.
     */
    public CreateDatabaseWindowAction()
    {
        super("SCRIPT_DATABASE_CREATE_NEWWIN");
    }

    /**
     * Performs the action and opens the generated script in a new window.
     * 
     * @param cp The frame the action runs in.
     * @param event The event object.
     */
    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent event)
    {
        // The superclass fills script first; openInNewWindow receives whatever it left, including
        // null.
        super.performAction(cp, event);
        
        openInNewWindow(cp, script);
    }
}
