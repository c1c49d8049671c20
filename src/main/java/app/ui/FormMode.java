package app.ui;

/** This class is an enumeration of the ways of running a dialog. */
public enum FormMode {
    NEW,
    EDIT,
    VIEW;

    /**
     * Each call returns its own array, so a caller may change it freely.
     */
    public static FormMode[] copyValues() {
        return (FormMode.values().clone());
    }

    public static FormMode byName(String name) {
        return (FormMode.valueOf(FormMode.class, name));
    }
}
