/*
 * Progress panel whose model is read from the owning diagram dialog on each request.
 */
package app.ui;

class ServiceAdapter extends ProgressPanel {
    final ERDiagramDialog owner;

    ServiceAdapter(ERDiagramDialog owner) {
        this.owner = owner;
    }

    @Override
    public ProgressModel getProgressModel() {
        return owner.getProgress();
    }
}
