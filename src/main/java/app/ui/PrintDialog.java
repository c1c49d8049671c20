/*
 * Collects paper size, orientation and four margins for a print job, stores them as settings
 * properties and starts printing. Both constructors lay out the components first and then fill
 * them from saved settings. A caller supplies the job name and Printable through setPrintJob. onOk
 * validates the margins, saves the settings, looks up a service that can print a Printable and
 * hands the job to a runner on a new thread, then disposes the dialog, while onCancel only
 * disposes. getMargins turns the margin texts into points, rotated according to the requested
 * orientation.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.PageAttributes;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.util.Locale;
import java.util.Properties;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class PrintDialog extends BaseDialog2  {
    public static final String TITLE = Messages.get("PrintDialog.DialogTitle", "Print");
    /**
     * Inclusive bounds that validateMargin enforces on each of the four margin fields, in the same
     * units the fields are typed in.
     */
    private static final double MIN_MARGIN = 0.0d;
    private static final double MAX_MARGIN = 4.0d;


    private JRadioButton        portraitButton = new JRadioButton(Messages.get(
            "PrintDialog.Radio-Portrait", "Portrait"),
            true);
    private JRadioButton        landscapeButton = new JRadioButton(Messages.get(
            "PrintDialog.Radio-Landscape", "Landscape"));
    /**
     * The selected index also indexes MediaSizes.mediaTypes and mediaSizeNames, so those arrays
     * must stay in the same order as names.
     */
    private StrictComboBox      paperSizeCombo = new StrictComboBox(MediaSizes.names);

    private JTextField           leftMarginField = new JTextField();
    private JTextField           rightMarginField = new JTextField();
    private JTextField           topMarginField = new JTextField();
    private JTextField           bottomMarginField = new JTextField();

    private JButton              okButton = new AutoSizeButton(ButtonStrings.OK);
    private JButton              cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

    /**
     * print wraps this value in a JobName, which rejects null, so setPrintJob must be called
     * before onOk runs.
     */
    protected String            jobName = null;

    private Printable            printable = null;

    public PrintDialog(Frame parentFrame) {
        super(parentFrame, TITLE, 500, 300, true);
        // Components are built first because loadSettings writes straight into the fields and
        // buttons.
        initComponents();
        loadSettings();
    }
    public PrintDialog(Frame parentFrame, int width, int height) {
        super(parentFrame, TITLE, width, height, true);
        initComponents();
        loadSettings();
    }

    public void setPrintJob(String jobName, Printable printable) {
        this.jobName = jobName;
        this.printable = printable;
    }

    /**
     * Each value falls back to a default when it is absent: margins default to 1.0 except top,
     * which defaults to 0.5. Any orientation other than the string "0", including null, selects
     * portrait.
     */
    public void loadSettings() {
        String paperSize = OptionSettings.getProperty(
                "printDialog.paperSize", OptionSettingsDefaults.PRINT_PAPER_SIZE);
        paperSizeCombo.setSelectedItem(paperSize);

        leftMarginField.setText(OptionSettings.getProperty(
                "printDialog.marginLeft", "1.0"));

        rightMarginField.setText(OptionSettings.getProperty(
                "printDialog.marginRight", "1.0"));

        topMarginField.setText(OptionSettings.getProperty(
                "printDialog.marginTop", "0.5"));

        bottomMarginField.setText(OptionSettings.getProperty(
                "printDialog.marginBottom", "1.0"));

        String orientation = OptionSettings.getProperty(
                "printDialog.orientation",
                OptionSettingsDefaults.PRINT_ORIENTATION);

        // orientation index: 0 = landscape, 1 = portrait
        if (orientation != null && orientation.equals(Integer.toString(0))) {
                    landscapeButton.setSelected(true);
        } else {
            portraitButton.setSelected(true);
        }
    }

    /**
     * Hook that saveSettings calls after writing the standard keys and before saving, so a
     * subclass can add its own entries to the same Properties.
     */
    public void storeExtraSettings(Properties props) {
        // for subclasses
    }

    /**
     * Writes the field texts exactly as typed, under the same keys that loadSettings reads. The
     * margin text is not checked here; onOk calls this only after validateMargins succeeds.
     */
    public void saveSettings() {
        Properties props = ProductSettings.getInstance2().readProperties();

        props.setProperty("printDialog.paperSize", (String)(paperSizeCombo.getSelectedItem()));

        props.setProperty("printDialog.marginLeft", leftMarginField.getText());
        props.setProperty("printDialog.marginRight", rightMarginField.getText());
        props.setProperty("printDialog.marginTop", topMarginField.getText());
        props.setProperty("printDialog.marginBottom", bottomMarginField.getText());

        // 1 means portrait and 0 means landscape, the same encoding that loadSettings and
        // getOrientationIndex use.
        int orientationValue = 1;
        if (landscapeButton.isSelected()) {
            orientationValue = 0;
        }
        props.setProperty("printDialog.orientation", Integer.toString(orientationValue));
        storeExtraSettings(props);

        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }

    public PageAttributes.MediaType getMediaType() {
        // An index of -1, meaning nothing is selected, falls back to the first media type.
        int i = paperSizeCombo.getSelectedIndex();
        if (i < 0) { i = 0; }
        return MediaSizes.mediaTypes[i];
    }
    public MediaSizeName getMediaSizeName() {
        // Uses the same fallback to the first entry as getMediaType when the index is -1.
        int i = paperSizeCombo.getSelectedIndex();
        if (i < 0) { i = 0; }
        return MediaSizes.mediaSizeNames[i];
    }
    /**
     *  Returns 1 for portrait, 0 for landscape.
     */
    public int getOrientationIndex() {
        // The button group keeps exactly one radio button selected, so any state other than
        // portrait means landscape.
        if (portraitButton.isSelected()) {
            return 1;
        }
        else {
            return 0;
        }
    }

    public OrientationRequested getOrientation() {
        OrientationRequested orientation = null;
        if (getOrientationIndex() == 0) {
            orientation = OrientationRequested.LANDSCAPE;
        }
        else {
            orientation = OrientationRequested.PORTRAIT;
        }
        return orientation;
    }
    /**
     * Margin units are multiplied by 72 points on both axes, so a field value of 1.0 yields 72
     * points.
     */
    public double[] getPointsPerUnit() {
        return new double[] { 72.0,
                              72.0 };
    }

    /**
     * Lets a subclass lock the margin fields; getMargins still reads their text while they are
     * disabled.
     */
    protected void setMarginFieldsEnabled(boolean enabled) {
        leftMarginField.setEnabled(enabled);
        rightMarginField.setEnabled(enabled);
        topMarginField.setEnabled(enabled);
        bottomMarginField.setEnabled(enabled);
    }

    /**
     *  Get the page margins (points) for portrait orientation
     */
    public Margins getPageMargins() {
        return getMargins(1);
    }

    /*
      Returns the margins in points based on a fixed orientation value (1 = portrait, 0 = landscape)
    */
    public Margins getMargins(int pageOrientationIndex) {
        Margins margins = new Margins();
        double[] inchPerUnit = getPointsPerUnit();
        if (pageOrientationIndex == 1) {

            try {
                margins.left = Double.parseDouble(topMarginField.getText()) * inchPerUnit[1];
            } catch (Exception ex) {
                margins.left = 0.0d;
            }
            try {
                margins.top = Double.parseDouble(bottomMarginField.getText()) * inchPerUnit[1];
            } catch (Exception ex) {
                margins.top = 0.0d;
            }
            try {
                margins.right = Double.parseDouble(leftMarginField.getText()) * inchPerUnit[0];
            } catch (Exception ex) {
                margins.right = 0.0d;
            }
            try {
                margins.bottom = Double.parseDouble(rightMarginField.getText()) * inchPerUnit[0];
            } catch (Exception ex) {
                margins.bottom = 0.0d;
            }
        }
        else if (pageOrientationIndex == 0) {
            // Landscape:
            try {
                margins.right = Double.parseDouble(topMarginField.getText()) * inchPerUnit[0];
            } catch (Exception ex) {
                margins.right = 0.0d;
            }
            try {
                margins.bottom = Double.parseDouble(bottomMarginField.getText()) * inchPerUnit[0];
            } catch (Exception ex) {
                margins.bottom = 0.0d;
            }
            try {
                margins.top = Double.parseDouble(leftMarginField.getText()) * inchPerUnit[1];
            } catch (Exception ex) {
                margins.top = 0.0d;
            }
            try {
                margins.left = Double.parseDouble(rightMarginField.getText()) * inchPerUnit[1];
            } catch (Exception ex) {
                margins.left = 0.0d;
            }
        }

        return margins;
    }
    /**
     * Looks up services that can print a Printable. If the result is null or empty, it shows a
     * message asking for a printer to be configured and returns without starting a job. Otherwise
     * it adds the job name and hands this dialog, the Printable and the attribute set to a
     * PrintDialogPrintJobRunner.
     */
    public void print() {
        PrintRequestAttributeSet  aset = new HashPrintRequestAttributeSet();

        PrintService[] printService =
                    PrintServiceLookup.lookupPrintServices(DocFlavor.SERVICE_FORMATTED.PRINTABLE, aset);
        String msg = Messages.get("PrintDialog.Msg-PrinterRequired",
                "You must configure a printer before you may print.");

        if (printService == null) {
            DialogUtils.showMessageWithTitle(getParent(), msg, TITLE, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (printService.length == 0) {
            DialogUtils.showMessageWithTitle(getParent(), msg, TITLE, JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // aset was still empty during the lookup above, so the job name is the only attribute
        // handed to the runner.
        aset.add(new JobName(jobName, Locale.getDefault()));
        Runnable runner = new PrintDialogPrintJobRunner(this, printable, aset);
        // Printing runs on its own thread, so this call returns at once and the dialog can be
        // disposed while the job proceeds.
        Thread t = new Thread(runner);
        t.start();
    }

    private void initComponents() {
        paperSizeCombo.addKeyListener2(new DialogKeyListener(this));

        okButton.addActionListener(new OkListener(this));
        cancelButton.addActionListener(new PrintDialogCancelListener(this));

        JLabel leftLabel = new JLabel(Messages.get("PrintDialog.Label-Left", "Left:"));
        JLabel rightLabel = new JLabel(Messages.get("PrintDialog.Label-Right", "Right:"));
        JLabel topLabel = new JLabel(Messages.get("PrintDialog.Label-Top", "Top:"));
        JLabel bottomLabel = new JLabel(Messages.get("PrintDialog.Label-Bottom", "Bottom:"));

        // Top and bottom fill the first column and left and right fill the second, separated by an
        // empty spacer row. marginSizes holds one size per row, the same row-to-size pairing that
        // the paper-size and orientation panels use.
        JComponent[][] marginComps = {
            {topLabel,              leftLabel              },
            {topMarginField,        leftMarginField        },
            {new JLabel(),          new JLabel()           },
            {bottomLabel,           rightLabel },
            {bottomMarginField,     rightMarginField       }};

        Dimension[] marginSizes = {new Dimension(80, 20), new Dimension(80, 20), new Dimension(25, 20), new Dimension(80, 20), new Dimension(80, 20)};

        SizedGridPanel marginsPanel = new SizedGridPanel(marginComps, marginSizes);

        marginsPanel.setBorder(new CompoundBorder(
                new EmptyBorder(0, 10, 5, 10),
                new CompoundBorder(
                new TitledPaddedBorder(
                    new EtchedBorder(EtchedBorder.LOWERED),
                    Messages.get("PrintDialog.BorderTitleMargins", "Margins")),
                new EmptyBorder(0,10,10,10))));

        JLabel paperSizeLabel = new JLabel(Messages.get("PrintDialog.Label-PaperSize", "Paper Size:"));
        JComponent[][] paperSizeComp = {
            {paperSizeLabel},
            {paperSizeCombo}
            };

        Dimension[] paperSizeSizes = {new Dimension(80, 20), new Dimension(200, 20)};

        SizedGridPanel paperSizePanel = new SizedGridPanel(paperSizeComp, paperSizeSizes);

        paperSizePanel.setBorder(new EmptyBorder(0,5,0,0));
        paperSizePanel.setBorder(new CompoundBorder(
                new EmptyBorder(5, 10, 5, 10),
                new CompoundBorder(
                new TitledPaddedBorder(
                    new EtchedBorder(EtchedBorder.LOWERED),
                    Messages.get("PrintDialog.BorderTitlePaperSize", "Paper Size")),
                new EmptyBorder(0,10,10,10))));

        // Grouping makes the radio buttons mutually exclusive; portrait starts selected because of
        // its constructor argument, until loadSettings runs.
        ButtonGroup b = new ButtonGroup();
        b.add(portraitButton);
        b.add(landscapeButton);

        JComponent[][] orientationComps = {
            {portraitButton, landscapeButton}
        };

        Dimension[] orientationSizes = {new Dimension(120, 20)};

        SizedGridPanel orientationPanel = new SizedGridPanel(orientationComps, orientationSizes);
        orientationPanel.setBorder(new EmptyBorder(0, 5, 0, 0));
        orientationPanel.setBorder(new CompoundBorder(
                                    new EmptyBorder(0, 10, 5, 10),
                                    new CompoundBorder(
                                        new TitledPaddedBorder(
                                            new EtchedBorder(EtchedBorder.LOWERED),
                                            Messages.get("PrintDialog.BorderTitleOrientation", "Orientation")),
                                        new EmptyBorder(0, 10, 10, 10))));

        JPanel marginOrientationPanel = new JPanel(new BorderLayout());
        marginOrientationPanel.add(marginsPanel, BorderLayout.WEST);
        marginOrientationPanel.add(orientationPanel, BorderLayout.EAST);

        JComponent[] druComps = {
            paperSizePanel, marginOrientationPanel
        };
        ComponentGroup druPanel = new ComponentGroup(druComps);

        getContentPane().setLayout(new BorderLayout());

        getContentPane().add(druPanel, BorderLayout.CENTER);
        getContentPane().add(new ButtonPanel(new EmptyBorder(0, 5, 5, 5), okButton, cancelButton), BorderLayout.SOUTH);

        addWindowListener(new PrintDialogCloseAdapter(this));
    }
    /**
     * Fills the NORTH slot of the content pane, which initComponents leaves empty, so the extra
     * controls appear above the paper size group.
     */
    public void addNorthPanel(JPanel p) {
        getContentPane().add(p, BorderLayout.NORTH);
    }
    /**
     * Stops while any margin is invalid, leaving the dialog open with the message shown. Settings
     * are saved before print, so they persist even when no printer is found and printing is
     * abandoned; the dialog is disposed in either case.
     */
    protected void onOk() {
        if (validateMargins()) {
            saveSettings();
            print();
            dispose();
        }
    }

    /**
     * Accepts values from 0 to 4 inclusive. For example, "4.5" reports out of range, while "abc"
     * or an empty field reports not numeric; either case shows an information dialog and returns
     * false.
     */
    private boolean validateMargin(String fieldName, String value) {
        try {
            double margin = Double.parseDouble(value);
            if (margin < MIN_MARGIN || margin > MAX_MARGIN) {
                String msg = Messages.getFormatted(
                        "PrintDialog.Msg-OutsideOfRange", "{0} outside range of {1} to {2}",
                        fieldName,
                        Double.toString(MIN_MARGIN),
                        Double.toString(MAX_MARGIN));
                DialogUtils.showMessageWithTitle(getParent(), msg, TITLE, JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            else {
                return true;
            }
        } catch (Exception ex) {
            String msg = Messages.getFormatted(
                    "PrintDialog.Msg-NotNumeric",
                    "{0} is not a numeric value.", fieldName);
            DialogUtils.showMessageWithTitle(getParent(), msg, TITLE, JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
    }

    /**
     * Checks top, bottom, left and right in that order and stops at the first failure, so only one
     * message appears each time.
     */
    private boolean validateMargins() {
        if (!validateMargin(Messages.get("PrintDialog.Label-TopMargin", "Top Margin"),
                topMarginField.getText())) {
            return false;
        }
        if (!validateMargin(Messages.get("PrintDialog.Label-BottomMargin", "Bottom Margin"),
                bottomMarginField.getText())) {
            return false;
        }
        if (!validateMargin(Messages.get("PrintDialog.Label-LeftMargin", "Left Margin"),
                leftMarginField.getText())) {
            return false;
        }
        if (!validateMargin(Messages.get("PrintDialog.Label-RightMargin", "Right Margin"),
                rightMarginField.getText())) {
            return false;
        }
        return true;
    }

    /**
     * Closes without saving, so edits made in the dialog are discarded and the next loadSettings
     * shows the previously stored values.
     */
    protected void onCancel() {
        dispose();
    }
    public Printable getPrintable() {
        return printable;
    }
    /**
     * Each string key links an input map entry to the action stored under the same name in the
     * action map. The strings in both puts and in the action constructors must therefore match.
     */
    @Override
    protected JRootPane createRootPane() {
        Action cancelAction = new PrintDialogCancelAction(this, "ESC_CANCEL");
        Action okAction = new PrintDialogOkAction(this, "ENTER_OK");

        JRootPane pane = new JRootPane();

        // bind Escape and Enter for any focused descendant of the root pane
        pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put
            (javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        pane.getActionMap().put("ESC_CANCEL", cancelAction);

        pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put
            (javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        pane.getActionMap().put("ENTER_OK", okAction);

        return pane;
    }
}
