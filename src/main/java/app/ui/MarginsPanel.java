/*
 * Edits four page margins in text fields arranged around a page preview on a five-by-five
 * TableLayout grid. Field text is converted to and from points by the LinearUnit stored through
 * setMarginsWithUnits or setUnits. getMargins returns null until a LinearUnit has been stored.
 * Negative values become zero both when the fields are read and when they are filled.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class MarginsPanel extends JPanel
{
    private JTextField topField;
    private JTextField bottomField;
    private JTextField leftField;
    private JTextField rightField;
    private PagePreview previewPanel;
    private Dimension previewSize;
    private LinearUnit unitConverter;


    public MarginsPanel()
    {
        // alternating preferred (-2) and fill (-1) rows and columns
        double sizes[] = {-2.0, -1.0, -2.0, -1.0, -2.0};
        TableLayout layout = new TableLayout(sizes, sizes);
        layout.setHGap(5);
        layout.setVGap(5);
        setLayout(layout);
        ModifiedDocumentListener2 listener = new ModifiedEventAdapter(this);

        topField = new JTextField(4);
        listener.add(topField);
        bottomField = new JTextField(4);
        listener.add(bottomField);
        leftField = new JTextField(4);
        listener.add(leftField);
        rightField = new JTextField(4);
        listener.add(rightField);
        previewPanel = new PagePreview(this);

        add(topField, "2,0");
        // The preview spans the middle three-by-three block of cells. The top and bottom fields
        // sit centred above and below it, and the left and right fields sit beside it.
        add(previewPanel, "1,1,3,3");
        add(leftField, "0,2");
        add(rightField, "4,2");
        add(bottomField, "2,4");
    }

    protected void updatePreview()
    {
        previewPanel.setMargins(getMargins());
    }

    public void setPreviewSize(Dimension size)
    {
        previewSize = size;

        previewPanel.setPageSize(size);
    }

    public Insets getMargins()
    {
        if (unitConverter == null) {
            return null;
        }
        // The Insets constructor takes top, left, bottom, right in that order, which is why the
        // fields are not read in the order they are declared.
        Insets ins = new Insets(clampNonNegative(unitConverter.parsePoints(topField.getText())),
                clampNonNegative(unitConverter.parsePoints(leftField.getText())),
                clampNonNegative(unitConverter.parsePoints(bottomField.getText())),
                clampNonNegative(unitConverter.parsePoints(rightField.getText())));
        return ins;
    }

    public void setMarginsWithUnits(Insets margins, LinearUnit unitConverter)
    {
        // The converter is kept even when margins is null, so later getMargins calls use it.
        this.unitConverter = unitConverter;
        if (margins != null) {
            topField.setText(unitConverter.formatPoints(clampNonNegative(margins.top)));
            bottomField.setText(unitConverter.formatPoints(clampNonNegative(margins.bottom)));
            leftField.setText(unitConverter.formatPoints(clampNonNegative(margins.left)));
            rightField.setText(unitConverter.formatPoints(clampNonNegative(margins.right)));
        }
    }

    protected int clampNonNegative(int margin)
    {
        if (margin < 0) {
            margin = 0;
        }
        return margin;
    }

    public void setUnits(LinearUnit unitConverter)
    {
        // getMargins runs with the old converter before it is replaced, so the same point values
        // are rewritten in the new unit. If no converter was set yet, getMargins gives null, the
        // fields stay as they are and only the new converter is stored.
        if (!GuiUtils.equals(this.unitConverter, unitConverter)) {
            setMarginsWithUnits(getMargins(), unitConverter);
        }
    }
}
