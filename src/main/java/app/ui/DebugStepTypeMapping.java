package app.ui;

class DebugStepTypeMapping {
    /**
     * Maps each DebugStepType ordinal to a fixed case number from 1 to 5. Any ordinal not listed
     * stays 0.
     */
    static final int[] $SwitchMap$app$ui$DebugStepType = new int[DebugStepType.values().length];

    static {
        // Catching NoSuchFieldError means a missing constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            $SwitchMap$app$ui$DebugStepType[DebugStepType.RUN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$DebugStepType[DebugStepType.STEPINTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$DebugStepType[DebugStepType.STEPOVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$DebugStepType[DebugStepType.STEPRETURN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$DebugStepType[DebugStepType.CONTINUE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
