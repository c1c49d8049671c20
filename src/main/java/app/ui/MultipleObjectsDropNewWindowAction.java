/*
 * Drop-objects action registered under its own action key, with all behaviour inherited.
 */
package app.ui;

public class MultipleObjectsDropNewWindowAction extends DropObjectsAction
{
	public MultipleObjectsDropNewWindowAction()
	{
		super("SCRIPT_MULTIPLE_OBJRCTS_DROP_NEWWIN");
	}
}
