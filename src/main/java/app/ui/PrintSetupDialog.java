/*
 * Builds a printer-setup dialog with combo boxes for printer, paper size, paper source and margin
 * units above a margins panel, and keeps the choices in AppProperties and PrintPreviewDialog. init
 * creates the controls, lays them out in a two-column TableLayout and finishes with
 * loadPreferences, which restores the last printer, paper and unit choices and fills the margins
 * panel through updateMargins. savePreferences writes those choices back and stores the margins
 * under the selected printer's name. showDialog builds the dialog, preselects a given printer and
 * opens it.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;

import javax.print.PrintService;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for displaying and storing printer settings.
 *
 */
public class PrintSetupDialog
    extends BaseDialog2
{
    // static data
    public static final String sourceDefault =
        Messages.get("PrintSetupDialog.source.default", "Printer Default");
    /**
     * The source combo holds only sourceDefault and sourceManual, in that order.
     */
    public static final String sourceManual =
        Messages.get("PrintSetupDialog.source.manual", "Manual");

    // GUI controls
    private StrictComboBox printerCombo;
    /**
     * marginPanel, paperCombo and marginCombo are package-private, unlike printerCombo and
     * sourceCombo, so other classes in app.ui can reach them.
     */
    MarginsPanel marginPanel;
    StrictComboBox paperCombo;
    StrictComboBox marginCombo;
    private StrictComboBox sourceCombo;

    // constructors
    public PrintSetupDialog(JFrame owner)
    {
	super(owner, null, 0, 0);
        init();
    }

    public PrintSetupDialog(JDialog owner)
    {
	// Both constructors pass the same arguments to BaseDialog2 and then run init, so either owner
	// type gets an identical dialog.
	super(owner, null, 0, 0);
        init();
    }

    protected void init()
    {
	// set dialog title
	setTitle(Messages.get("PrintSetupDialog.title", "Printer Setup"));

        // resize relative to owner window
        this.reSize((Window)getParent(), 320, 400);

	// create action controls
	final PrintSetupDialogCloseAction cancelAction = new PrintSetupDialogCloseAction(this, ButtonStrings.CANCEL);
	final SaveAndCloseAction okAction = new SaveAndCloseAction(this, ButtonStrings.OK);

        // create and populate printer combobox
        printerCombo = new StrictComboBox(PrintServiceLister.listPrintServices());
        printerCombo.addActionListener(new PrintSetupDialogPrinterListener(this));

        // create and populate page size combobox
        paperCombo = new StrictComboBox(PageSize.SIZES);
        paperCombo.addActionListener(new PageSizeListener(this));

        // create and populate source combobox
        sourceCombo = new StrictComboBox(new String[] {sourceDefault, sourceManual});
        // The source combo is created disabled, and neither loadPreferences nor savePreferences
        // reads or sets it, so its selection is not persisted.
        sourceCombo.setEnabled(false);

        // create and populate page units combobox
        marginCombo = new StrictComboBox(LinearUnit.allUnits());
        marginCombo.addActionListener(new ComboBoxActionListener(this));

        // create margins panel
        marginPanel = new MarginsPanel();

        // assemble controls into centered panel (-2 = preferred size, -1 = fill)
        TableLayout tbl = new TableLayout(
            new double[] { -2.0, -1.0 },
            new double[] { -2.0, -2.0, -2.0, -2.0, -1.0 });
        // Gaps are in pixels between cells; the 10-pixel EmptyBorder adds padding around the whole
        // grid.
        tbl.setHGap(5);
        tbl.setVGap(5);
        JPanel propertyPanel = new JPanel(tbl);
        propertyPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        // Cell strings are "column,row": labels sit in column 0 at preferred width and controls in
        // column 1 fill the rest; the margins panel alone occupies row 4, the only fill row, so it
        // takes any extra height.
        propertyPanel.add(new JLabel(Messages.get("PrintSetupDialog.label.printer", "Printer:")), "0,0");
        propertyPanel.add(printerCombo, "1,0");
        propertyPanel.add(new JLabel(Messages.get("PrintSetupDialog.label.paper", "Paper:")), "0,1");
        propertyPanel.add(paperCombo, "1,1");
        propertyPanel.add(new JLabel(Messages.get("PrintSetupDialog.label.source", "Source:")), "0,2");
        propertyPanel.add(sourceCombo, "1,2");
        propertyPanel.add(new JLabel(Messages.get("PrintSetupDialog.label.margins", "Margins:")), "0,3");
        propertyPanel.add(marginCombo, "1,3");
        propertyPanel.add(marginPanel, "1,4");

	Container pane = getContentPane();
	pane.setLayout(new BorderLayout());
	pane.add(propertyPanel, BorderLayout.CENTER);
        ButtonPanel
            buttonFlow = new ButtonPanel(new EmptyBorder(0, 10, 10, 10), okAction, cancelAction);
	pane.add(buttonFlow, BorderLayout.SOUTH);

	// Runs last because it selects items in the combos built above and writes into marginPanel,
	// both of which must already exist.
	loadPreferences();      // determines properties of combo boxes
    }

    public void selectPrinter(PrintService printService)
    {
        // A null service leaves the selection that loadPreferences restored during construction.
        if (printService != null)
            printerCombo.selectText(printService.getName());
    }

    protected void setPageSize(Dimension size)
    {
        // validate and repaint follow so the preview's new size shows at once.
        marginPanel.setPreviewSize(size);
        validate();
        repaint();
    }

    protected void loadPreferences()
    {
	// retrieve and display saved "last print" selections
        String lastPrintService =
            AppProperties.getProperty("PrintPreviewDialog.printer", null);
        // A missing key yields null, leaving the printer combo on the selection it had when built.
        if (lastPrintService != null)
            printerCombo.selectText(lastPrintService);

        // retrieve and select saved paper size
        PageSize size = PrintPreviewDialog.getPaper();
        // The paper size comes from PrintPreviewDialog.getPaper rather than from reading the
        // "PrintPreviewDialog.paper" key here.
        paperCombo.setSelectedItem(size);

        // determine and use initial units chosen by user
        String savedUnit = AppProperties.getProperty("PrintPreviewDialog.units");
        // The saved unit key is turned back into a LinearUnit, the reverse of getKey in
        // savePreferences.
        LinearUnit units = LinearUnit.fromKey(savedUnit);
        marginCombo.setSelectedItem(units);
        // Called only after the units are selected, because updateMargins reads the units combo to
        // convert the margins.
        updateMargins();
    }

    protected void savePreferences()
    {
        AppProperties.setProperty("PrintPreviewDialog.printer", printerCombo.getSelectedString());

	// store paper and unit settings
        AppProperties.setProperty("PrintPreviewDialog.paper", ((PageSize)paperCombo.getSelectedItem()).getKey());
        // Both casts assume the paper and units combos each hold a selected PageSize and
        // LinearUnit; a null selection would throw here.
        AppProperties.setProperty("PrintPreviewDialog.units", ((LinearUnit)marginCombo.getSelectedItem()).getKey());

        // store margin settings separately for each printer
        PrintPreviewDialog.saveMargins(printerCombo.getSelectedString(), marginPanel.getMargins());
    }

    protected void updateMargins()
    {
        LinearUnit units = (LinearUnit)marginCombo.getSelectedItem();
        // Margins are looked up by the currently selected printer's name, so the panel shows
        // whichever printer is selected at the time of the call.
        Insets metrics = PrintPreviewDialog.loadMargins(printerCombo.getSelectedString());
        marginPanel.setMarginsWithUnits(metrics, units);
    }

    public static PrintSetupDialog showDialog(JDialog owner, PrintService printService)
    {
        // The constructor has already loaded preferences, so selectPrinter then overrides only the
        // printer choice before the dialog opens.
        PrintSetupDialog printSetup = new PrintSetupDialog(owner);
        printSetup.selectPrinter(printService);
        printSetup.open();
        return printSetup;
    }
}
