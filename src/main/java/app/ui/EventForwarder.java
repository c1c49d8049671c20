package app.ui;

/**
 * Forwards the model of each received change to the ERModelPanel.
 */
class EventForwarder implements ResultCallback {
  final ERModelPanel target;

  EventForwarder(ERModelPanel target) {
    this.target = target;
  }

  public void handle(ResultItem event) {
    // Only the event's model is passed on; the rest of the record is dropped.
    target.updateNodes(event.model);
  }
}
