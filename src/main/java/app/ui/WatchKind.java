package app.ui;

public enum WatchKind
{
    BREAKPOINT,
    WHERE,
    VARIABLE;

    private WatchKind() {
    }

    /** Returns a copy of all values of this enum type. */
    public static WatchKind[] valuesCopy() {
        return WatchKind.values().clone();
    }

    /** Returns the enum instance with the given name. */
    public static WatchKind fromName(String value) {
        // Throws IllegalArgumentException for an unknown name and NullPointerException for null.
        return Enum.valueOf(WatchKind.class, value);
    }


}
