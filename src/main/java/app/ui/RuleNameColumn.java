/*
 * Table column that shows, for a ColumnSpec3, the value of its rule-name option. It scans the
 * options in order, takes the first whose ID matches, and prefers a width of 200.
 */
package app.ui;

class RuleNameColumn extends ColumnDescriptor3<ColumnSpec3> {

    RuleNameColumn(String title) {
        super(title);
    }

    /**
     * The rule bound to the column is its check condition; a column without one shows blank.
     */
    @Override
    public Object get(ColumnSpec3 spec) {
        for (SqlAttribute option : spec.getOptions()) {
            if (SqlAttribute.RULE_NAME.getProperty().equals(option.getID())) {
                return option.getValue();
            }
        }
        return null;
    }

    @Override
    public int getPreferredWidth() {
        return 200;
    }
}
