package app.ui;

public class RangeTextFormatter extends ObjectDiffRow
{

	public RangeTextFormatter(SchemaSyncScriptBuilder builder, SchemaDiffRow parent, int lowIndex, int highIndex)
	{
		super(builder, parent, lowIndex, highIndex);

	}

	@Override
	public String getHighText()
	{
		String highText = null;
		// The && binds tighter than ||. An entry on one side only, or in both but not combined,
		// gets separate texts. A combined entry is handled by getBothText.
		if (isHighOnly() || isInBoth() && !isCombined())
		{
			ViewEntry low = null;
			ViewEntry high = (ViewEntry) getHighObject();
			// Low is passed as null, so only the high entry reaches the script builder.
			highText = formatRange(low, high);
		}

		return highText;
	}

	@Override
	public String getLowText()
	{
		String lowText = null;
		if (isLowOnly() || isInBoth() && !isCombined())
		{

			ViewEntry low = (ViewEntry) getLowObject();
			ViewEntry high = null;
			lowText = formatRange(low, high);
		}

		return lowText;
	}

	@Override
	public String getBothText()
	{
		String bothText = null;
		if (isInBoth() && isCombined())
		{
			ViewEntry low = (ViewEntry) getLowObject();
			ViewEntry high = (ViewEntry) getHighObject();
			bothText = formatRange(low, high);
		}
		return bothText;
	}

	private String formatRange(ViewEntry sourceObject, ViewEntry targetObject)
	{
		// The text is whatever the script builder produces with this row's options, contexts and
		// diff settings.
		String range = ObjectScriptBuilder.generateScript(
			getScriptBuilder(), sourceObject, targetObject,
			getScriptOptions(),
			getSourceContext(),
			getTargetContext(),
			getDiffSettings());
		return range;
	}

}
