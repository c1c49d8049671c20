/*
 * Two comparison operators for a filter, each displayed as its localized text. parse maps a
 * constant name such as "GREATER" through Enum.valueOf and throws IllegalArgumentException for
 * unknown names.
 */
package app.ui;

public enum DiffFilterOperator
{
    GREATER(Messages.get("DirDiffFilter.stringGreaterThan", "greater than")), 
    LESS(Messages.get("DirDiffFilter.stringLessThan", "less than"));
    
    private String text;
    
    public static DiffFilterOperator[] getValues() {
        return values().clone();
    }
    
    public static DiffFilterOperator parse(final String name) {
        return Enum.valueOf(DiffFilterOperator.class, name);
    }
    
    private DiffFilterOperator(final String text) {
        this.text = text;
    }
    
    public String toString() {
        return this.text;
    }
}
