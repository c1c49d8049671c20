/*
 * Version control menu whose popup is rebuilt each time it opens: customize clears it and fills it
 * from a FileTreeController built for the selection in the frame's current schema tree.
 * addVersionItems fills a given popup for a tree's selection, passing the menu title, and then
 * adds a separator.
 */
package app.ui;

import com.jidesoft.swing.JideMenu.PopupMenuCustomizer;

import javax.swing.Action;
import javax.swing.JPopupMenu;

public class VersionControlMenu extends ActionMenu implements PopupMenuCustomizer {

    private FrameActionListener session;

    public VersionControlMenu(FrameActionListener sg) {
        super(getTitle());
        session = sg;
        
        // Registering itself makes JIDE call customize before the popup shows, so the entries
        // follow the current selection.
        setPopupMenuCustomizer(this);
    }

    public static String getTitle() {
        return Messages.get("VControlMenu.name", "Version Control");
    }

    public void customize(JPopupMenu m) {
        m.removeAll();

        FileTreeController ftc = buildVersionMenu(session);
        ftc.populatePopupMenu(m);
    }

    public static void addVersionItems(SchemaTree2 q, JPopupMenu m) {
        FileTreeController ftc = FileTreeController.create(q.getSelection());
        ftc.populatePopupMenu(m, getTitle());
        m.addSeparator();
    }

    public static FileTreeController buildVersionMenu(FrameActionListener sg) {
        WorkspaceFrame frame = sg.getFrame();
        // The docked frame at getDocumentLimit must be a TreeSelection, otherwise this cast throws
        // ClassCastException.
        TreeSelection currentTree = (TreeSelection) frame.getDockedFrame(frame.getDocumentLimit());
        SchemaTree2 ttw = currentTree.getTable();
        ttw.getSelectedNode();
        ObjectSelection oc = ttw.getSelection();
        FileTreeController ftc = FileTreeController.createForContext(MountPoint.findForSelection(oc), oc);
        return ftc;
    }
    
    /**
     * The action gets a null event and runs only while enabled, so it must accept a null event.
     */
    protected static void runIfEnabled(Action action) {
        if (action.isEnabled())
            action.actionPerformed(null);
    }

}
