package app.ui;

/**
 * Problem codes for an alert definition.
 */
enum AlertProblem
{
    /**
     * Every problem has code 0, so the code cannot tell problems apart. Compare the constants
     * instead.
     */
    NO_NAME(Messages.get("AlertDialog.problemNoName", 
            "Invalid: You must provide an alert name."), 0),
    BAD_NAME(Messages.get("AlertDialog.problemBadName", 
            "Invalid: Alert name has invalid characters."), 0),            
    MISSING_MESSAGE(Messages.get("AlertDialog.problemMissingMsg", 
            "Invalid: You must provide a valid error number."), 0), 
    /**
     * The %s is filled in with the message ID when the text is formatted.
     */
    BAD_MESSAGEID(Messages.get("AlertDialog.problemBadMsgID", 
            "Invalid: The specified error message ID (%s) does not exist."), 0),
    NO_PERF_VALUE(Messages.get("AlertDialog.problemNoPerfValue", 
            "Invalid: You must provide a numeric value for the performance condition."), 0),
    NO_SEVERITY(Messages.get("AlertDialog.problemNoSeverity", 
            "Invalid: You must select a severity."), 0),            ;

    /**
     * Localized message text.
     */
    String message;
    /**
     * Numeric code of the problem.
     */
    int code;

    
    /**
     * Returns a new array on each call. Changing it does not affect the enum.
     */
    public static AlertProblem[] copyValues()
    {
        return AlertProblem.values().clone();
    }
    
    /**
     * Parse the enum value from a string without ambiguity.
     * 
     * @param name
     *            the name of the enum.
     * @throws IllegalArgumentException
     *             iff the string does not exist in the enum type.
     */
    public static AlertProblem parse(String name)
    {
        // Needs the exact, case-sensitive constant name. A null name throws NullPointerException.
        return Enum.valueOf(AlertProblem.class, name);
    }

    
    private AlertProblem(String text, int code)
    {
        this.message = text;
        this.code = code;
    }
}
