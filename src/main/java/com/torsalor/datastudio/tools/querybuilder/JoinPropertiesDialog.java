/*
 * Dialog for one join line between two diagram tables. It shows both table aliases and the column
 * names of the join's selected condition. The user can change that condition's operator and the
 * all-rows flag of each side. Every change is written straight into the JoinLink, after which the
 * drawing is repainted and the desktop pane is told through onJoinChanged. Only a Close button is
 * offered, so there is no separate confirm step.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import app.ui.AutoSizeButton;
import app.ui.EditorResources;
import app.ui.Messages;
import app.ui.PaddedTabbedPane;
import app.ui.BaseDialog2;

public class JoinPropertiesDialog extends BaseDialog2 implements ActionListener {
    private PaddedTabbedPane tabbedPane = new PaddedTabbedPane(JTabbedPane.TOP);
    JoinLink joinInfo;

    private JButton closeButton = new AutoSizeButton(Messages.get("JoinDialog.Btn-Close", "Close"));
    private JComponent graphView;
    private QueryDesktopPane owner;

    JCheckBox allRowsSrcCheckBox;
    JCheckBox allRowsDstCheckBox;
    JComboBox operatorCombo;

    public JoinPropertiesDialog(QueryDesktopPane owner, JoinLink join) {
        // The owner's query frame becomes the dialog's parent.
        super(owner.getQueryFrame(), Messages.get("JoinDialog.DialogTitle", "Properties"), 350, 300);
        this.owner = owner;
        this.joinInfo = join;

        // Must run before the lines below, because it creates the combo and the checkboxes they
        // set.
        initComponents();
        operatorCombo.setSelectedItem(joinInfo.getSelectedCondition()._operator);
        // setSelected fires no ActionEvent, so loading the stored flags into the checkboxes does
        // not call actionPerformed or refresh.
        allRowsSrcCheckBox.setSelected(joinInfo.isAllRowsFromSrc());
        // The destination flag is loaded only when the join options support both outer and right
        // outer joins, the same test that enables that checkbox. Otherwise the box stays
        // unchecked.
        if (joinInfo.getJoinOptions().supportsOuterJoin() && joinInfo.getJoinOptions().supportsRightOuterJoin())
            allRowsDstCheckBox.setSelected(joinInfo.isAllRowsFromDst());
        addWindowListener(new FocusOnOpenListener(this));
    }

    void initComponents() {
        JPanel p;

        // Four stacked rows: the operator caption, the table/column/operator grid, the
        // include-rows caption and the include-rows panel.
        JPanel joinLinePanel = new JPanel(new GridLayout(4, 1));
        joinLinePanel.setBorder(new EmptyBorder(0, 10, 0, 10));
        QueryTable tableSrc = joinInfo.sourceTable.getTableModel();
        QueryTable tableDst = joinInfo.targetTable.getTableModel();

        // Join operator
        joinLinePanel.add(new JLabel(Messages.get("JoinDialog.Label-JoinOperator", "Join operator")));
        GridBagLayout layout = new GridBagLayout();
        p = new JPanel(layout);
        // One constraints object is reused by all the blocks below, so each block inherits the
        // previous block's gridy, gridheight and fill unless it sets them again.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        {
            gbc.gridx = 0;
            gbc.gridy = 0;
            JLabel l = new JLabel(Messages.get("JoinDialog.Label-Table", "Table:"));
            layout.setConstraints(l, gbc);
            p.add(l);
        }
        {
            gbc.gridx = 1;
            JLabel l = new JLabel(tableSrc.getAlias());
            l.setBorder(new EtchedBorder());
            layout.setConstraints(l, gbc);
            p.add(l);
        }
        {
            // Column 2 is left free here for the operator combo, which sits between the source and
            // target values.
            gbc.gridx = 3;
            gbc.gridheight = 1;
            JLabel l = new JLabel(tableDst.getAlias());
            l.setBorder(new EtchedBorder());
            layout.setConstraints(l, gbc);
            p.add(l);
        }
        {
            gbc.gridx = 0;
            gbc.gridy = 1;
            JLabel l = new JLabel(Messages.get("JoinDialog.Label-Column", "Column:"));
            layout.setConstraints(l, gbc);
            p.add(l);
        }
        {
            gbc.gridx = 1;
            // Column names are resolved by index: leftColumnIndex into the source table and
            // rightColumnIndex into the target table.
            JLabel l = new JLabel(tableSrc.getRow(joinInfo.getSelectedCondition().leftColumnIndex).getName());
            l.setBorder(new EtchedBorder());
            layout.setConstraints(l, gbc);
            p.add(l);
        }
        {
            gbc.gridx = 3;
            gbc.gridheight = 1;
            JLabel l = new JLabel(tableDst.getRow(joinInfo.getSelectedCondition().rightColumnIndex).getName());
            l.setBorder(new EtchedBorder());
            layout.setConstraints(l, gbc);
            p.add(l);
        }
        {
            gbc.gridx = 2;
            gbc.gridy = 0;
            // The combo spans rows 0 and 1 and keeps its preferred size instead of stretching.
            gbc.gridheight = 2;
            gbc.fill = GridBagConstraints.NONE;
            // Items come from the join options, and the current operator is selected in the
            // constructor after this method returns.
            operatorCombo = new JComboBox(joinInfo.getJoinOptions().getOperators());
            layout.setConstraints(operatorCombo, gbc);
            p.add(operatorCombo);
            operatorCombo.addActionListener(this);
        }

        joinLinePanel.add(p);

        joinLinePanel.add(new JLabel(Messages.get("JoinDialog.Label-IncludeRows", "Include rows")));

        // Include rows
        {
            layout = new GridBagLayout();
            p = new JPanel(layout);
            // A fresh layout and constraints object for the include-rows panel. Its left cell
            // holds the drawing, two rows high, with half the extra width.
            gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridheight = 2;
            gbc.weightx = .5;

            graphView = new LayoutComponent(this);

            layout.setConstraints(graphView, gbc);
            p.add(graphView);
        }
        {
            // Both checkboxes sit in column 1 and take the rest of their row.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.gridheight = 1;
            gbc.gridx = 1;

            allRowsSrcCheckBox = new JCheckBox(Messages.getFormatted("JoinDialog.CheckBox-AllRowsSrc", "All rows from {0}", tableSrc.getAlias()));
            layout.setConstraints(allRowsSrcCheckBox, gbc);
            p.add(allRowsSrcCheckBox);
            allRowsSrcCheckBox.addActionListener(this);
        }
        {
            gbc.gridy = 1;

            allRowsDstCheckBox = new JCheckBox(Messages.getFormatted("JoinDialog.CheckBox-AllRowsDst", "All rows from {0}", tableDst.getAlias()));
            layout.setConstraints(allRowsDstCheckBox, gbc);
            p.add(allRowsDstCheckBox);
            allRowsDstCheckBox.addActionListener(this);
        }

        // Without outer and right outer join support the destination box is disabled, so only the
        // source side can be switched.
        if (joinInfo.getJoinOptions().supportsOuterJoin() && joinInfo.getJoinOptions().supportsRightOuterJoin())
            allRowsDstCheckBox.setEnabled(true);
        else
            allRowsDstCheckBox.setEnabled(false);

        joinLinePanel.add(p);


        tabbedPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        tabbedPane.addTab(Messages.get("JoinDialog.TabTitle-JoinLine", "Join Line"), EditorResources.getIcon("TAB_JOIN"), joinLinePanel);

        closeButton.addActionListener(new CloseAction(this));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.setBorder(new EmptyBorder(0, 5, 5, 5));
        buttonPanel.add(closeButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabbedPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Sources are compared by identity, and the three controls are distinct objects, so at
        // most one branch runs per event.
        if (e.getSource() == allRowsSrcCheckBox) {
            joinInfo.setAllRowsFromSrc(allRowsSrcCheckBox.isSelected());
            refresh();
        } else if (e.getSource() == allRowsDstCheckBox) {
            joinInfo.setAllRowsFromDst(allRowsDstCheckBox.isSelected());
            refresh();
        }

        if (e.getSource() == operatorCombo) {
            // The selected item's toString becomes the operator text stored on the selected
            // condition.
            joinInfo.getSelectedCondition()._operator = operatorCombo.getSelectedItem().toString();
            refresh();
        }
    }

    /**
     * Repaints the drawing panel, then passes the changed join to the owning pane.
     */
    void refresh() {
        graphView.repaint();
        owner.onJoinChanged(joinInfo);
    }
}
