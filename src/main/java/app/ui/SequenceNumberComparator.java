/*
 * Orders SelectableDefinition items by ascending sequence number.
 */
package app.ui;

import java.util.Comparator;

class SequenceNumberComparator implements Comparator<SelectableDefinition> {

    final SelectionOrderTableModel model;

    SequenceNumberComparator(SelectionOrderTableModel aSelectionOrderTableModel)
    {
        super();
        model = aSelectionOrderTableModel;
    }

    @Override
    public int compare(SelectableDefinition o1, SelectableDefinition o2)
    {
        // Negative when o1's number is lower: 3 against 7 gives -4, so o1 sorts first.
        return (o1.getSequenceNumber() - o2.getSequenceNumber());
    }

}
