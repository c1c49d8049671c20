/*
 * Tree node whose children mirror the notes of a diagram model. rebuild replaces every child with
 * one NoteNode per note. It runs once at construction and again whenever onResult receives a
 * NoteItem; any other result value is ignored.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

/**
 * Root node and container of note nodes.
 */
public class NoteFolderNode extends KeyedIconItem implements ResultCallback2
{
    private DiagramModel noteSource;

    public NoteFolderNode(DiagramModel noteSource, String name)
    {
        super(name,null);
        this.noteSource = noteSource;
        rebuild();
    }

    @Override
    public JPopupMenu getPopupMenu(SchemaTree2 tree)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();
        // The tree's frame is cast to DiagramEditor, so this menu works only in a tree owned by a
        // diagram editor.
        popup.add(new AcceleratedMenuItem(new NewNoteAction((DiagramEditor)tree.getFrame(), null), "ER_NEW_NOTE"));
        return popup;
    }

    @Override
    public void rebuild()
    {
        // The children are rebuilt from scratch on every call, so earlier NoteNode instances are
        // discarded.
        ArrayList<NoteItem> noteList = noteSource.getNotes();
        ArrayList nodes = new ArrayList();
        for (NoteItem note : noteList)
        {
            nodes.add(new NoteNode(note));
        }
        setChildren(nodes);
    }

    @Override
    public void onResult(Object value)
    {
        if (value instanceof NoteItem)
        {
            rebuild();
        }
    }
}
