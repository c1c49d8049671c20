/*
 * Frames a caller-supplied content component under a titled border, with a small toolbar of
 * select-all, deselect-all and reverse-selection icon buttons and, optionally, an extra component
 * at the top right. Subclasses supply the three abstract selection operations for their content,
 * and each button gets a listener that is handed this panel. setContent can swap the centre
 * component at any time and shows the toolbar only while content is present. setAllEnabled
 * switches the buttons, the extra component and the content together.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class CheckAllPanel extends JPanel {

    /**
     * The icon buttons are created in field initialisers, which run after the superclass
     * constructor and before either constructor body, so both constructors can size and attach
     * them straight away.
     */
    private JButton selectAllButton = new AutoSizeButton(EditorResources.getIcon("GEN_SELECT"));
    private JButton deselectAllButton = new AutoSizeButton(EditorResources.getIcon("GEN_DESELECT"));
    private JButton reverseButton = new AutoSizeButton(EditorResources.getIcon("GEN_REVERSE"));

    private JPanel buttonPanel;

    private JComponent content;
    private JComponent extraComponent = null;

    /**
     * The toolbar is built before setContent is called, because setContent toggles the toolbar's
     * visibility and would fail on a null buttonPanel.
     */
    public CheckAllPanel(String title, JComponent content) {
        super(new BorderLayout());

        this.setBorder(BaseDialog.createTitledBorderWithInsets(title, new Insets(0, 5, 5, 5)));

        selectAllButton.setPreferredSize(new Dimension(24, 24));
        deselectAllButton.setPreferredSize(new Dimension(24, 24));
        reverseButton.setPreferredSize(new Dimension(24, 24));
        // Because this is protected and called from the constructor, a subclass override runs
        // before that subclass's own fields are initialised.
        setToolTips();

        buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.add(selectAllButton);
        buttonPanel.add(deselectAllButton);
        buttonPanel.add(reverseButton);

        this.add(buttonPanel, BorderLayout.NORTH);

        this.setContent(content);

        selectAllButton.addActionListener(new DelegatingListener(this));
        deselectAllButton.addActionListener(new CheckAllPanelDeselectAllListener(this));
        reverseButton.addActionListener(new CheckAllPanelReverseListener(this));

    }

    /**
     * Same layout, but the button row sits on the west of a shared top bar and extraComponent is
     * right-aligned on its east; extraComponent is kept in a field so setAllEnabled can toggle it
     * too.
     */
    public CheckAllPanel(String title, JComponent content, JComponent extraComponent) {
        super(new BorderLayout());

        this.setBorder(BaseDialog.createTitledBorderWithInsets(title, new Insets(0, 5, 5, 5)));

        selectAllButton.setPreferredSize(new Dimension(24, 24));
        deselectAllButton.setPreferredSize(new Dimension(24, 24));
        reverseButton.setPreferredSize(new Dimension(24, 24));
        setToolTips();

        JPanel topPanel = new JPanel(new BorderLayout());
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.add(selectAllButton);
        buttonPanel.add(deselectAllButton);
        buttonPanel.add(reverseButton);


        this.extraComponent = extraComponent;
        JPanel extraPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        extraPanel.add(this.extraComponent);

        topPanel.add(buttonPanel, BorderLayout.WEST);
        topPanel.add(extraPanel, BorderLayout.EAST);

        this.add(topPanel, BorderLayout.NORTH);

        this.setContent(content);

        selectAllButton.addActionListener(new CheckAllPanelSelectAllListener(this));
        deselectAllButton.addActionListener(new CheckAllPanelDispatchActionListener(this));
        reverseButton.addActionListener(new CheckAllPanelReverseListener(this));

    }

    protected void setToolTips() {
        selectAllButton.setToolTipText(Messages.get("CheckAllGroup.Btn-SelectAll", "Select All"));
        deselectAllButton.setToolTipText(Messages.get("CheckAllGroup.Btn-UnselectAll", "Unselect All"));
        reverseButton.setToolTipText(Messages.get("CheckAllGroup.Btn-ReverseSelection", "Reverse Selection"));
    }

    public void addLabel(String s) {
        buttonPanel.add(new JLabel(s));
    }

    /**
     * Added without a constraint, the content lands in the BorderLayout centre below the toolbar,
     * and any previous content is removed first so only one centre component exists. Passing null
     * hides the toolbar, and validate plus repaint make the swap show at once.
     */
    public void setContent(JComponent content) {
        if (this.content != null) {
            this.remove(this.content);
        }

        if (content != null) {
            buttonPanel.setVisible(true);
            this.content = content;
            this.add(this.content);
        } else {
            buttonPanel.setVisible(false);
        }
        this.validate();
        this.repaint();
    }

    public void setAllEnabled(boolean enabled) {
        selectAllButton.setEnabled(enabled);
        deselectAllButton.setEnabled(enabled);
        reverseButton.setEnabled(enabled);
        if (extraComponent != null) {
            extraComponent.setEnabled(enabled);
        }
        if (content != null) {
            content.setEnabled(enabled);
        }
    }

    public abstract void selectAll();

    public abstract void deselectAll();

    public abstract void reverseSelection();

}
