/*
 * Runnable that stores text in the owning query thread's pending SQL (first true) or script text
 * (first false), then sets the session status to both values joined by a space.
 */
package app.ui;

/** This class updates the status text of a running query. */
class StatusTextUpdater implements Runnable
{
    final boolean first;
    final String text; final QueryExecutionThread owner;

    StatusTextUpdater(QueryExecutionThread x, boolean first, String text) {
        this.owner = x;
        this.first = first;
        this.text = text;
    }

    public void run() {
        if (first == false) {
            owner.scriptText = text;
        }
        else {
            owner.pendingSql = text;
        }

        owner.session.setStatusText(owner.scriptText + " " + owner.pendingSql);
    }

}
