package app.ui;

import java.awt.event.ActionEvent;

/**
 * The schema XML action.
 * 
 */
public class SchemaXmlAction extends AppAction
{
    public SchemaXmlAction()
    {
        // Action key passed to AppAction. The action is registered, but perform has no body.
        super("SCHEMA_XML");
    }

    /**
     * Performs no work.
     * 
     * @param frame
     *            the associated database frame
     * @param evt
     *            the accompanying event
     */
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent evt)
    {
    }
}
