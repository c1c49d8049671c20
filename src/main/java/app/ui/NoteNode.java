package app.ui;

import javax.swing.JPopupMenu;

/**
 * Tree node for a diagram note: its label is the note text shortened to 50 characters, and its
 * context menu offers new note, show or hide, delete and properties, each in its own group.
 * getModel exposes the note item. onResult marks the node changed only when the reported object is
 * this node's own note.
 */
public class NoteNode extends BaseTreeNode implements ModelProvider, ResultCallback2 {
    public static final int MAX_NAME_LENGTH = 50;
    NoteItem source;

    public NoteNode(NoteItem source) {
        super(source, NoteItem.NOTE_ICON, NoteItem.NOTE_ICON);
        this.source = source;
    }

    @Override
    public String toString() {
        return getName();
    }

    public String getName() {
        String name = source.getText();

        // A 60-character text shows its first 50 characters plus "...", 53 in all; null text gives
        // a null name.
        if (name != null && name.length() > MAX_NAME_LENGTH) {
            name = name.substring(0, MAX_NAME_LENGTH) + "...";
        }
        return name;
    }

    @Override
    public JPopupMenu getPopupMenu(SchemaTree2 tree) {
        // The tree's frame must be the diagram editor, or this cast throws.
        DiagramEditor frame = (DiagramEditor) tree.getFrame();
        WrappingPopupMenu menu = new WrappingPopupMenu();
        menu.add(new AcceleratedMenuItem(new NewNoteAction(frame, null), "ER_NEW_NOTE"));

        menu.addSeparator();
        menu.add(new AcceleratedMenuItem(ShowHideAction.createForNode(frame, tree), "ER_SHOW_HIDE"));

        menu.addSeparator();
        menu.add(new AcceleratedMenuItem(new DeleteAction3(tree), "ER_DELETE"));

        menu.addSeparator();
        // The properties entry acts on this node within the diagram frame taken from the tree.
        menu.add(new AcceleratedMenuItem(new NodeItemAction(this, Messages.get("ERTextNode.menu Properties", "Properties"), frame), "ER_PROPERTIES"));
        return menu;
    }

    @Override
    public NodeItem getModel() { return source; }

    @Override
    public void onResult(Object object) {
        // Identity comparison: only the very same NoteItem instance triggers a refresh.
        if (object == source) {
            notifyNodeChanged();
        }
    }
}
