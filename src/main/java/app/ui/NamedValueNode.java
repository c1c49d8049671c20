/*
 * Wraps a formatted value under a column name and can append a second value after a " / "
 * separator. The text, display text and display length all use one rule. With a base node whose
 * value differs from this node's value, the base node's rendering is appended. With no base node,
 * a suffix appears only when showValue is on and this node has a value. Equality also weighs the
 * column name and base node, reset clears the base node too, and ordering compares formatted text
 * only.
 */
package app.ui;

/**
* A value node for a named column that can also show the value of a base
* node when it differs from its own.
*/
public class NamedValueNode extends FormattedValue4
        implements Comparable {

    private FormattedValue4 baseNode;
    private String _columnName = "";
    private boolean showValue;

    /**
     * The base node argument goes only to the superclass constructor; the baseNode field stays
     * null until setBaseNode is called.
     */
    public NamedValueNode(FormattedValue4 baseNode, String columnName) {
        super(baseNode, false);
        this._columnName = columnName;
    }

    /**
     * Copies the column name and showValue flag; the baseNode field of the new node is left null,
     * and only the superclass receives the source's base node.
     */
    public NamedValueNode(NamedValueNode nvn) {
        super(nvn.baseNode, false);
        this._columnName = nvn._columnName;
        this.showValue = nvn.showValue;
    }

    public FormattedValue4 getBaseNode() {
        return baseNode;
    }

    public void setBaseNode(FormattedValue4 baseNode) {
        this.baseNode = baseNode;
    }

    public void setColumnName(String column) {
        _columnName = column;
    }

    public String getColumnName() {
        return _columnName;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NamedValueNode)) {
            return false;
        }
        NamedValueNode o = (NamedValueNode) obj;
        // Column names are compared before the value, so nodes with equal values under different
        // columns are unequal.
        if (!(_columnName.equals(o._columnName))) {
            return false;
        }
        if (!(super.equals(o))) {
            return false;
        }
        // Base nodes match when both are null or when GuiUtils.equals accepts them.
        return ((baseNode == null && o.baseNode == null)
                || GuiUtils.equals(baseNode, o.baseNode));

    }

    @Override
    public String toString() {
        String text = super.toString();
        if (baseNode == null) {
            // This branch and its twins in getDisplayValue and getDisplayLength must stay in step,
            // or the measured length will not match the shown text.
            if (showValue && this._value != null) {
                String sqlValue = SqlValueFormatter.toString(baseNode);
                text += " / " + sqlValue;
            }
        } else {
            if ((baseNode.getValue() == null && this._value != null)
                    || !GuiUtils.equals(baseNode.getValue(), this._value)) {
                text += " / " + baseNode.toString();
            }
        }
        return text;
    }

    @Override
    public String getDisplayValue() {
        String text = super.getDisplayValue();
        if (baseNode == null) {
            if (showValue && this._value != null) {
                String sqlValue = super.formatValue(baseNode);
                text += " / " + sqlValue;
            }
        } else {
            if ((baseNode.getValue() == null && this._value != null)
                    || !GuiUtils.equals(baseNode.getValue(), this._value)) {
                text += " / " + baseNode.getDisplayValue();
            }
        }
        return text;
    }

    @Override
    public int getDisplayLength() {
        int len = super.getDisplayLength();
        if (baseNode == null) {
            if (showValue && this._value != null) {
                String nullText = getNullText();
                if (nullText == null) {
                    // The 3 counts the " / " separator. For example, a 5-character value with no
                    // base node and showValue on, and no null text, gives 5 + 3 + 6 = 14.
                    len += 3 + "(null)".length();
                } else {
                    len += 3 + nullText.length();
                }
            }
        } else {
            if ((baseNode.getValue() == null && this._value != null)
                    || !GuiUtils.equals(baseNode.getValue(), this._value)) {
                // For example, own display length 4 and a differing base node of length 2 gives 4
                // + 3 + 2 = 9.
                len += 3 + baseNode.getDisplayLength();
            }
        }
        return len;
    }

    @Override
    public void reset() {
        super.reset();
        if (baseNode != null) {
            // Resetting cascades to the base node so both halves of the combined text are cleared
            // together.
            baseNode.reset();
        }
    }

    @Override
    public int compareTo(Object o) {
        if (!(o instanceof NamedValueNode)) {
            // Any object that is not a NamedValueNode compares as equal, returning 0.
            return 0;
        }
        String value1 = this.formatValue(this);
        String value2 = this.formatValue(o);
        // Ordering is lexicographic on the formatted strings, so "10" sorts before "9".
        return (value1.compareTo(value2));
    }
}
