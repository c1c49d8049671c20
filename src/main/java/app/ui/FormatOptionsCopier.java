/*
 * Copies the case settings through the parent, then the logical-operator line-break and keyword
 * upper-case flags from FormatOptions.
 */
package app.ui;

/**
 * Copy the format options.
 */
public class FormatOptionsCopier extends SqlFormatNode
{
	@Override
	public void inheritCase(FormatOptions s)
	{
		super.inheritCase(s);
		setNewlineBefore(s.isBreakBeforeLogical());
		setNewlineAfter(s.isBreakAfterLogical());
		setUpperCase(s.isUpperCaseKeywords());
	}
}
