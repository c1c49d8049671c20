/*
 * Preset relation-creation tool for one-to-many relations, with its own label and icon.
 */
package app.ui;

public class AddOneToManyAction extends RelationCreationTool
{
	public AddOneToManyAction()
	{
		super(Messages.get("AddRelationAction.one.to.many", "One to Many"), IconLoader.loadElegantIcon("er/one-to-many.png"), RelationType.ONE_TO_MANY, true, false);
	}	
}
