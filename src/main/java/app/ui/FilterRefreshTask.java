/*
 * Applies the search field text as the lookup model's filter and shows the new row count, holding
 * the model's lock across both steps.
 */
package app.ui;

class FilterRefreshTask implements Runnable {
    final LookupDialog owner;

    FilterRefreshTask(LookupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner.model) {
            owner.model.setFilter(owner.searchField.getText());
            owner.statusLabel.setText(owner.model.getRowCount() + " " + Labels.ROWS_LABEL);
        }
    }
}
