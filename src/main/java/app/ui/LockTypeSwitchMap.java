package app.ui;

// Maps the ReadState constants to the case numbers of a switch over them.
class LockTypeSwitchMap {
	static final int[] $SwitchMap$app$ui$ReadState = new int[ReadState.values().length];

	static {
		// Each entry has its own try, so a constant missing at run time skips only that entry.
		// Skipped slots stay 0 and match no case.
		try {
			$SwitchMap$app$ui$ReadState[ReadState.WAIT_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$ui$ReadState[ReadState.ID_READ.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$ui$ReadState[ReadState.WAIT_LOCAL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$ui$ReadState[ReadState.LOCAL_READ.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
