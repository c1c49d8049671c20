/*
 * The sequence number is exposed through getSequenceIfSelected only while the item is selected;
 * otherwise that method gives null.
 */
package app.ui;

/**
 * A column with a selection flag and a sequence number.
 */
public class SelectableItem {
    public final Column item;
    boolean selected;
    private int sequence;

    public SelectableItem(Column item) {
        this.item = item;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Boxes the int as an Integer: sequence 3 gives 3 when selected and null when not.
     */
    public Object getSequenceIfSelected() {
        return selected ? sequence : null;
    }
}
