/*
 * Runnable that requests keyboard focus for the given field's text box; run() uses only the field,
 * not the owner panel.
 */
package app.ui;

class FocusFieldTask implements Runnable {
    final FilterableTableField panel;
    final SvnHistoryPanel owner;

    FocusFieldTask(SvnHistoryPanel ownerPanel, FilterableTableField field) {
        owner = ownerPanel;
        panel = field;
    }

    @Override
    public void run() {
        panel.getTextField().requestFocusInWindow();
    }
}
