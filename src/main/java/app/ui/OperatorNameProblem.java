/*
 * Problems found when checking an operator name, each carrying a localized message and a code;
 * both constants here use code 0.
 */
package app.ui;

enum OperatorNameProblem
{
	NO_NAME (Messages.get("OperatorDialog.problemNoName", "You must provide an operator name."), 0),
	BAD_NAME (Messages.get("OperatorDialog.problemBadName", "Invalid: Operator name has invalid characters."), 0);

	String message;
	int code;
	
	public static OperatorNameProblem[] getValues()
	{
		return values().clone();
	}
    
    public static OperatorNameProblem byName(String name)
    {
    	// An unknown name throws IllegalArgumentException rather than returning null.
    	return Enum.valueOf(OperatorNameProblem.class, name);
    }
    
	private OperatorNameProblem(String m, int c)
	{
		this.message = m;
		this.code = c;
	}
}
