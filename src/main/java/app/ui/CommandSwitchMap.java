/*
 * Maps StatementMode ordinals to switch case numbers: PERFORM to 1, SELECT to 2, and any other
 * constant to 0.
 */
package app.ui;

class CommandSwitchMap {

    static final int[] caseNumbers = new int[StatementMode.values().length];

    static {
        try {
            caseNumbers[StatementMode.PERFORM.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            caseNumbers[StatementMode.SELECT.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
    }
}
