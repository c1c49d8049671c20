/*
 * Handles drops onto a results editor pane: file lists go to the owner to open, while schema-tree
 * drags and plain text are inserted at the caret. The drop picks the first supported flavor in a
 * fixed order: file list, local schema item, non-local schema item, then string. Only string drops
 * can be switched off, through the general.disabledropineditor option. The caret hooks save the
 * selection and caret visibility in the dot, mark and visible fields, move the caret under the
 * pointer while dragging, and then either restore the old selection or keep the new caret
 * position.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.schematree.SchemaTreeDnD;
import com.torsalor.datastudio.schematree.SchemaTreeDnDTransferable;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/**
 * Drop target for the editor pane. Dropped files are opened; dropped schema
 * names and text are inserted at the caret.
 */
public class EditorDropTarget extends DropTargetSupport
{
    final ResultsTextView owner;
    /**
     * Saved by saveComponentState and read back by the restore methods, so saving has to happen
     * first.
     */
    int dot;
    int mark;
    boolean visible;

    public EditorDropTarget(ResultsTextView owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * When the drop happens, this method is called.
     */
    @Override
    public void drop(DropTargetDropEvent event)
    {
        try
        {
            DataFlavor fileListFlavor = DataFlavor.javaFileListFlavor;
            DataFlavor stringFlavor = DataFlavor.stringFlavor;
            Transferable tr = event.getTransferable();
            // Events whose source is not a DropTarget go to the superclass handling unchanged.
            if (event.getSource() instanceof DropTarget)
            {
                String insert = null;
                // File lists are checked first, so a drag carrying both files and text opens the
                // files and inserts nothing.
                if (event.isDataFlavorSupported(fileListFlavor))
                {
                    event.acceptDrop(DnDConstants.ACTION_LINK);
                    List files = (List) tr.getTransferData(fileListFlavor);
                    owner.openDroppedFile(files);
                    event.dropComplete(true);
                    return;
                }
                else if (event.isDataFlavorSupported(SchemaTreeDnDTransferable.localFlavor))
                {
                    SchemaTreeDnD dragObj = (SchemaTreeDnD) tr.getTransferData(SchemaTreeDnDTransferable.localFlavor);
                    insert = "";
                    // With the alt key held, the name gets a comma and space in front; dragging a
                    // name ORDERS inserts ", ORDERS".
                    if (dragObj.getAltKey())
                        insert += ", ";
                    insert += dragObj.getName();
                    event.acceptDrop(DnDConstants.ACTION_LINK);
                    // Inserts at the current caret position, which updateInsertionLocation sets to
                    // the pointer location during the drag.
                    int pos = owner.getEditorPane().getCaretPosition();
                    owner.getEditorPane().getDocument().insertString(pos, insert, null);
                    event.dropComplete(true);
                    return;
                }
                else
                {
                    // Same insertion as the local flavor, for a schema item delivered through the
                    // non-local flavor.
                    if (event.isDataFlavorSupported(SchemaTreeDnDTransferable.nonLocalFlavor))
                    {
                        SchemaTreeDnD dragObj = (SchemaTreeDnD) tr.getTransferData(SchemaTreeDnDTransferable.nonLocalFlavor);
                        insert = "";
                        if (dragObj.getAltKey())
                            insert += ", ";
                        insert += dragObj.getName();
                        event.acceptDrop(DnDConstants.ACTION_LINK);
                        int pos = owner.getEditorPane().getCaretPosition();
                        owner.getEditorPane().getDocument().insertString(pos, insert, null);
                        event.dropComplete(true);
                        return;
                    }
                    if (event.isDataFlavorSupported(stringFlavor))
                    {
                        // The option defaults to false, so text is inserted unless it is turned
                        // on; when it is on, or no flavor matches, the method returns without
                        // accepting or completing the drop.
                        if (!OptionSettings.getPropertyBool("general.disabledropineditor", false))
                        {
                            insert = (String)tr.getTransferData(stringFlavor);
                            event.acceptDrop(DnDConstants.ACTION_LINK);
                            int pos = owner.getEditorPane().getCaretPosition();
                            owner.getEditorPane().getDocument().insertString(pos, insert, null);
                            event.dropComplete(true);
                            return;
                        }
                    }
                }
            }
            else
                super.drop(event);
        }
        catch (Exception e)
        {
            // A failure while reading the transfer data or inserting is only printed; dropComplete
            // is not called in that case.
            e.printStackTrace();
        }
    }

    /**
     * Save the caret state.
     */
    @Override
    protected void saveComponentState(JComponent c)
    {
        JTextComponent tc = (JTextComponent) c;
        Caret caret = tc.getCaret();
        dot = caret.getDot();
        mark = caret.getMark();
        visible = caret.isVisible();
        // The caret is forced visible so the insertion point shows while dragging.
        caret.setVisible(true);
    }

    /**
     * Restore the caret-related state.
     */
    @Override
    protected void restoreComponentState(JComponent c)
    {
        JTextComponent tc = (JTextComponent) c;
        Caret caret = tc.getCaret();
        // setDot(mark) and then moveDot(dot) rebuild the saved selection with its anchor at mark;
        // mark 3 and dot 8 restore the selection from 3 to 8 with the caret at 8.
        caret.setDot(mark);
        caret.moveDot(dot);
        caret.setVisible(visible);
    }

    /**
     * Restore the caret state.
     */
    @Override
    protected void restoreComponentStateForDrop(JComponent c)
    {
        JTextComponent tc = (JTextComponent) c;
        Caret caret = tc.getCaret();
        // Only visibility is restored; the caret stays where the drop placed it.
        caret.setVisible(visible);
    }

    /**
     * Display the caret at the current position.
     */
    @Override
    protected void updateInsertionLocation(JComponent c, Point p)
    {
        JTextComponent tc = (JTextComponent) c;
        // viewToModel turns the pointer location into a document offset.
        tc.setCaretPosition(tc.viewToModel(p));
    }
}
