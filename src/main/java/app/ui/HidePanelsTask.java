package app.ui;

/**
 * When run, hides the session panel's filter panel and its radio panel.
 */
class HidePanelsTask implements Runnable {
    final DbaSessionPanel owner;
    HidePanelsTask(DbaSessionPanel owner) { this.owner = owner; }
    @Override
    public void run() { owner.filterPanel.setVisible(false); owner.radioPanel.setVisible(false); }
}
