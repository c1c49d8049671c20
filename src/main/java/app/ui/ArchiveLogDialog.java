/*
 * Read-only Swing dialog that shows one archive log entry on a single General tab. The constructor
 * builds the components, then copies the entry's values into eight non-editable text fields. While
 * copying, it formats the logged time with the platform date-time format and derives the size in
 * kilobytes. In create mode the name field is then overwritten with a placeholder. getChangeScript
 * copies the current name into a fresh pendingLog and returns a ScriptInfo, and the tab accessors
 * serve the inherited dialog from the titles, tabPanels and tabIcons arrays, each holding one
 * entry.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public final class ArchiveLogDialog extends CommonSchemaDialog
{
    /**
     * Localized placeholder put into the name field when the dialog is opened in create mode.
     */
    private static final String NEW = Messages.get("ArchiveLogDialog.newArchivelogName", "<NEW_ARCHIVELOG_NAME>");
    /**
     * Set only by getChangeScript, which replaces it with a new entry holding the name field's
     * text each time it is called.
     */
    private ArchiveLogEntry pendingLog; // the new/changed archivelog
    /**
     * One title means one tab; getTabCount returns this length, and initComponents sizes tabPanels
     * and tabIcons from it.
     */
    private static final String[] titles = 
    {
        Messages.get("ArchiveLogDialog.tabGeneral", "General")
    };
    private JPanel[] tabPanels = null;
    private Icon[] tabIcons = null;
    private JTextField nameField = new JTextField();
    private JTextField sessionIdField = new JTextField();
    private JTextField sizeField = new JTextField();
    private JTextField archivalTimeField = new JTextField();
    private JTextField firstNumberField = new JTextField();
    private JTextField firstTimeField = new JTextField();
    private JTextField lastNumberField = new JTextField();
    private JTextField lastTimeField = new JTextField();
    /**
     * Entry passed to the constructor; when it is null, populateFields returns at once and every
     * field stays empty.
     */
    private ArchiveLogEntry archiveLog;

    /***********************************************************
     * Constructs a new dialog.
     * In mode 1 the name field is preset to NEW.
     ***********************************************************/
    public ArchiveLogDialog(JFrame parentFrame, ConnectionProfile profile, Connection connection, ArchiveLogEntry archiveLog, int mode)
    {
        // The numbers 455 and 440 go to the inherited dialog together with the title, profile,
        // connection and mode.
        super(parentFrame, Messages.get("ArchiveLogDialog.titleArchiveLog", "Archive Log"), 455, 440, profile, connection, mode);
        initComponents();
        this.archiveLog = archiveLog;
        // Filling happens before the create-mode check, so the placeholder replaces any name
        // copied from the entry.
        populateFields(this.archiveLog);
        if (mode == MODE_CREATE)
        {
            nameField.setText(NEW);
        }
    }

    @Override
    public void initComponents()
    {
        // The tab arrays are filled before super.initComponents(), so they already exist when the
        // inherited setup runs; buildLayout then lays out tabPanels[0].
        tabPanels = new JPanel[titles.length];
        tabPanels[0] = new JPanel();
        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        super.initComponents();
        buildLayout();
        addWindowCloseHandler(nameField);
    }

    /************************************************************
     * Builds the layout of the dialog.
     ************************************************************/
    private void buildLayout()
    {
        // Each pair is handed to SizedGridPanel with a two-row component array, labels first and
        // fields second; the bordered First Change and Last Change grids get the narrower 260
        // instead of 300.
        Dimension[] widths1 = new Dimension[]
        {
            new Dimension(90, 20), new Dimension(300, 20)
        };
        Dimension[] widths2 = new Dimension[]
        {
            new Dimension(90, 20), new Dimension(260, 20)
        };

        // Every field is display-only, so the only value that leaves the dialog is the name text
        // read by saveName.
        nameField.setEditable(false);
        sessionIdField.setEditable(false);
        sizeField.setEditable(false);
        archivalTimeField.setEditable(false);
        firstNumberField.setEditable(false);
        firstTimeField.setEditable(false);
        lastNumberField.setEditable(false);
        lastTimeField.setEditable(false);

        JComponent[][] panel01 = new JComponent[][]
        {
            new JComponent[]
            {
                new JLabel(Messages.get("ArchiveLogDialog.lblName", "Name:"))
            },
            new JComponent[]
            {
                nameField
            }
        };
        SizedGridPanel namePanel = new SizedGridPanel(panel01, widths1);

        // The labels are listed in the same order as the fields below them: sessionIdField,
        // sizeField, archivalTimeField.
        JComponent[][] panel02 = new JComponent[][]
        {
            new JComponent[]
            {
                new JLabel(Messages.get("ArchiveLogDialog.lblSeqNum", "Sequence #:")),
                new JLabel(Messages.get("ArchiveLogDialog.lblSize", "Size (K Bytes):")),
                new JLabel(Messages.get("ArchiveLogDialog.lblArchivalTime", "Archival Time:"))
            },
            new JComponent[]
            {
                sessionIdField, sizeField, archivalTimeField
            }
        };
        SizedGridPanel sizePanel = new SizedGridPanel(panel02, widths1);

        JComponent[][] panel03 = new JComponent[][]
        {
            new JComponent[]
            {
                new JLabel(Messages.get("ArchiveLogDialog.lblFirstNumber", "Number:")),
                new JLabel(Messages.get("ArchiveLogDialog.lblFirstTime", "Time:"))
            },
            new JComponent[]
            {
                firstNumberField, firstTimeField
            }
        };
        SizedGridPanel startPanel = new SizedGridPanel(panel03, widths2);
        // Compound border: a lowered etched titled border on the outside, and 10 pixels of padding
        // between it and the grid.
        startPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(
                                        new EtchedBorder(EtchedBorder.LOWERED),
                                        Messages.get("ArchiveLogDialog.borderFirstChange", " First Change ")),
                                        new EmptyBorder(10, 10, 10, 10)));

        JComponent[][] panel04 = new JComponent[][]
        {
            new JComponent[]
            {
                new JLabel(Messages.get("ArchiveLogDialog.lblLastNumber", "Number:")),
                new JLabel(Messages.get("ArchiveLogDialog.lblLastTime", "Time:"))
            },
            new JComponent[]
            {
                lastNumberField, lastTimeField
            }
        };
        SizedGridPanel endPanel = new SizedGridPanel(panel04, widths2);
        endPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(
                                        new EtchedBorder(EtchedBorder.LOWERED), 
                                        Messages.get("ArchiveLogDialog.borderLastChange", " Last Change ")),
                                        new EmptyBorder(10, 10, 10, 10)));

        // This array order is the order in which the four panels are handed to ComponentGroup:
        // name, size, first change, last change.
        JComponent[] allPanels = new JComponent[]
        {
            namePanel, sizePanel, startPanel, endPanel
        };
        ComponentGroup vpPanel = new ComponentGroup(allPanels);
        // BorderLayout.CENTER lets the grouped panels take the tab's space inside its 10-pixel
        // margin.
        tabPanels[0].setLayout(new BorderLayout());
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabPanels[0].add(vpPanel, BorderLayout.CENTER);
    }

    /************************************************************
     * Populate fields with archivelog attributes
     ************************************************************/
    private void populateFields(ArchiveLogEntry al)
    {
        if (al == null)
        {
            return;
        }
        nameField.setText(al.archiveName);
        // Uses the default locale's date-time format; the FieldPosition is required by this format
        // overload, and its result is not read.
        DateFormat dateFmt = PlatformUtils.getDateTimeFormat(Locale.getDefault());
        StringBuffer sb = new StringBuffer();
        dateFmt.format(al.loggedAt, sb, new FieldPosition(0));
        archivalTimeField.setText(sb.toString());
        sessionIdField.setText(al.sessionId);
        // The first and last change fields are filled from objectName, objectType, statusText and
        // messageText, in that order.
        firstNumberField.setText(al.objectName);
        firstTimeField.setText(al.objectType);
        lastNumberField.setText(al.statusText);
        lastTimeField.setText(al.messageText);
        // Size is rowCount times byteCount, shown in kilobytes by integer division: 2048 × 512 =
        // 1,048,576, giving 1024. Both values must be non-null for longValue to succeed.
        long sz = al.rowCount.longValue() * al.byteCount.longValue();
        sizeField.setText(String.valueOf(sz / 1024));
    }
    
    /***********************************************************
     * Populate archivelog attributes with fields 
     ***********************************************************/
    private void saveName(ArchiveLogEntry al)
    {
        if (al == null)
        {
            return;
         }
        // Only the name is copied back; none of the other fields is written to the entry.
        String str = nameField.getText();
        al.archiveName = str;
        return;
    }
    
    /***********************************************************
     * Builds the script info; its script text stays empty.
     ***********************************************************/
    @Override
    public ScriptInfo getChangeScript()
    {
        // A new entry is built on each call, so any earlier pendingLog is dropped; only its name
        // is set, from the field.
        pendingLog = new ArchiveLogEntry("");
        saveName(pendingLog);
        ScriptInfo si = new ScriptInfo();
        String newName = "";
        si.sequence = 1;
        si.ownerName = newName;
        return si;
    }
    
    @Override
    public int getTabCount()
    {
        // Always 1, so 0 is the only valid index for the accessors below; any other index throws
        // ArrayIndexOutOfBoundsException.
        return titles.length;
    }

    @Override
    public String getTabTitle(int index)
    {
        return titles[index];
    }

    @Override
    public JPanel getTabPanel(int index)
    {
        return tabPanels[index];
    }

    @Override
    public Icon getTabIcon(int index)
    {
        return tabIcons[index];
    }


}
