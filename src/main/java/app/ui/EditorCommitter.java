/*
 * Region property editor panel with a text field and a background colour picker, both filled from
 * a Region; commit writes both values back to that region. showRegionEditor builds an editable
 * panel, opens it in an EditorDialog, and returns the result that commit stored, or null if commit
 * had not run by the time open returned. buildShades supplies light tints of seven base colours
 * for colour lists.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import com.jidesoft.combobox.ColorComboBox;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class EditorCommitter extends JPanel implements TabPanel {

    /**
     * Number of tints buildShades makes per base colour; the shades array holds seven times this
     * value, so changing it resizes that array.
     */
    public static int SHADES_PER_COLOR = 10;

    private Region region;

    private Action okAction;
    private JTextField textField;
    private ColorComboBox colorBox;

    /**
     * Assigned only by commit, so it stays null for a panel that was never committed.
     */
    private ItemCollection<Region, NodeItem> result;

    private boolean editable;

    public EditorCommitter(Region region, boolean edit) {
        super(new BorderLayout());

        this.region = region;
        editable = edit;

        okAction = new EditorCommitterCommitAction(this, ButtonStrings.OK);

        colorBox = new ColorComboBox();
        textField = new JTextField();

        // -2.0 is a preferred-size cell, -1.0 fills the remaining space
        TableLayout layout =
            new TableLayout(new double[]{-2.0, -1.0},
                            new double[]{-2.0, -2.0, -1.0});

        layout.setHGap(5);
        layout.setVGap(10);

        JPanel main = new JPanel(layout);

        JLabel label =
            new JLabel(Messages.get("RegionPropertyEditor.label.text", "Text:"));
        main.add(label, "0,0");
        main.add(textField, "1,0");

        label =
            new JLabel(Messages.get("RegionPropertyEditor.label.color",
                                    "Background:"));
        main.add(label, "0,1");
        main.add(colorBox, "1,1");

        add(main, BorderLayout.CENTER);

        setBorder(new EmptyBorder(10, 10, 10, 10));

        // Both widgets start from the region's current values and are locked when the panel is not
        // editable.
        colorBox.setSelectedColor(region.getBackground());
        colorBox.setEnabled(isEditable());

        textField.setText(region.getText());
        textField.setEditable(isEditable());
    }

    public void refresh() {}

    public Action getAction() {
        return okAction;
    }

    public JComponent getComponent() {
        return this;
    }

    public String getTitle() {
        return Messages.get("RegionPropertyEditor.dialog.title",
                            "Region Properties");
    }

    public boolean isEditable() {
        return editable;
    }

    public Color getSelectedColor() {
        // An empty selection falls back to Region.DEFAULT_BACKGROUND, so commit does not write a
        // null selection into the region.
        Color color = (Color)colorBox.getSelectedItem();

        if (color == null) {
            color = Region.DEFAULT_BACKGROUND;
        }

        return color;
    }

    /**
     * Writes colour and text into the region itself, wraps the region as a flagged entry of a new
     * ItemCollection for the caller, and only then closes the enclosing dialog.
     */
    protected void commit() {
        region.setBackground(getSelectedColor());
        region.setText(textField.getText());

        ItemCollection<Region, NodeItem> result =
            new ItemCollection<Region, NodeItem>(region);
        result.addFlagged(region);

        this.result = result;

        BaseDialog2.closeParentDialog(this);
    }

    /**
     * Tints are laid out grouped by base colour, with all tints of black first, then red, and so
     * on, so tint j of base i sits at index i * SHADES_PER_COLOR + j.
     */
    protected static Color[] buildShades() {
        Color[] base =
            new Color[]{Color.black, Color.red, Color.yellow, Color.green,
                        Color.cyan, Color.blue, Color.magenta};
        Color[] shades = new Color[base.length * SHADES_PER_COLOR];

        int minimum = 200;
        int index = 0;

        for (int i = 0; i < base.length; i++) {
            Color c = base[i];

            for (int j = 0; j < SHADES_PER_COLOR; j++) {
                // With minimum 200 and 10 shades, j = 0 gives 200, j = 5 gives 200 + 275 / 10 =
                // 227 and j = 9 gives 200 + 495 / 10 = 249; integer division means 255 is never
                // reached.
                int componentVal =
                    minimum +
                    (((255 - minimum) * j) / SHADES_PER_COLOR);
                shades[index++] =
                    ColorTheme.blend(componentVal, Color.white, c);
            }
        }

        return shades;
    }

    public static ItemCollection<Region, NodeItem> showRegionEditor(DiagramEditor graph,
            Region region) {
        EditorCommitter panel = new EditorCommitter(region, true);
        EditorDialog dlg = new EditorDialog(graph, panel, 400, 150);

        dlg.open();

        // Reads the result that commit stored on the panel; this is null when open returns without
        // commit having run.
        return panel.result;
    }
}
