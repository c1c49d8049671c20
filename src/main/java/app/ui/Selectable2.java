package app.ui;

public interface Selectable2 extends NamedObject {
    // Marker interface.
}
