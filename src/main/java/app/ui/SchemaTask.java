/*
 * Records one SQL history entry for the table data editor when run. The index, schema name,
 * timeout, options and flags are captured at construction. The RDBMS, session name and connection
 * database are read from the owner only when run executes.
 */
package app.ui;

class SchemaTask implements Runnable {
  final int index;
  final String schemaName;
  final Long timeout;
  final NamedProperty options;
  final int flags;
  final TableEditorThread owner;

  SchemaTask(TableEditorThread owner, int index, String schemaName, Long timeout, NamedProperty options,
      int flags) {
    this.owner = owner;
    this.index = index;
    this.schemaName = schemaName;
    this.timeout = timeout;
    this.options = options;
    this.flags = flags;
  }

  public void run() {
    // The owner's session and connection info are dereferenced here at run time, so they must be
    // non-null by the time this task executes.
    SqlHistory.addHistoryEntry(this.owner.session.getRdbms(), this.index, this.schemaName, this.timeout,
        this.owner.session.getName(), SqlHistory.CALLER_TABLE_DATA_EDITOR, this.options, this.flags,
        this.owner.owner.getConnInfo().getDatabase());
  }
}
