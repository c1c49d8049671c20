/*
 * Holds one constraint row's change state for ConstraintModel: the edited constraint as its
 * object, the original constraint or null for an inserted row, the inserted flag, and the
 * referenced schema the user picked, which is shown for the current row.
 */
package app.ui;

/**
 * Change record that also keeps the schema name.
 */
class ConstraintRowEntry extends RowEntry {

    String _schema = "";
    final ConstraintModel owner;

    /**
     * Leaves inserted at whatever RowEntry's constructor gives it. The other constructor sets
     * it explicitly.
     */
    ConstraintRowEntry(ConstraintModel t, final String schema,
                      final Object data, Object orig) {
        super();
        this.owner = t;
        original = orig;
        _schema = schema;
        _object = data;
    }

    ConstraintRowEntry(ConstraintModel t, final String schema,
                      final Object data, Object orig, boolean inserted) {
        super();
        this.owner = t;
        _schema = schema;
        _object = data;
        original = orig;
        this.inserted = inserted;
    }
}
