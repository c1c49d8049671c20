package app.ui;

public enum DebugCommand
{
//<editor-fold defaultstate="collapsed" desc=" Ennumerated values ">
	RUN,
	STEPINTO,
	STEPOVER,
	STEPRETURN,
	CONTINUE;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Public methods ">
	public static DebugCommand[] copyValues()
	{
		// Returns an array the caller may modify without affecting the enum.
		return values().clone();
	}

	public static DebugCommand fromName(String name)
	{
		// The name must match a constant exactly, case included. An unknown name throws
		// IllegalArgumentException; null throws NullPointerException.
		return Enum.valueOf(DebugCommand.class, name);
	}
//</editor-fold>
}
