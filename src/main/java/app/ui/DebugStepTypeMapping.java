/*
 * Maps each DebugStepType constant's ordinal to a fixed case number from 1 to 5 for switch
 * lookups.
 */
package app.ui;

class DebugStepTypeMapping {
    /**
     * The array is sized to the enum's length, and any slot not set below stays 0.
     */
    static final int[] caseNumbers = new int[DebugStepType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time
        // (NoSuchFieldError) leaves only its own slot at 0 and the rest are still filled.
        try {
            caseNumbers[DebugStepType.RUN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[DebugStepType.STEPINTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[DebugStepType.STEPOVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[DebugStepType.STEPRETURN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[DebugStepType.CONTINUE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
