/*
 * Collects a folder filter: a folder picked from a non-strict combo, a primary include-all or
 * exclude-all choice, and a free-text secondary filter list. The OK and Cancel listeners call onOk
 * and onCancel, which set confirmed and hide the dialog; the caller then reads isOk and the
 * getters. The static INCLUDE_FILTER and EXCLUDE_FILTER items are what getFilterType returns and
 * what setFilterType and parseFilterType recognise, so stored filter types round-trip through
 * them.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class FilterDialog extends BaseDialog2 {
    public static final PropertyComboItem INCLUDE_FILTER;
    public static final PropertyComboItem EXCLUDE_FILTER;
    private static final PropertyComboItem[] FILTER_VALUES;
    /**
     * Stays false until onOk accepts the input; onCancel resets it, so a reopened dialog reports
     * only how it was last closed.
     */
    public boolean confirmed;
    private StrictComboBox folderCombo;
    private JTextField filterField;
    private JRadioButton includeAllButton;
    private JRadioButton excludeAllButton;

    public FilterDialog(final JDialog parent, final Object[] folders) {
        super(parent, Messages.get("FilterDialog.DialogTitle", "Folder Filter"), 570, 200);
        this.confirmed = false;
        this.folderCombo = new StrictComboBox();
        this.filterField = new JTextField();
        this.folderCombo.setStrict(false);
        this.folderCombo.addItemArray(folders);
        this.includeAllButton = new JRadioButton(Messages.get("FilterDialog.Radio-IncludeAll", "Include All"));
        this.excludeAllButton = new JRadioButton(Messages.get("FilterDialog.Radio-ExcludeAll", "Exclude All"));
        // Grouping the two radio buttons makes them exclusive, so getFilterType can test only
        // includeAllButton and treat anything else as exclude.
        final ButtonGroup group = new ButtonGroup();
        group.add(this.excludeAllButton);
        group.add(this.includeAllButton);
        final JPanel folderPanel = new JPanel(new BorderLayout(5, 5));
        folderPanel.add(new JLabel(Messages.get("FilterDialog.Label-Folder", "Folder:")), "West");
        folderPanel.add(this.folderCombo, "Center");
        final FormRowPanel filterTypePanel = new FormRowPanel();
        filterTypePanel.setGap(5);
        filterTypePanel.setBorder(new EtchedTitledBorder(Messages.get("FilterDialog.BorderTitle-PrimaryFilter", "Primary Filter")));
        filterTypePanel.add(this.includeAllButton);
        filterTypePanel.add(this.excludeAllButton);
        filterTypePanel.fill();
        // Help text for the secondary filter syntax is built as HTML so the JLabel breaks it into
        // lines; the tags and symbols are fixed while each phrase is localised.
        final String tempStr = "<html>" + Messages.get("FilterDialog.Label-FilterListSep", "Enter list separated by a ,") + "<br>+ " + Messages.get("FilterDialog.Label-Include", "Include") + "<br>- " + Messages.get("FilterDialog.Label-Exclude", "Exclude") + "<br>* " + Messages.get("FilterDialog.Label-Wildcard", "Wildcard") + "<br>? " + Messages.get("FilterDialog.Label-AnyChar", "Any character") + "<br>" + Messages.get("FilterDialog.Label-Ex", "Ex:") + "+table_*";
        final FormRowPanel filterPanel = new FormRowPanel();
        filterPanel.setGap(5);
        filterPanel.setBorder(new EtchedTitledBorder(Messages.get("FilterDialog.Label-SecondaryFilter", "Secondary Filter")));
        filterPanel.add(this.filterField);
        filterPanel.add(new JLabel(tempStr));
        filterPanel.fill();
        final ScrollablePanel panel = new ScrollablePanel(new double[] { 0.5, 0.5 }, new double[] { -2.0, -1.0 });
        panel.add("0,0", folderPanel);
        panel.add("0,1", filterTypePanel);
        panel.add("1,1", filterPanel);
        panel.setHorizontalGap(5);
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        final JButton okButton = new AutoSizeButton(ButtonStrings.OK);
        final JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
        okButton.addActionListener(new FilterDialogOkButtonListener(this));
        cancelButton.addActionListener(new FilterDialogCancelListener(this));
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(panel, "Center");
        this.getContentPane().add(new ButtonPanel(new EmptyBorder(0, 5, 5, 5), okButton, cancelButton), "South");
        this.setMinimumSize(400, 300);
        // Include All is the starting choice until setFilterType selects Exclude All.
        this.includeAllButton.setSelected(true);
    }

    /**
     * Rejects the text without closing when it contains the character; the dialog stays open and
     * confirmed keeps its previous value.
     */
    final void onOk() {
        // 59 is ';', which the filter syntax does not allow
        if (this.filterField.getText().indexOf(59) >= 0) {
            DialogUtils.showMessageWithTitle(this, Messages.get("FilterDialog.Msg-SemiColonNotAllowed", "';' is not allowed in the filter."), Messages.get("FilterDialog.OptionPaneTitle-FilterValidation", "Filter Validation"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        this.confirmed = true;
        this.setVisible(false);
    }

    final void onCancel() {
        this.confirmed = false;
        this.setVisible(false);
    }

    /**
     * The flag is inverted: true disables the folder combo and false enables it.
     */
    public void setFolderEnabled(final boolean disabled) {
        this.folderCombo.setEnabled(!disabled);
    }

    public boolean isOk() {
        return this.confirmed;
    }

    public Object getFolder() {
        return this.folderCombo.getSelectedItem();
    }

    /**
     * Returns one of the two shared static items, never a new object, so callers may compare by
     * identity or by equals.
     */
    public Object getFilterType() {
        if (this.includeAllButton.isSelected()) {
            return FilterDialog.INCLUDE_FILTER;
        }
        return FilterDialog.EXCLUDE_FILTER;
    }

    public String getFilter() {
        return this.filterField.getText();
    }

    public void setFolder(final Object value) {
        this.folderCombo.setSelectedItem(value);
    }

    /**
     * Only a value equal to EXCLUDE_FILTER selects Exclude All; null or any other value selects
     * Include All.
     */
    public void setFilterType(final Object value) {
        if (FilterDialog.EXCLUDE_FILTER.equals(value)) {
            this.excludeAllButton.setSelected(true);
        }
        else {
            this.includeAllButton.setSelected(true);
        }
    }

    public void setFilter(final String value) {
        this.filterField.setText(value);
    }

    /**
     * Maps a stored type string back to one of the two static items through
     * PropertyComboItem.findByProperty over FILTER_VALUES.
     */
    public static PropertyComboItem parseFilterType(final String typeStr) {
        return PropertyComboItem.findByProperty(FilterDialog.FILTER_VALUES, typeStr);
    }

    static {
        // Each item pairs the fixed string "INCLUDE" or "EXCLUDE" with a Messages lookup that
        // defaults to the same word.
        INCLUDE_FILTER = new PropertyComboItem("INCLUDE", Messages.get("FilterDialog.filter.include", "INCLUDE"));
        EXCLUDE_FILTER = new PropertyComboItem("EXCLUDE", Messages.get("FilterDialog.filter.exclude", "EXCLUDE"));
        FILTER_VALUES = new PropertyComboItem[] { FilterDialog.INCLUDE_FILTER, FilterDialog.EXCLUDE_FILTER };
    }
}
