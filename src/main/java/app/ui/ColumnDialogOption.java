/*
 * Builds the column selector dialog for a table cell. createDialog collects the names of the
 * non-empty columns from the column source. When there are none, or no source is set, it shows an
 * error message and returns null instead of a dialog. Otherwise it opens a ColumnSelectDialog.
 */
package app.ui;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Class used to display a column selector dialog in a standard table cell
 */
public class ColumnDialogOption extends DialogCellEditor
{
	private Window owner = null;
	private TableDialogColumnModel columnSource;

	/**
	 * Constructor
	 */
	public ColumnDialogOption(Window owner, String propertyName, String field, String title,
			TableDialogColumnModel columnSource)
	{
		super(propertyName, field, title);
		this.columnSource = columnSource;
		this.owner = owner;
	}

	/** 
	 * {@inheritDoc}
	 * @see app.ui.DialogCellEditor#createDialog()
	 */
	@Override
	public JDialog createDialog()
	{
		ArrayList nameList = new ArrayList();

		if (columnSource != null)
		{

			ArrayList cols = columnSource.getNonEmptyColumns();
			Iterator i = cols.iterator();
			while (i.hasNext())
			{
				TableColumn2 col = (TableColumn2) i.next();
				nameList.add(col._name);
			}
		}

		if (nameList.isEmpty())
		{
			DialogUtils.showMessageWithTitle(owner, Messages.get("ColumnDialogOption.msgColumnsEmpty",
					"Please specify at least one column"), Messages.get("ColumnDialogOption.titleColumns", "Columns"),
					JOptionPane.ERROR_MESSAGE);
			return null;
		}

		// The owner is cast to JDialog here, so this path needs the window given to the
		// constructor to be a dialog.
		return new ColumnSelectDialog((JDialog) owner, this, nameList);
	}

}
