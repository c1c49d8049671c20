/*
 * Adds no members; all its behaviour comes from StandardPanelBase.
 */
package app.ui;

public class StandardPanel extends StandardPanelBase {
}
