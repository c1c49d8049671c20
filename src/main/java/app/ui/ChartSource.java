package app.ui;

/**
 * A simple object with a name.
 */
public interface ChartSource extends NamedObject {

}
