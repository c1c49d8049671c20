/*
 * Interface requiring toString and a getProperty method that returns a string.
 */
package app.ui;

public
interface PropertyProvider {
    @Override
    String toString();

    String getProperty();
}
