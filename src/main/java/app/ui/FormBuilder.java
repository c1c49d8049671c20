/*
 * Lays out Swing forms on a GridBagLayout one row per add call. Plain objects become labels, which
 * are linked to the component that follows them. Components get weights and fill from how far
 * their maximum size exceeds their preferred size. Each row also adds to a running minimum and
 * preferred size for the panel. Nesting is done by passing another FormBuilder as a cell. getPanel
 * wraps the grid once, using the fill flags as they stand at that first call.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class FormBuilder
{
    private ArrayList<JButton> buttons = new ArrayList<JButton>();

    /**
     * Label made from the latest non-component object. toComponent clears it on every call, so
     * only the very next object gets linked to it.
     */
    private JLabel pendingLabel;
    private JPanel panel;
    private FormBuilderStretchPanel stretchPanel;
    private GridBagConstraints constraints;
    /**
     * Top inset for the next row. It is 0 for the first row, then GAP, or 2 after a row that held
     * only a label.
     */
    private int topInset;
    private int leftInset;
    /**
     * totalWidth and rowHeight measure the current row only and are reset at the start of each
     * add.
     */
    private int totalWidth;
    private int rowHeight;
    /**
     * The widest row so far and the sum of all row heights, not counting the border.
     */
    private int minWidth;
    private int minHeight;
    private int extraGap;
    private boolean hasHorizontalFill;
    private boolean hasVerticalFill;

    private static final int GAP = 6;

    private static final int ALIGN_NONE = 0;

    public FormBuilder()
    {
        this(GAP);
    }

    public FormBuilder(String label)
    {
        this(GAP);
        panel.setBorder(BaseDialog.createTitledBorderWithMargin(label, GAP));
    }

    /**
     * The grid starts at cell 0,0 with WEST anchoring and an empty border of the given width on
     * every side.
     */
    public FormBuilder(int margins)
    {
        panel = new JPanel(new GridBagLayout());
        constraints = new GridBagConstraints();
        constraints.gridx = constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = constraints.gridheight = 1;

        Border b = new EmptyBorder(margins, margins, margins, margins);

        panel.setBorder(b);
    }

    public static ButtonGroup createButtonGroup(AbstractButton... buttons)
    {
        ButtonGroup group = new ButtonGroup();

        for (AbstractButton button : buttons)
            group.add(button);

        return group;
    }

    /**
     * Gives every button the largest preferred width and height found among them. For example,
     * 80x25 and 60x30 both become 80x30.
     */
    public static void equalizeButtonSizes(JButton... buttons)
    {
        int w = 0, h = 0;

        for (JButton button : buttons)
        {
            w = Math.max(w, (int)button.getPreferredSize().getWidth());
            h = Math.max(h, (int)button.getPreferredSize().getHeight());
        }
        for (JButton button : buttons)
            button.setPreferredSize(new Dimension(w, h));
    }

    /**
     * Created once. Fill flags that turn true after the first call do not reach the wrapper.
     */
    public JPanel getPanel()
    {
        if (stretchPanel == null)
            stretchPanel = new FormBuilderStretchPanel(panel, hasHorizontalFill, hasVerticalFill);

        return stretchPanel;
    }

    /**
     * Lasts for one component only, because placeComponent resets the anchor to WEST after any
     * component that is not a Box.Filler.
     */
    public void setAnchor(int anchor)
    {
        constraints.anchor = anchor;
    }

    /**
     * Adds one row. The last object spans the rest of the row and moves the grid to the next row.
     * For example, add("Name:", field) puts the label at column 0 with no left inset and the field
     * next to it with a 6 pixel gap.
     */
    public void add(Object... objects)
    {
        int length = objects.length;

        if (length == 0)
            return;

        leftInset = 0;
        int nextTopInset = GAP;
        Object last = objects[length - 1];

        rowHeight = totalWidth = 0;

        for (Object object : objects)
        {
            Component component = toComponent(object);

            // a row holding only a label sits closer to the following row
            if (length == 1 && pendingLabel != null)
                nextTopInset = 2;

            constraints.insets = new Insets(topInset, leftInset, 0, 0);

            constraints.gridwidth = (object == last) ? GridBagConstraints.REMAINDER : 1;
            addComponent(component, 1, (object == last) ? 1 : 0);

            leftInset = GAP;
        }

        // Example: rows 200x25 and 150x30 inside a 6 pixel border give a minimum and preferred
        // size of 212x67.
        minWidth = Math.max(minWidth, totalWidth);
        minHeight += rowHeight;

        int minMinW = minWidth;
        int minMinH = minHeight;

        if (panel.getBorder() != null)
        {
            Insets pins = panel.getBorder().getBorderInsets(panel);

            minMinW += pins.left + pins.right;
            minMinH += pins.top  + pins.bottom;
        }

        Dimension minPS = new Dimension(minMinW, minMinH);

        panel.setMinimumSize(minPS);
        panel.setPreferredSize(minPS);

        topInset = nextTopInset;
    }

    /**
     * A component gets weight 100 in a direction where it can grow past its preferred size, and 0
     * where it cannot.
     */
    private void addComponent(Component component, int weightX, int weightY)
    {
        int horizontalWeight;
        int verticalWeight;
        Dimension preferredSize = component.getPreferredSize();

        // can fluster some components into growing all the way so we have to cap them
        // to their intended sizes when added.
        Dimension maximumSize = component.getMaximumSize();

        // Pins combo boxes to their preferred height so they never take extra vertical space.
        if (component instanceof JComboBox)
            component.setMaximumSize(maximumSize = new Dimension(maximumSize.width, preferredSize.height));

        if (maximumSize.width > preferredSize.width)
            horizontalWeight = 100;
        else
            horizontalWeight = 0;

        if (maximumSize.height > preferredSize.height)
            verticalWeight = 100;
        else
            verticalWeight = 0;

        // Separators never stretch vertically, even when their maximum height allows it.
        if (component instanceof JSeparator)
            verticalWeight = 0;

        placeComponent(component, weightX, weightY, horizontalWeight, verticalWeight);
    }

    private void placeComponent(Component component, int weightX, int weightY,
                                int horizontalWeight, int verticalWeight)
    {
        // Weights of 100 or 0 become 1.0 or 0.0. weightX and weightY are only the grid steps.
        constraints.weightx = horizontalWeight / 100.0;
        constraints.weighty = verticalWeight / 100.0;

        // set the fill mode

        if (horizontalWeight > 0 && verticalWeight > 0)
        {
            constraints.fill = GridBagConstraints.BOTH;
            // The fill flags only ever turn on, and getPanel reads them later.
            hasVerticalFill = true;
            hasHorizontalFill = true;
        }
        else if (horizontalWeight > 0)
        {
            constraints.fill = GridBagConstraints.HORIZONTAL;
            hasHorizontalFill = true;
        }
        else if (verticalWeight > 0)
        {
            constraints.fill = GridBagConstraints.VERTICAL;
            hasVerticalFill = true;
        }
        else
        {
            constraints.fill = GridBagConstraints.NONE;
        }
        panel.add(component, constraints);

        // The height includes the vertical insets and ipady, so the row height covers the whole
        // cell.
        int h = component.getPreferredSize().height + constraints.insets.top + constraints.insets.bottom + constraints.ipady;

        totalWidth += component.getPreferredSize().width + constraints.insets.left + constraints.insets.right + constraints.ipadx;
        rowHeight = Math.max(rowHeight, h);
        constraints.gridx += weightX;
        constraints.gridy += weightY;

        // After the last cell of a row, gridy has advanced, so the column goes back to 0.
        if (weightY > 0)
            constraints.gridx = 0;

        if (!(component instanceof Box.Filler)) // allow fillers to affect alignment
            constraints.anchor = GridBagConstraints.WEST;
    }

    /**
     * Turns one add argument into a component. null becomes a zero-size placeholder cell, and any
     * non-Component becomes a label that is remembered as pending.
     */
    private Component toComponent(Object object)
    {
        JLabel label = pendingLabel;

        pendingLabel = null;

        // Reset on every call, so only a spinner keeps horizontal padding.
        constraints.ipadx = 0;

        if (object == null)
            return Box.createRigidArea(EMPTY_SIZE);

        if (object instanceof FormBuilder)
        {
            FormBuilder builder = (FormBuilder) object;
            JPanel panel = ((FormBuilder)object).getPanel();
            Dimension pref = panel.getPreferredSize();
            // A nested form may grow without limit only in the directions it fills.
            int w = builder.hasHorizontalFill ? Integer.MAX_VALUE : pref.width;
            int h = builder.hasVerticalFill ? Integer.MAX_VALUE : pref.height;

            panel.setMaximumSize(new Dimension(w, h));
            return panel;
        }
        if (object instanceof Component == false)
            return pendingLabel = createLabel(String.valueOf(object));

        Component component = (Component)object;

        // The label is linked before any scroll pane wrapping, so it points at the inner
        // component.
        if (label != null)
            label.setLabelFor(component);

        // don't cap the size of a jtable's colscrollpane
        if (component instanceof JTable || component instanceof JTextArea || component instanceof JList)
        {
            WhiteScrollPane pane = new WhiteScrollPane(component);
            return pane;
        }
        Dimension preferredSize = component.getPreferredSize();
        Dimension maximumSize = component.getMaximumSize();

        if (component instanceof JTextField)
        {
            component.setMaximumSize(new Dimension(maximumSize.width, preferredSize.height));
        }
        else if (component instanceof JComboBox)
        {
            int pad = GAP;

            // A combo box can widen to six fifths of its preferred width, for example from 100 to
            // 120.
            component.setMaximumSize(new Dimension((preferredSize.width * pad) / 5, preferredSize.height));
        }
        else if (component instanceof JRadioButton)
        {
            component.setMinimumSize(component.getPreferredSize());
        }
        else if (component instanceof JSpinner)
        {
            constraints.ipadx = GAP;
            component.setMaximumSize(new Dimension(preferredSize.width, preferredSize.height));
        }
        return component;
    }

    /**
     * Only the first '&' is looked at. When a letter follows it, the '&' is removed and that
     * letter becomes the mnemonic: "&Name" shows as Name with N. "A & B" and a trailing '&' are
     * left unchanged.
     */
    private JLabel createLabel(String text)
    {
        char m = 0;
        String t = text;
        int i = text.indexOf('&');

        if (i == -1 || i >= text.length() - 1)
        {
        }
        else
        {
            char mnemonic = text.charAt(i + 1);

            if (Character.isLetter(mnemonic) == false)
            {
            }
            else
            {
                t = text.substring(0, i) + text.substring(i + 1, text.length());
                m = mnemonic;
            }
        }
        JLabel label = new JLabel(t, JLabel.LEADING);

        if (m != 0)
            label.setDisplayedMnemonic(m);

        return label;
    }

    public void setVisible(boolean b)
    {
        getPanel().setVisible(b);
    }

    private static final Dimension EMPTY_SIZE = new Dimension(0, 0);
}
