/*
 * Three editing modes; fromName throws for any unknown name, and copyValues returns a fresh array.
 */
package app.ui;

public enum EditMode {
	NEW,
	EDIT,
	VIEW;

    public static EditMode[] copyValues() {
        return values().clone();
    }

    public static EditMode fromName(String name) {
        return Enum.valueOf(EditMode.class, name);
    }
}
