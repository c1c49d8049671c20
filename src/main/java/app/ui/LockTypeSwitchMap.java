package app.ui;

// Maps the ParserState constants to the case numbers of a switch over them.
class LockTypeSwitchMap {
	static final int[] caseNumbers = new int[ParserState.values().length];

	static {
		// Each entry has its own try, so a constant missing at run time skips only that entry.
		// Skipped slots stay 0 and match no case.
		try {
			caseNumbers[ParserState.WAIT_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			caseNumbers[ParserState.ID_READ.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			caseNumbers[ParserState.WAIT_LOCAL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			caseNumbers[ParserState.LOCAL_READ.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
