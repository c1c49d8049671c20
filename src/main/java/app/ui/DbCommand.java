package app.ui;

/**
 * Named command that can be executed.
 */
public interface DbCommand
{
	String getName();

	/**
	 * May throw any exception; callers must handle it.
	 */
	void execute( PropertyStore _propertyStore, ExecutionResult3 er, Object[] args ) throws Exception;

	void refresh();
}
