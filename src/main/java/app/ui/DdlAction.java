/*
 * Names the three DDL actions. fromString needs an exact, case-sensitive constant name such as
 * "ALTER" and throws IllegalArgumentException for anything else.
 */
package app.ui;

enum DdlAction
{
    CREATE, ALTER, DROP;

    public static DdlAction[] valuesCopy()
    {
        return values().clone();
    }

    public static DdlAction fromString(String value)
    {
        return Enum.valueOf(DdlAction.class, value);
    }
}
