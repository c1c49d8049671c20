package app.ui;

/**
 * The owner that a NoKeySelectionManager keeps: the holder of the combo box whose typed keys
 * must not change the selection.
 */
class ComboContainer {
}
