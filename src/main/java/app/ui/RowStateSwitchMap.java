/*
 * Declares a package-private class with no fields or methods, so it holds no state.
 */
package app.ui;

class RowStateSwitchMap {
}
