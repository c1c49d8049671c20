/*
 * Menu action labelled from the ERPropertiesAction.menu.properties message, with "Properties" as
 * the default argument. On activation it attaches the given DiagramEditor to the graph of its
 * GraphEditorHost.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Popup menu action of one diagram cell: opens the properties of the item behind the cell, as
 * PropertiesAction does for the selected item.
 */
public class GraphCellPropertiesAction extends AbstractAction {

	private final DiagramEditor editor;
	private final GraphEditorHost cell;

	public GraphCellPropertiesAction(DiagramEditor editor, GraphEditorHost cell) {
		super(Messages.get("ERPropertiesAction.menu.properties", "Properties"));
		this.editor = editor;
		this.cell = cell;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		cell.getGraph().attach(editor);
	}
}
