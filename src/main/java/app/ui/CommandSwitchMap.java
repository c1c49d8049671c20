package app.ui;

class CommandSwitchMap {

    static final int[] $SwitchMap$app$ui$CommandType = new int[StatementMode.values().length];

    static {
        try {
            $SwitchMap$app$ui$CommandType[StatementMode.PERFORM.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$app$ui$CommandType[StatementMode.SELECT.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
    }
}
