package app.ui;

class ApplyOptionsTask implements Runnable {

    final QueryExecutionThread owner;

    ApplyOptionsTask(QueryExecutionThread thread) {
        owner = thread;
    }

    @Override
    public void run() {
        // A non-empty errorMessage is passed to changeDatabase. An empty one skips the call, and
        // null would throw.
        if (owner.errorMessage.length() > 0) {
            owner.session.changeDatabase(owner.errorMessage, false);
        }
        owner.session.setFlag(-1, true);
        owner.session.setFlag(ExportableGrid.FLAG_EDIT, true);
        owner.session.setFlag(ExportableGrid.FLAG_EXECUTE, true);
        owner.session.setFlag(ExportableGrid.FLAG_CANCEL, false);
        // Connect is enabled only when the session does not share its connection.
        owner.session.setFlag(ExportableGrid.FLAG_CONNECT, !owner.session.isSharedConnection());
        owner.session.setFlag(ExportableGrid.FLAG_AUTOCOMPLETE, true);
        owner.session.setFlag(ExportableGrid.FLAG_AUTOCOMPLETE_ALL_SCHEMAS, true);
        owner.session.setFlag(ExportableGrid.FLAG_COMPILE, true);
        if (!owner.queryAnalyzer.isInterrupted()) {
            owner.queryAnalyzer.interrupt();
        }
    }
}
