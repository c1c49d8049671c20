/*
 * Handles drops onto an AbstractDropPanel's editor pane. drop tests flavors in a fixed order: a
 * file list goes to owner.dropItems, while a schema-tree item (local or non-local flavor) or,
 * unless the general.disabledropineditor option is set, plain text is inserted at the caret.
 * Events whose source is not a DropTarget go to the superclass. saveComponentState stores the
 * caret's dot, mark and visibility in fields, which both restore methods then read.
 * restoreComponentState brings back the old selection, while restoreComponentStateForDrop resets
 * only visibility and keeps the caret where updateInsertionLocation put it.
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

public class TextComponentDropHandler extends ComponentDropHandler {
    AbstractDropPanel owner;
    /**
     * Filled by saveComponentState; until it runs they hold 0, 0 and false.
     */
    int dot, mark;
    boolean visible;

    public TextComponentDropHandler(AbstractDropPanel owner) {
        this.owner = owner;
    }

    public void drop( DropTargetDropEvent event) {
        try {
            DataFlavor fileListFlavor = DataFlavor.javaFileListFlavor;
            DataFlavor stringFlavor = DataFlavor.stringFlavor;
            Transferable tr = event.getTransferable();

            if (event.getSource() instanceof DropTarget) {

                // File lists are tested first, so a drag that also offers text is treated as
                // files.
                if (event.isDataFlavorSupported(fileListFlavor)) {
                    event.acceptDrop(DnDConstants.ACTION_LINK);

                    java.util.List fileList = (java.util.List) tr.getTransferData(fileListFlavor);
                    owner.dropItems(fileList);

                    event.dropComplete(true);
                } else if (event.isDataFlavorSupported(SchemaTreeDnDTransferable.localFlavor)) {
                    SchemaTreeDnD stdnd = (SchemaTreeDnD) tr.getTransferData(SchemaTreeDnDTransferable.localFlavor);
                    String prefix = "";
                    // With the alt-key flag set, a ", " prefix is added, so a dragged name ORDERS
                    // is inserted as ", ORDERS".
                    if (stdnd.getAltKey()) {
                        prefix = ", ";
                    }
                    String name = prefix + stdnd.getName();
                    event.acceptDrop(DnDConstants.ACTION_LINK);
                    // The caret offset is the one updateInsertionLocation last set from the
                    // pointer position.
                    int caret = owner.getEditorPane().getCaretPosition();
                    owner.getEditorPane().getDocument().insertString(caret, name, null);
                    event.dropComplete(true);
                } else if (event.isDataFlavorSupported(SchemaTreeDnDTransferable.nonLocalFlavor)) {
                    SchemaTreeDnD stdnd = (SchemaTreeDnD) tr.getTransferData(SchemaTreeDnDTransferable.nonLocalFlavor);
                    String prefix = "";
                    if (stdnd.getAltKey()) {
                        prefix = ", ";
                    }
                    String name = prefix + stdnd.getName();
                    event.acceptDrop(DnDConstants.ACTION_LINK);
                    int caret = owner.getEditorPane().getCaretPosition();
                    owner.getEditorPane().getDocument().insertString(caret, name, null);
                    event.dropComplete(true);
                } else if (event.isDataFlavorSupported(stringFlavor) && !OptionSettings.getPropertyBool("general.disabledropineditor", false)) {

                    String message = (String) tr.getTransferData(stringFlavor);

                    event.acceptDrop(DnDConstants.ACTION_LINK);

                    int caret = owner.getEditorPane().getCaretPosition();
                    owner.getEditorPane().getDocument().insertString(caret, message, null);

                    event.dropComplete(true);

                }
            } else {
                super.drop(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void saveComponentState(JComponent jComponent) {
        // The component must be a JTextComponent or the cast throws. Dot and mark are both saved
        // so the selection can be rebuilt, and the caret is then forced visible to show the
        // insertion point.
        JTextComponent comp = (JTextComponent) jComponent;
        Caret caret = comp.getCaret();
        dot = caret.getDot();
        mark = caret.getMark();
        visible = caret.isVisible();

        caret.setVisible(true);
    }

    protected void restoreComponentState(JComponent jComponent) {
        JTextComponent comp = (JTextComponent) jComponent;
        Caret caret = comp.getCaret();
        // setDot(mark) followed by moveDot(dot) rebuilds the selection with its original anchor,
        // e.g. mark 4 and dot 10 select 4–10 with the caret at 10; setDot(dot) alone would clear
        // the selection.
        caret.setDot(mark);
        caret.moveDot(dot);
        caret.setVisible(visible);
    }

    protected void restoreComponentStateForDrop(JComponent jComponent) {
        JTextComponent comp = (JTextComponent) jComponent;
        Caret caret = comp.getCaret();
        caret.setVisible(visible);
    }

    protected void updateInsertionLocation(JComponent jComponent, Point point) {
        JTextComponent comp = (JTextComponent) jComponent;
        // viewToModel maps the pointer's pixel location to a document offset, and the string
        // inserts in drop use the caret placed there.
        comp.setCaretPosition(comp.viewToModel(point));
    }

}
