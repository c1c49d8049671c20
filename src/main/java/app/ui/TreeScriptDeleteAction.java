/*
 * Deletes the selection of the schema tree held by the docked frame. It reuses the document limit
 * as the frame index, builds a DeleteSelectionAction on that tree and runs it directly.
 */
package app.ui;

import com.common.ui.tree.filesystem.DeleteSelectionAction;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class TreeScriptDeleteAction extends AppAction
{

    //
    // Static Fields
    //
    
    public static final String TITLE = Messages.get("ScriptDelete.title","Delete");

    //
    // Constructors
    //
    
    public TreeScriptDeleteAction()
    {
        super("TREE_SCRIPT_DELETE");
    }
    
    //
    // Internal Methods
    //
    
    @Override
    public  void performAction(WorkspaceFrame host, ActionEvent e)
    {
        int docType = host.getDocumentLimit();
        
        // Only the first three document types hold a deletable tree
        if (docType == 0 || docType == 1 || docType == 2)
        {
            // The same value that chose the case is used as the index of the docked frame.
            DockableEditorFrame df = host.getDockedFrame(docType);
            
            // Frames of any other type are ignored.
            if (df instanceof TreeSelection)
            {
                SchemaTree2 tree = ((TreeSelection)df).getTable();
                // A new DeleteSelectionAction is built on every call and is bound to this tree
                // only.
                Action action = new DeleteSelectionAction(tree);
                // The delete runs only while the action reports itself enabled. A null event is
                // passed because no event triggered it.
                if (action.isEnabled())
                    action.actionPerformed(null);
            }
        }
    }
}
