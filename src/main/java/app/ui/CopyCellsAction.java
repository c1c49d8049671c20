/*
 * Menu action labeled Copy that hands a fixed array of diagram cells to GraphClipboard, together
 * with the diagram's context.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Copies the given graph cells to GraphClipboard, as the diagram's Copy does for its selection.
 */
public class CopyCellsAction extends AbstractAction {

    private DiagramEditor editor;

    private Object[] cells;

    /**
     * The cells are fixed when the action is built; the graph's selection is not read again when
     * it runs.
     */
    public CopyCellsAction(DiagramEditor editor, Object... cells) {
        super(Messages.get("ERCopyAction.menu.copy", "Copy"));
        this.editor = editor;
        this.cells = cells;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The context is read from the editor's current diagram each time the action runs, unlike
        // the cells, which are fixed.
        GraphClipboard.setSelection(editor.getDiagram().getContext(), cells);
    }
}
