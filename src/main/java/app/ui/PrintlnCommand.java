/*
 * Command named PRINTLN that prints its arguments through PrintCommand.printArgs with the flag set
 * to true; refresh does nothing.
 */
package app.ui;

public class PrintlnCommand implements DbCommand
{

	private static final String NAME = "PRINTLN";

	@Override
	public String getName()
	{
		return NAME;
	}

	@Override
	public void refresh()
	{}

	@Override
	public void execute(PropertyStore store, ExecutionResult3 result, Object[] args)
	{
		PrintCommand.printArgs(store, result, args, true);
	}
}
