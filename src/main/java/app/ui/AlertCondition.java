/*
 * Defines the three comparisons an alert can test: falling below, equalling or rising above a
 * value. Each constant pairs a localized label, which toString returns for display, with its
 * operator symbol.
 */
package app.ui;

public enum AlertCondition
{
    FALLS_BELOW(Messages.get("SQLServer.condFallsBelow", "falls below"), "<"), BECOMES_EQUAL(Messages.get("SQLServer.conEqual", "becomes equal to"), "="), RISES_ABOVE(Messages
            .get("SQLServer.condAbove", "rises above"), ">");

    /**
     * Returns a separate array, so a caller that changes it leaves values() unaffected.
     */
    public static AlertCondition[] valuesCopy()
    {
        return values().clone();
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown constant name and
     * NullPointerException for null.
     */
    public static AlertCondition fromName(String token)
    {
        return Enum.valueOf(AlertCondition.class, token);
    }

    public final String displayName;

    public final String operator;

    AlertCondition(String name, String operator)
    {
        displayName = name;
        this.operator = operator;
    }

    @Override
    public String toString()
    {
        return displayName;
    }
}
