package app.ui;

/**
 * Custom breakpoint item that can be deleted.
 */
public class DeletableItem extends Breakpoint2
{
	/** If set true, then it has been marked as deleted. */
	private boolean deleted = false;

	/**
	 * Creates an instance of custom breakpoint.
	 *
	 * @param row number of the row in the sql statement where the statement is located
	 * @param name name of the procedure containing the breakpoint
	 * @param column number of the column where the statement is located
	 * @param enabled if true then the breakpoint is enabled
	 */
	public DeletableItem(int row, QualifiedObjectName name, int column, boolean enabled)
	{
		super(row, name, column, enabled);
	}

	/**
	 * Creates an instance of custom breakpoint.
	 *
	 * @param obj object name that the breakpoint belongs to.
	 * @param line number of the line in the object.
	 */
	public DeletableItem(QualifiedObjectName obj, int line)
	{
		super(obj, line);
	}

	/**
	 * Sets the deleted flag.
	 *
	 * @param flag delete flag
	 */
	public void setDeleted(boolean flag)
	{
		this.deleted = flag;
	}

	/**
	 * Checks if it has been enabled.
	 *
	 * @see app.ui.Breakpoint2#isEnabled
	 * @return true, if it has not been deleted and breakpoint enabled
	 */
	public boolean isEnabled()
	{
		// A deleted breakpoint is never enabled. setDeleted(false) restores the enabled state of
		// the superclass.
		return !deleted && super.isEnabled();
	}
}
