/*
 * Menu action that opens the primary key constraint editor for one table; it is enabled only while
 * it holds a table that contains no special object.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class PrimaryKeyCreateAction extends AbstractAction
{

	private DiagramEditor database;
	private Table table;

	/**
	 * <p>
	 * Constructor.
	 * </p>
	 */
	public PrimaryKeyCreateAction(DiagramEditor database, Table table)
	{
		super(Messages.get("NewPrimaryKeyConstraintAction.name", "New Primary Key Constraint..."));
		this.database = database;
		setTable(table);
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		PrimaryKeyConstraintEditor.showEditor(database, table, null);
	}

	/**
	 * Assigns the currently selected table.
	 */
	public void setTable(Table table)
	{
		this.table = table;
		// The enabled state is recomputed on every call, so passing a null table disables the
		// action.
		setEnabled((this.table != null) && !ConstraintBase.containsSpecialObject(this.table));
	}

}
