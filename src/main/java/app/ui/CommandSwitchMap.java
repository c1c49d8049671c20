package app.ui;

class CommandSwitchMap {

    static final int[] $SwitchMap$app$ui$CommandType = new int[CommandType.values().length];

    static {
        try {
            $SwitchMap$app$ui$CommandType[CommandType.PERFORM.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$app$ui$CommandType[CommandType.SELECT.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
    }
}
