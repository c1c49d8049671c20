/*
 * Edits one end of an entity relation through three radio-button groups laid out with TableLayout:
 * cardinality (zero or more, one or more, zero or one, or an exact count typed into a field),
 * identifying or non-identifying, and whether nulls are allowed. populate copies an ERelation into
 * the buttons. validate parses the exact count into the count field, and saveTo writes the
 * selection back, so validate must run before saveTo whenever Exactly is selected. getPanel lazily
 * builds a strip of three icon labels, and updateIcons keeps those labels in step with the
 * selection each time a registered button changes.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ChangeListener;

public class CardinalityPanel extends JPanel {
    private JRadioButton zeroOrMoreButton;
    private JRadioButton oneOrMoreButton;
    private JRadioButton zeroOrOneButton;
    private JRadioButton exactlyButton;
    private JTextField exactlyField;
    private JRadioButton identifyingButton;
    private JRadioButton nonIdentifyingButton;
    private JRadioButton allowNullsButton;
    private JRadioButton noNullsButton;

    /**
     * Exact count parsed by validate and read by saveTo; it holds the last value parsed, not the
     * live text of the field.
     */
    private int count;

    /**
     * This field initializer runs before the constructor body, so registerButton always finds the
     * listener set; one instance is shared by every radio button.
     */
    private ChangeListener changeListener = new OwnerChangeListener(this);

    private JLabel nullsIconLabel;
    private JLabel typeIconLabel;
    private JLabel cardinalityIconLabel;

    /**
     * Built lazily by getPanel; the three icon labels above stay null until then.
     */
    private JPanel iconPanel;

    /**
     * Static icons, loaded once when the class initializes and shared by every panel instance.
     */
    public static final ImageIcon nullsAllowedIcon = IconLoader.loadElegantIcon("er/nulls-end.png");
    public static final ImageIcon noNullsIcon = IconLoader.loadElegantIcon("er/no-nulls-end.png");

    public static final ImageIcon identifyingIcon = IconLoader.loadElegantIcon("er/identifying.png");
    public static final ImageIcon nonIdentifyingIcon = IconLoader.loadElegantIcon("er/non-identifying.png");

    public static final ImageIcon zeroOrMoreIcon = IconLoader.loadElegantIcon("er/zom-end.png");
    public static final ImageIcon oneOrMoreIcon = IconLoader.loadElegantIcon("er/om-end.png");
    public static final ImageIcon zeroOrOneIcon = IconLoader.loadElegantIcon("er/zo-end.png");
    public static final ImageIcon exactlyIcon = IconLoader.loadElegantIcon("er/ex-end.png");

    public CardinalityPanel() {

        /* panel and widgets */

        zeroOrMoreButton = new StyledRadioButton(Messages.get("CardinalityPanel.radio button Zero One or More",
                "Zero or &More"));
        registerButton(zeroOrMoreButton);

        oneOrMoreButton = new StyledRadioButton(Messages.get("CardinalityPanel.radio button One or More",
                "&One or More"));
        registerButton(oneOrMoreButton);

        zeroOrOneButton = new StyledRadioButton(Messages.get("CardinalityPanel.radio button Zero or One",
                "&Zero or One"));
        registerButton(zeroOrOneButton);

        exactlyButton = new StyledRadioButton(Messages.get("CardinalityPanel.radio button Exactly", "&Exactly"));
        registerButton(exactlyButton);

        exactlyField = new JTextField();
        // Read-only until Exactly is selected; onButtonChanged toggles this.
        exactlyField.setEditable(false);

        ButtonGroup cardinalityGroup = new ButtonGroup();
        cardinalityGroup.add(zeroOrMoreButton);
        cardinalityGroup.add(oneOrMoreButton);
        cardinalityGroup.add(zeroOrOneButton);
        cardinalityGroup.add(exactlyButton);

        // TableLayout sizes: -1 is FILL and -2 is PREFERRED, with the first array giving columns
        // and the second rows. Here there are three equal fill columns and two preferred rows
        // above a fill row that takes the leftover height.
        double size[][] = { { -1, -1, -1 }, { -2, -2, -1 } };
        JPanel cardinalityPanel = new JPanel(new TableLayout(size[0], size[1]));

        cardinalityPanel.setBorder(new TitledPaddedBorder(Messages.get("CardinalityPanel.border Cardinality",
                "Cardinality")));

        // Constraints are "column,row": column 0 holds the two open-ended choices, column 1 holds
        // zero-or-one and Exactly, and the count field sits beside Exactly at column 2, row 1.
        cardinalityPanel.add(zeroOrMoreButton, "0,0");
        cardinalityPanel.add(oneOrMoreButton, "0,1");

        cardinalityPanel.add(zeroOrOneButton, "1,0");
        cardinalityPanel.add(exactlyButton, "1,1");
        cardinalityPanel.add(exactlyField, "2,1");

        /* type group */

        identifyingButton = new StyledRadioButton(Messages.get("CardinalityPanel.radio button Identifying",
                "&Identifying"));
        registerButton(identifyingButton);

        nonIdentifyingButton = new StyledRadioButton(Messages.get("CardinalityPanel.radio button Non-Identifying",
                "Non-Iden&tifying"));
        registerButton(nonIdentifyingButton);

        ButtonGroup typeGroup = new ButtonGroup();
        typeGroup.add(identifyingButton);
        typeGroup.add(nonIdentifyingButton);

        double typeSize[][] = { { -1 }, { -2, -2, -1 } };
        JPanel typePanel = new JPanel(new TableLayout(typeSize[0], typeSize[1]));

        typePanel.setBorder(new TitledPaddedBorder(Messages.get("CardinalityPanel.border Type", "Type")));
        typePanel.add(identifyingButton, "0,0");
        typePanel.add(nonIdentifyingButton, "0,1");

        /* nulls group */

        allowNullsButton = new StyledRadioButton(Messages.get("CardinalityPanel.radio button Nulls Allowed",
                "&Allowed"));
        registerButton(allowNullsButton);

        noNullsButton = new StyledRadioButton(Messages.get("CardinalityPanel.radio button No Nulls", "&No Nulls"));
        registerButton(noNullsButton);

        ButtonGroup nullsGroup = new ButtonGroup();
        nullsGroup.add(allowNullsButton);
        nullsGroup.add(noNullsButton);

        double nullsSize[][] = { { -1 }, { -2, -2, -1 } };
        JPanel nullsPanel = new JPanel(new TableLayout(nullsSize[0], nullsSize[1]));

        nullsPanel.setBorder(new TitledPaddedBorder(Messages.get("CardinalityPanel.border Nulls", "Nulls")));
        nullsPanel.add(allowNullsButton, "0,0");
        nullsPanel.add(noNullsButton, "0,1");

        /* main panel */

        double panelSize[][] = { { .5, .25, .25 }, { -1 } };
        // Fractions below 1 are shares of the width: cardinality gets half, and type and nulls a
        // quarter each, all in one fill row.
        setLayout(new TableLayout(panelSize[0], panelSize[1]));
        add(cardinalityPanel, "0,0");
        add(typePanel, "1,0");
        add(nullsPanel, "2,0");
    }

    private void registerButton(JRadioButton button) {
        // A ChangeListener on a button fires on every model change, such as press, rollover or
        // selection, not only on selection, so the handler runs repeatedly and must tolerate that.
        button.addChangeListener(changeListener);
    }

    /* callbacks */

    protected void onButtonChanged(Object source) {
        // Selecting Exactly makes the field editable and seeds a blank field with 1. Leaving
        // Exactly makes the field read-only again but keeps its text.
        if (source == exactlyButton) {
            exactlyField.setEditable(exactlyButton.isSelected());
            if (GuiUtils.isBlank(exactlyField.getText())) {
                exactlyField.setText("1");
            }
        } else if (source == identifyingButton) {
            // Identifying forces No Nulls and disables both nulls buttons. No Nulls is selected
            // before the buttons are disabled, so the choice is made while they are still enabled.
            // Non-Identifying re-enables both without changing the current choice.
            boolean allowNullsOption = !identifyingButton.isSelected();
            allowNullsButton.setEnabled(allowNullsOption);
            if (!allowNullsOption)
                noNullsButton.setSelected(true);
            noNullsButton.setEnabled(allowNullsOption);
        }
        // Runs on every change, so the icon labels must already exist; getPanel has to be called
        // before any button changes, and that includes the changes that populate triggers.
        updateIcons();
    }

    /**
     * Each setSelected fires the change listener, so field editability, nulls enablement and icons
     * follow. Any cardinality other than the three fixed constants is shown as Exactly with its
     * getNumber(): for example, a cardinality numbered 3 selects Exactly with "3" in the field.
     * The fixed cases clear the field.
     */
    public void populate(ERelation relation) {
        if (relation.getCardinality() == RelationType.ZERO_OR_MORE) {
            zeroOrMoreButton.setSelected(true);
            exactlyField.setText(null);
        } else if (relation.getCardinality() == RelationType.ONE_OR_MORE) {
            oneOrMoreButton.setSelected(true);
            exactlyField.setText(null);
        } else if (relation.getCardinality() == RelationType.ZERO_OR_ONE) {
            zeroOrOneButton.setSelected(true);
            exactlyField.setText(null);
        } else {
            exactlyButton.setSelected(true);
            exactlyField.setText(String.valueOf(relation.getCardinality().getNumber()));
        }

        if (relation.isIdentifying())
            identifyingButton.setSelected(true);
        else
            nonIdentifyingButton.setSelected(true);

        if (relation.isAllowNulls())
            allowNullsButton.setSelected(true);
        else
            noNullsButton.setSelected(true);
    }

    public void validate(ValidationException errors) {
        // Checks only when Exactly is selected. The text must parse as an int of at least 1; "0",
        // "-2", "abc", " 3" or an empty field each add the format message to errors rather than
        // throwing.
        if (exactlyButton.isSelected()) {
            try {
                count = Integer.parseInt(exactlyField.getText());
                if (count < 1)
                    throw new Exception();
            } catch (Exception ex) {
                errors.add(Messages.get("CardinalityPanel.err.format", "Cardinality field requires a valid number."));
            }
        }
    }

    public void saveTo(ERelation relation) {
        // The Exactly branch builds a new RelationType from count, so it stores whatever validate
        // last parsed, not the field's current text.
        if (zeroOrMoreButton.isSelected())
            relation.setCardinality(RelationType.ZERO_OR_MORE);
        else if (oneOrMoreButton.isSelected())
            relation.setCardinality(RelationType.ONE_OR_MORE);
        else if (zeroOrOneButton.isSelected())
            relation.setCardinality(RelationType.ZERO_OR_ONE);
        else
            relation.setCardinality(new RelationType(count));

        relation.setIdentifying(identifyingButton.isSelected());
        relation.setAllowNulls(allowNullsButton.isSelected());
    }

    public JComponent getPanel() {
        // Built once; later calls return the same panel. The nulls icon goes on the left, the type
        // icon in the middle and the cardinality icon on the right, inside a gray outline with
        // 6-pixel side padding on white. The updateIcons call below sets the first icons from the
        // current selection.
        if (iconPanel == null) {
            nullsIconLabel = new JLabel();
            typeIconLabel = new JLabel();
            cardinalityIconLabel = new JLabel();

            iconPanel = new JPanel(new BorderLayout());

            iconPanel.add(nullsIconLabel, BorderLayout.WEST);
            iconPanel.add(typeIconLabel, BorderLayout.CENTER);
            iconPanel.add(cardinalityIconLabel, BorderLayout.EAST);

            iconPanel.setBorder(new CompoundBorder(
                    new MatteBorder( 1, 1, 1, 1, Color.gray ),
                    new EmptyBorder(0, 6, 0, 6)));
            iconPanel.setBackground(Color.white);

            updateIcons();
        }
        return iconPanel;
    }

    /**
     * Picks each icon from the selected button. When none of the first three cardinality buttons
     * is selected, including when nothing in that group is selected yet, the Exactly icon is
     * shown.
     */
    protected void updateIcons() {
        nullsIconLabel.setIcon(allowNullsButton.isSelected() ?
                nullsAllowedIcon : noNullsIcon);

        typeIconLabel.setIcon(identifyingButton.isSelected() ?
                identifyingIcon : nonIdentifyingIcon);

        if (zeroOrMoreButton.isSelected())
            cardinalityIconLabel.setIcon(zeroOrMoreIcon);
        else if (oneOrMoreButton.isSelected())
            cardinalityIconLabel.setIcon(oneOrMoreIcon);
        else if (zeroOrOneButton.isSelected())
            cardinalityIconLabel.setIcon(zeroOrOneIcon);
        else
            cardinalityIconLabel.setIcon(exactlyIcon);
    }
}
