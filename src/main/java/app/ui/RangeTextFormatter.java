/*
 * Builds create, drop and alter script text for a schema diff row whose compared objects are
 * ViewEntry values. Each of the three script methods passes a source/target pair to formatRange,
 * which hands it to ObjectScriptBuilder.generateScript along with the row's indent, quote
 * characters and resolved schema name. A missing side is passed as null. Each method returns null
 * when its condition does not hold.
 */
package app.ui;

public class RangeTextFormatter extends ObjectDiffRow
{

	public RangeTextFormatter(SchemaSyncScriptBuilder builder, SchemaDiffRow parent, int lowIndex, int highIndex)
	{
		super(builder, parent, lowIndex, highIndex);

	}

	@Override
	public String getCreateScript()
	{
		String highText = null;
		// Since && binds tighter than ||, this reads isFrom2Only() || (isBothDifferent() &&
		// !hasChanges()). A differing pair with no changes therefore gets both a create and a drop
		// script, while one with changes gets only an alter script.
		if (isFrom2Only() || isBothDifferent() && !hasChanges())
		{
			ViewEntry low = null;
			ViewEntry high = (ViewEntry) targetSchemaObject();
			highText = formatRange(low, high);
		}

		return highText;
	}

	@Override
	public String getDropScript()
	{
		String lowText = null;
		if (isFrom1Only() || isBothDifferent() && !hasChanges())
		{

			ViewEntry low = (ViewEntry) sourceSchemaObject();
			ViewEntry high = null;
			lowText = formatRange(low, high);
		}

		return lowText;
	}

	@Override
	public String getAlterScript()
	{
		String bothText = null;
		if (isBothDifferent() && hasChanges())
		{
			ViewEntry low = (ViewEntry) sourceSchemaObject();
			ViewEntry high = (ViewEntry) targetSchemaObject();
			bothText = formatRange(low, high);
		}
		return bothText;
	}

	private String formatRange(ViewEntry sourceObject, ViewEntry targetObject)
	{
		String range = ObjectScriptBuilder.generateScript(
			getSourceSchema(), sourceObject, targetObject,
			getIndent(),
			getQuoteLeft(),
			getQuoteRight(),
			resolveSchemaName());
		return range;
	}

}
