package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import app.ui.FocusSelectAction;

/**
 * This class stops cell editing.
 *
 */
public class StopEditingAction extends FocusSelectAction
{
	protected JTable _table;

	/**
	 * Constructor
	 * @param component	the component to target
	 * @param table		the table to target
	 */
	public StopEditingAction( JComponent component, JTable table)
	{
		super( component);

		_table = table;
	}

	/**
	 * Stops any active cell editing before running the inherited action.
	 */
	public void actionPerformed( ActionEvent event)
	{
		// An edit in progress is committed before the inherited action runs. If stopCellEditing
		// refuses and returns false, that result is ignored and the inherited action still runs.
		TableCellEditor editor = _table.getCellEditor();
		if( editor != null)
		{

			editor.stopCellEditing();
		}
		super.actionPerformed( event);
	}
}
