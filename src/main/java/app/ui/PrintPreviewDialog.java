/*
 * Shows a print preview for a page-rendered diagram and prints it. The constructor builds the
 * controls, loads saved preferences through initControls and then calls setDocument, which runs
 * refresh. refresh turns the printable page size and the scaled document size into horizontal and
 * vertical page counts, pushes them into the fields, the preview panel and the shared
 * PageSelection, and saves preferences while the dialog is visible. Scale, orientation and
 * page-selection changes feed back into refresh or updateStatus. Printing copies scale, grid, page
 * flags and selection into the document, checks the stored margins against the printer's printable
 * area, then prints directly or through the platform dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Print preview dialog.  This displays a preview screen for page layout and
 * page selection, plus controls for scaling, pagination, print preferences and
 * the print button.
 */
public class PrintPreviewDialog extends BaseDialog2 {
    /**
     * Bounds that setScale clamps every scale to, in percent; the shrink and enlarge actions are
     * disabled when the scale sits on the matching bound.
     */
    public static final int MIN_SCALE = 2;
    public static final int MAX_SCALE = 5000;
    public static final int DEFAULT_SCALE = 100;
    /**
     * Used as divisor by shrink and as multiplier by enlarge, so one step from 100% gives 67% or
     * 150%.
     */
    public static final float SHRINK_FACTOR = 1.5f;

    public static final ImageIcon PORTRAIT_ICON = IconLoader.loadElegantIcon("er/portrait.png");
    public static final ImageIcon LANDSCAPE_ICON = IconLoader.loadElegantIcon("er/landscape.png");

    /**
     * Keys into AppProperties; savePreferences writes the printer, orientation, both check boxes
     * and scale, while the paper key is only read here, through getPaper.
     */
    public static final String PREF_SCALE = "PrintPreviewDialog.scale";
    public static final String PREF_PRINTER = "PrintPreviewDialog.printer";
    public static final String PREF_PORTRAIT = "PrintPreviewDialog.portrait";
    public static final String PREF_PAPER = "PrintPreviewDialog.paper";
    public static final String PREF_PAGE_NUMBERS = "PrintPreviewDialog.print.pageNumbers";
    public static final String PREF_CROP_MARKS = "PrintPreviewDialog.print.cropMarks";
    /**
     * The printer name is appended to give one margins entry per printer, stored as
     * top,bottom,left,right in units of 1/72 inch.
     */
    public static final String PREF_MARGINS_PREFIX = "PrintPreviewDialog.margins.";
    public static final String PREF_UNITS = "PrintPreviewDialog.units";

    /**
     * Renderer being previewed and printed; when null the print action is disabled and
     * getScaledPageSize falls back to a fixed 100 x 100.
     */
    protected PageRenderer document;

    private Action closeAction = new PrintPreviewDialogSaveAndCloseAction(this, ButtonStrings.CANCEL);
    private Action printAction = new PrintAction(this, Messages.get("PrintPreviewDialog.button.print", "&Print"));
    private Action setupAction = new SavePreferencesAction(this, Messages.get("PrintPreviewDialog.button.setup", "&Setup"));

    private Action enlargeAction;
    private Action shrinkAction;
    private Action actualSizeAction;
    private Action fitWidthAction = new FitWidthAction(this, Messages.get("PrintPreviewDialog.button.fit.width", "Fit &Width"));
    private Action fitHeightAction = new FitHeightAction(this, Messages.get("PrintPreviewDialog.button.fit.height", "Fit &Height"));
    Action invertSelectionAction;
    Action selectAllAction;
    Action deselectAllAction;

    private StrictComboBox printerChooser;
    private JLabel orientationLabel;
    protected PageLayoutPanel pagePreview;

    private JTextField horizontalPagesField;
    private JTextField verticalPagesField;
    private JRadioButton portraitButton;
    private JRadioButton landscapeButton;
    private JCheckBox pageNumbersBox;
    private JCheckBox cropMarksBox;
    /**
     * Holds text such as 150%; setScale rewrites it only while the field does not have focus.
     */
    JTextField scaleField;
    /**
     * Each listener is disabled while the dialog writes its field itself, so that programmatic
     * text changes are not handled as user edits.
     */
    private ModifiedDocumentListener2 scaleFieldSync;
    private ModifiedDocumentListener2 horizontalPagesSync;
    private ModifiedDocumentListener2 verticalPagesSync;

    /**
     * Current zoom in percent; it starts at 0, so the first setScale call always counts as a
     * change and initializes the actions, the preview and the field.
     */
    private int scale;

    private static ServiceLogger settings = ServiceLogger.getCallerLogger();
    /**
     * Static and shared across dialogs and getPreviewSize callers; filled lazily and recomputed by
     * refresh while a dialog is visible.
     */
    private static Dimension cachedPreviewSize;

    /**
     * One selection object shared by the preview panel, the status label and the print overlay, so
     * toggling a page in the preview changes what print sends.
     */
    private PageSelection pageSelection;
    private JLabel statusLabel;

    /**
     * Creates a new instance of print dialog with the diagram to print.
     *
     * @param owner    Parent frame
     * @param document Diagram being printed
     */
    public PrintPreviewDialog(JFrame owner, PageRenderer document) {
        super(owner, Messages.get("PrintPreviewDialog.dialog.title", "Print Preview"), 780, 580);

        enlargeAction = new PrintPreviewDialogEnlargeAction(this, Messages.get("PrintPreviewDialog.button.enlarge", "&Enlarge"));
        shrinkAction = new ShrinkAction(this, Messages.get("PrintPreviewDialog.button.shrink", "&Shrink"));
        actualSizeAction = new PrintPreviewDialogActualSizeAction(this, "100%");

        selectAllAction = new PrintPreviewDialogSelectAllAction(this,
                Messages.get("PrintPreviewDialog.popup menu.select all", "Select All"),
                EditorResources.getIcon("GEN_SELECT"));
        deselectAllAction = new DeselectAllAction(this,
                Messages.get("PrintPreviewDialog.popup menu.deselect all", "Deselect All"),
                EditorResources.getIcon("GEN_DESELECT"));
        invertSelectionAction = new PrintPreviewDialogInvertSelectionAction(this,
                Messages.get("PrintPreviewDialog.popup menu.invert selection", "Invert Selection"),
                EditorResources.getIcon("GEN_REVERSE"));

        pageSelection = new PageSelection();
        statusLabel = new JLabel(" ");
        statusLabel.setBorder(new EmptyBorder(0, 10, 0, 0));

        // Lists the print services found by PrintServiceLister; selection changes go to the
        // printer listener.
        printerChooser = new StrictComboBox(PrintServiceLister.listPrintServices());
        printerChooser.addActionListener(new PrintPreviewDialogPrinterListener(this));

        orientationLabel = new JLabel(LANDSCAPE_ICON);

        portraitButton = new JRadioButton(Messages.get("PrintPreviewDialog.choice.portrait", "Portrait"));
        landscapeButton = new JRadioButton(Messages.get("PrintPreviewDialog.choice.landscape", "Landscape"));

        // The group keeps portrait and landscape mutually exclusive, which isPortrait relies on;
        // both buttons share one orientation listener.
        ButtonGroup orientationGroup = new ButtonGroup();
        orientationGroup.add(portraitButton);
        orientationGroup.add(landscapeButton);

        PrintPreviewDialogOrientationListener updateOrientation = new PrintPreviewDialogOrientationListener(this);
        portraitButton.addActionListener(updateOrientation);
        landscapeButton.addActionListener(updateOrientation);

        // printer section

        int gap = 10;
        ColumnPanel printerPanel = new ColumnPanel();
        printerPanel.setGap(2);
        printerPanel.add(new JLabel(Messages.get("PrintPreviewDialog.label.printer", "Printer:")));
        printerPanel.add(printerChooser);
        printerPanel.add(createButton(setupAction));
        printerPanel.fill();
        printerPanel.add(portraitButton);
        printerPanel.add(landscapeButton);

        // page layout preview

        int previewPadding = 5;
        // The preview gets the same pageSelection instance and the same padding used in its inner
        // border.
        pagePreview = new PageLayoutPanel(pageSelection, previewPadding);
        pagePreview.setBorder(new CompoundBorder(new LineBorder(Color.gray),
                new EmptyBorder(previewPadding, previewPadding, previewPadding, previewPadding)));
        pagePreview.setBackground(new Color(0xA0A0A0));
        pagePreview.setToolTipText(Messages.get("PrintPreviewDialog.preview.tooltip", "Right-click to show print menu"));
        // Created for its effect on pagePreview; the handler object itself is not kept.
        new PopupMouseHandler(this, pagePreview);

        // tie the scale fields and model

        scaleField = new JTextField(6);
        // Each text field is registered with its own listener, so edits to scale, horizontal pages
        // and vertical pages are handled separately.
        scaleFieldSync = new ScaleListener(this);
        scaleFieldSync.add(scaleField);

        horizontalPagesField = new JTextField(3);
        horizontalPagesSync = new PrintPreviewDialogHorizontalPagesListener(this);
        horizontalPagesSync.add(horizontalPagesField);

        verticalPagesField = new JTextField(3);
        verticalPagesSync = new PrintPreviewDialogVerticalPagesListener(this);
        verticalPagesSync.add(verticalPagesField);

        // print settings

        ColumnPanel printPanel = new ColumnPanel();
        printPanel.add(new JLabel(Messages.get("PrintPreviewDialog.label.print", "Print:")));
        printPanel.addSpacer(gap);
        printPanel.add(pageNumbersBox = new JCheckBox(Messages.get("PrintPreviewDialog.check.page numbers", "Page Numbers")));
        printPanel.add(cropMarksBox = new JCheckBox(Messages.get("PrintPreviewDialog.check.crop marks", "Crop Marks")));
        printPanel.fill();

        printPanel.add(new JLabel(Messages.get("PrintPreviewDialog.label.pages", "Pages:")));
        printPanel.add(horizontalPagesField);
        printPanel.add(new JLabel(Messages.get("PrintPreviewDialog.pages.horizontal", "Horizontal")));
        printPanel.addSpacer(gap);
        printPanel.add(verticalPagesField);
        printPanel.add(new JLabel(Messages.get("PrintPreviewDialog.pages.vertical", "Vertical")));

        // scale row

        ColumnPanel scalePanel = new ColumnPanel();
        scalePanel.setGap(2);
        scalePanel.add(createIconButton(selectAllAction));
        scalePanel.add(createIconButton(deselectAllAction));
        scalePanel.add(createIconButton(invertSelectionAction));
        scalePanel.fill();
        scalePanel.add(new JLabel(Messages.get("PrintPreviewDialog.label.scale", "Scale:")));
        scalePanel.add(scaleField);
        scalePanel.addSpacer(gap);
        scalePanel.add(createButton(enlargeAction));
        scalePanel.add(createButton(shrinkAction));
        scalePanel.add(createButton(actualSizeAction));
        scalePanel.addSpacer(gap);
        scalePanel.add(createButton(fitWidthAction));
        scalePanel.add(createButton(fitHeightAction));

        // arrange elements in top panel (-1.0 fills, -2.0 uses the preferred size)

        ScrollablePanel topPanel = new ScrollablePanel(
                new double[]{-1.0},
                new double[]{-2.0, -2.0, -2.0, -1.0});
        topPanel.setHorizontalGap(5);
        topPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        topPanel.add("0,0", printerPanel);
        topPanel.add("0,1", printPanel);
        topPanel.add("0,2", scalePanel);
        topPanel.add("0,3", pagePreview);

        // bottom buttons

        JPanel buttons = new JPanel(new BorderLayout());
        buttons.add(statusLabel, BorderLayout.CENTER);
        buttons.add(new ButtonPanel(new EmptyBorder(0, 10, 10, 10), printAction, closeAction), BorderLayout.EAST);

        // dialog components

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(topPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        // The minimum size is fixed from the arranged panels' preferred size, so the dialog cannot
        // be shrunk below its layout.
        setMinimumSize(getPreferredSize());

        // Must come before setDocument: initControls sets a positive scale, and setDocument runs
        // refresh, whose page counts would otherwise be computed from a scale of 0.
        initControls();

        setDocument(document);
    }

    /**
     * Creates the button.
     *
     * @param action the associated Action
     */
    protected JButton createButton(final Action action) {
        JButton button = new AutoSizeButton(action);
        button.setMargin(new Insets(2, 2, 2, 2));
        return button;
    }

    /**
     * Creates an icon-only button with the text as tooltip.
     *
     * @param action the associated Action
     */
    protected JButton createIconButton(final Action action) {
        // Moves the action's text into the tooltip and clears the label, leaving only the icon
        // visible.
        JButton button = new AutoSizeButton(action);
        button.setToolTipText(button.getText());
        button.setText(null);
        button.setMargin(new Insets(2, 2, 2, 2));
        return button;
    }

    /**
     * Loads the saved printer, orientation, flags and scale into the controls, then resizes the
     * preview; checkPrintable reruns it after storing new margins.
     */
    protected void initControls() {
        String printer = getSavedPrinter();
        // With no saved printer the chooser keeps its initial selection.
        if (printer != null) {
            printerChooser.selectText(printer);
        }

        // Without a saved value the dialog starts in landscape.
        boolean portrait = isSavedPortrait();
        portraitButton.setSelected(portrait);
        landscapeButton.setSelected(!portrait);

        boolean printPageNumbers = AppProperties.getPropertyBool(PREF_PAGE_NUMBERS, false);
        pageNumbersBox.setSelected(printPageNumbers);

        boolean printCropMarks = AppProperties.getPropertyBool(PREF_CROP_MARKS, false);
        cropMarksBox.setSelected(printCropMarks);

        // Goes through setScale so a stored value above MAX_SCALE or below MIN_SCALE is clamped.
        setScale(getSavedScale());

        updatePreview();
    }

    protected static String getSavedPrinter() {
        return AppProperties.getProperty(PREF_PRINTER, null);
    }

    protected static boolean isSavedPortrait() {
        return AppProperties.getPropertyBool(PREF_PORTRAIT, false);
    }

    protected static int getSavedScale() {
        // A missing or non-positive value gives 100; large positive values are left for setScale
        // to clamp.
        int scale = AppProperties.getPropertyInt(PREF_SCALE, DEFAULT_SCALE);
        if (scale <= 0) {
            scale = DEFAULT_SCALE;
        }
        return scale;
    }

    protected void updatePreview() {
        // Page size and margins are both already rotated for the selected orientation.
        pagePreview.setPageSize(getPageSize(), getMargins());
    }

    protected void savePreferences() {
        // Paper and margins are not written here; margins are stored separately per printer by
        // saveMargins.
        AppProperties.setProperty(PREF_PRINTER, printerChooser.getSelectedString());
        AppProperties.setProperty(PREF_PORTRAIT, isPortrait());

        AppProperties.setProperty(PREF_PAGE_NUMBERS, pageNumbersBox.isSelected());
        AppProperties.setProperty(PREF_CROP_MARKS, cropMarksBox.isSelected());

        AppProperties.setProperty(PREF_SCALE, scale);
    }

    /**
     * Swaps width and height for landscape, so 600 x 800 becomes 800 x 600.
     */
    protected Dimension getPageSize() {
        PageSize paperSize = getPaper();
        Dimension dim = paperSize.getPageSize();
        if (!isPortrait()) {
            dim = new Dimension(dim.height, dim.width);
        }
        return dim;
    }

    /**
     * Same as getPageSize but reads orientation from saved preferences, so it works without a
     * dialog instance, as getPreviewSize needs.
     */
    protected static Dimension getPageSizeForPrefs() {
        PageSize paperSize = getPaper();
        Dimension dim = paperSize.getPageSize();
        if (!isSavedPortrait()) {
            dim = new Dimension(dim.height, dim.width);
        }
        return dim;
    }

    /**
     * Stored margins for the selected printer are in portrait order and are rotated when landscape
     * is selected.
     */
    protected Insets getMargins() {
        Insets margins = loadMargins(getPrinterName());
        if (!isPortrait()) {
            margins = rotateMargins(margins);
        }
        return margins;
    }

    /**
     * Applies the same rotation as rotateMargins, but to the saved printer and saved orientation.
     */
    protected static Insets getMarginsForPrefs() {
        Insets margins = loadMargins(getSavedPrinter());
        if (!isSavedPortrait()) {
            margins = new Insets(margins.right, margins.top, margins.left, margins.bottom);
        }
        return margins;
    }

    /**
     * Quarter turn: new top is old right, left is old top, bottom is old left, right is old
     * bottom; top 10, left 20, bottom 30, right 40 becomes top 40, left 10, bottom 20, right 30.
     */
    protected Insets rotateMargins(Insets margins) {
        return new Insets(margins.right, margins.top, margins.left, margins.bottom);
    }

    /**
     * Returns true if the orientation is set to Portrait.
     *
     * @return True if Portrait is selected
     */
    public boolean isPortrait() {
        return portraitButton.isSelected();
    }

    /**
     * Returns the size of the page adjusted to the scale.  Margins are not
     * factored in.
     *
     * @return Dimension of the page after scaling
     */
    public Dimension getScaledPageSize() {
        if (document == null) {
            return new Dimension(100, 100);
        } else {
            // Each scaled side is rounded up, e.g. width 333 at 150% gives 499.5 and becomes 500,
            // so a fractional pixel still counts toward the page count.
            Dimension size = document.getSize();
            return new Dimension(
                    (int) Math.ceil(((size.width * scale) / 100f)),
                    (int) Math.ceil(((size.height * scale) / 100f)));
        }
    }

    /**
     * Returns the printable size of the page adjusted for margins.  Scaling is
     * not factored in.
     *
     * @return Dimension of the printable area of the page
     */
    public Dimension getPrintableSize() {
        // With 612 x 792 paper and 72 on every side this gives 468 x 648.
        return subtractMargins(getPageSize(), getMargins());
    }

    protected static Dimension getPrintableSizeForPrefs() {
        return subtractMargins(getPageSizeForPrefs(), getMarginsForPrefs());
    }

    protected static Dimension subtractMargins(Dimension rawSize, Insets margins) {
        return new Dimension(rawSize.width - margins.left - margins.right,
                rawSize.height - margins.top - margins.bottom);
    }

    /**
     * Recalculates the number of pages and updates the UI.
     */
    protected void refresh() {
        // Page counts are the scaled document size divided by the printable size, rounded up; a
        // 1000 x 600 document on 468 x 648 gives 3 x 1 pages, and the selection is resized to 3.
        Dimension pageSize = getPrintableSize();
        Dimension docSize = getScaledPageSize();

        int hPages = ceilDiv(docSize.width, pageSize.width);
        int vPages = ceilDiv(docSize.height, pageSize.height);
        setHorizontalPages(hPages);
        setVerticalPages(vPages);
        pageSelection.setCount(hPages * vPages);

        // save while the dialog is open

        if (isVisible()) {
            // Only saves while visible, so the refresh run from the constructor does not write
            // preferences before the dialog opens; it also recomputes the cached preview size and
            // repaints the parent window.
            savePreferences();
            updatePreviewSize();

            getParent().repaint();
        }

        // The preview is updated last so it uses the column and row counts just set.
        updatePreview();
    }

    /**
     * Computes the scale to make the diagram fit the horizontal width of the
     * paper.
     */
    protected void fitWidth() {
        Dimension paperSize = getPrintableSize();
        Dimension diagSize = document.getSize();

        // Largest whole percent at which the printable width times the current horizontal page
        // count covers the diagram: 468 wide, 2 pages, diagram 1200 gives floor(93600 / 1200) =
        // 78%.
        int newScale = (int) Math.floor(((double) (paperSize.width * getHorizontalPages() * 100) / diagSize.width));
        setScale(newScale);

        refresh();
    }

    /**
     * Computes the scale to make the diagram fit the vertical height of the
     * paper.
     */
    protected void fitHeight() {
        Dimension paperSize = getPrintableSize();
        Dimension diagSize = document.getSize();

        // Same computation along the height with the current vertical page count, e.g. 648 high, 1
        // page, diagram 1296 gives 50%.
        int newScale = (int) Math.floor(((double) (paperSize.height * getVerticalPages() * 100) / diagSize.height));
        setScale(newScale);

        refresh();
    }

    /**
     * Restores the scale to 100%.
     */
    protected void resetScale() {
        setScale(DEFAULT_SCALE);
        refresh();
    }

    protected void shrink() {
        // Rounded to the nearest percent: 100 becomes 67 and 3 becomes 2; 2 gives 1, which
        // setScale clamps back to 2.
        setScale(Math.round(((float) scale) / SHRINK_FACTOR));
        refresh();
    }

    protected void enlarge() {
        // 100 becomes 150; 4000 gives 6000, which setScale clamps to 5000.
        setScale(Math.round(((float) scale) * SHRINK_FACTOR));
        refresh();
    }

    protected void setScale(int newScale) {
        // Clamping before the comparison means a request beyond a bound, made while already at
        // that bound, is treated as no change.
        if (newScale < MIN_SCALE) newScale = MIN_SCALE;
        else if (newScale > MAX_SCALE) newScale = MAX_SCALE;
        if (scale != newScale) {
            scale = newScale;
            shrinkAction.setEnabled(scale > MIN_SCALE);
            enlargeAction.setEnabled(scale < MAX_SCALE);
            actualSizeAction.setEnabled(scale != DEFAULT_SCALE);

            pagePreview.setScale(scale);

            // While the user is typing in the field its text is left alone, so their input is not
            // replaced mid-edit; the listener is switched off around setText so this write is not
            // read back as an edit.
            if (!scaleField.hasFocus()) {
                scaleFieldSync.disable();

                scaleField.setText(scale + "%");

                scaleFieldSync.enable();
            }
        }
    }

    /**
     * Parses the leading digits of a percent string.
     *
     * @param s percent value as String
     * @return Parsed number, or 100 if invalid or out of range
     */
    protected static int parsePercent(String s) {
        // Examples: " 150% " gives 150, "0" gives 100, "abc" gives 100, "123456" gives 100.
        s = s.trim();

        // read digits from beginning of string
        int digits = 0;
        for (int i = 0; i < s.length(); i++) {
            // Counts only leading ASCII digits; everything after the first non-digit, such as a
            // percent sign, is ignored.
            if ("0123456789".indexOf(s.charAt(i)) >= 0)
                ++digits;
            else
                break;
        }

        // parse the digits
        int num;
        // No leading digits leaves nothing to parse and parseInt throws; a digit run too long for
        // int also throws; both yield 100.
        try {
            s = s.substring(0, digits);
            num = Integer.parseInt(s);
        } catch (Exception e) {
            num = DEFAULT_SCALE;
        }

        // if out of range, use default
        if (num < 1 || num > 99999) {
            num = DEFAULT_SCALE;
        }

        return num;
    }

    /**
     * Swaps the icon and recounts pages, since rotating the page and its margins changes the
     * printable area.
     */
    protected void updateOrientation(boolean portrait) {
        orientationLabel.setIcon(portrait ? PORTRAIT_ICON : LANDSCAPE_ICON);
        refresh();
    }

    /**
     * Returns the currently selected PrintService.
     *
     * @return PrintService
     */
    public PrintService getSelectedPrintService() {
        try {
            // Any failure, such as no selection or an item that is not a PrinterItem, yields null
            // instead of an exception.
            return ((PrinterItem) printerChooser.getSelectedItem()).printService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the Name of the currently selected printer.
     *
     * @return Selected printer name
     */
    public String getPrinterName() {
        try {
            // A null service throws on getName and is caught, so an empty name is returned.
            PrintService service = getSelectedPrintService();
            return service.getName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the horizontal number of pages.
     *
     * @return Horizontal pages
     */
    public int getHorizontalPages() {
        try {
            // Blank or non-numeric text counts as one page, keeping fitWidth and the print grid on
            // a usable count.
            return Integer.parseInt(horizontalPagesField.getText());
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Returns the vertical number of pages.
     *
     * @return Vertical pages
     */
    public int getVerticalPages() {
        try {
            return Integer.parseInt(verticalPagesField.getText());
        } catch (Exception e) {
            return 1;
        }
    }

    protected void setHorizontalPages(int hPages) {
        // The preview is updated first, then the field is written with its listener disabled so
        // the write does not trigger the field's own handling.
        pagePreview.setColumnsPerPage(hPages);

        // Same pattern as setScale's field update; without the disable the listener would see
        // every recount as a user edit.
        horizontalPagesSync.disable();
        horizontalPagesField.setText(String.valueOf(hPages));
        horizontalPagesSync.enable();
    }

    protected void setVerticalPages(int vPages) {
        // Mirror of setHorizontalPages for rows and the vertical field.
        pagePreview.setRowsPerPage(vPages);

        verticalPagesSync.disable();
        verticalPagesField.setText(String.valueOf(vPages));
        verticalPagesSync.enable();
    }

    protected static int ceilDiv(int dividend, int divisor) {
        // Integer division rounded up for positive operands: 1000 / 468 is 2 with remainder 64,
        // giving 3, while an exact 936 / 468 stays 2.
        int num = dividend / divisor;
        if ((dividend % divisor) != 0) {
            ++num;
        }
        return num;
    }

    /**
     * Returns the saved margins for the printer, or sets default values.
     *
     * @return Margins
     */
    public static Insets loadMargins(String printerName) {
        // The stored text is top,bottom,left,right; "36,36,18,18" loads as top 36, bottom 36, left
        // 18, right 18, reordered into the Insets order top, left, bottom, right, with negative
        // values raised to 0.
        String s = AppProperties.getProperty(PREF_MARGINS_PREFIX + printerName);
        if (s != null) {
            try {
                String[] parts = s.split(",");
                int top = nonNegative(Integer.parseInt(parts[0]));
                int bottom = nonNegative(Integer.parseInt(parts[1]));
                int left = nonNegative(Integer.parseInt(parts[2]));
                int right = nonNegative(Integer.parseInt(parts[3]));
                // A missing entry, fewer than four parts or a non-number falls through to the
                // default 72, which is one inch at 72 units per inch.
                return new Insets(top, left, bottom, right);
            } catch (Exception e) {
                // ignored, defaults to 1 inch margins
            }
        }

        // default 1-inch margins
        return new Insets(72, 72, 72, 72);
    }

    /**
     * Saves print margins for the printer.
     *
     * @param margins New UI margins in standard order
     */
    public static void saveMargins(String printerName, Insets margins) {
        // Written in the same top,bottom,left,right order loadMargins reads, so saving and then
        // loading gives back the same Insets; callers pass portrait-order margins.
        String value = margins.top + "," + margins.bottom + "," + margins.left + "," + margins.right;
        AppProperties.setProperty(PREF_MARGINS_PREFIX + printerName, value);
    }

    /**
     * Checks if the document will print on the printable area.
     *
     * @param attributes Print job attributes
     * @return True if it may be printed
     */
    protected boolean checkPrintable(PrintRequestAttributeSet attributes) {

        // get printable area

        PrintService service = getSelectedPrintService();
        // Asks the printer which printable areas it supports for printable-flavor jobs with these
        // attributes; only the first one returned is used.
        Object printableAreas = service.getSupportedAttributeValues(MediaPrintableArea.class, DocFlavor.SERVICE_FORMATTED.PRINTABLE, attributes);
        MediaPrintableArea area = null;
        if (printableAreas instanceof MediaPrintableArea[]) {
            area = ((MediaPrintableArea[]) printableAreas)[0];
        }

        // print area warning

        String cancel = Messages.get("PrintPreviewDialog.error.button.cancel", "Cancel");
        // A missing area is only a notice; computeMargins then assumes one-inch printer margins
        // and the check still runs.
        if (area == null) {
            DialogUtils.showInfo(this, Messages.get(
                    "PrintPreviewDialog.error.message.print area",
                    "Your printer driver is not providing printable area dimensions.  The document may fail to print."));
        }

        // is anything out of the printable area?

        Dimension paperSize = getPaper().getPageSize();
        // Both margin sets are in portrait paper coordinates, matching the unrotated paper size
        // they are compared against.
        Insets usedMargins = loadMargins(service.getName());
        Insets printerMargins = computeMargins(paperSize, area);

        // Each term is 1 when a stored margin is narrower than the printer requires on that side,
        // or when opposite stored margins together exceed the paper; OR-ing them means any single
        // failure triggers the warning.
        int outOfBounds =
                (printerMargins.top > usedMargins.top ? 1 : 0) |
                        (printerMargins.left > usedMargins.left ? 1 : 0) |
                        (printerMargins.right > usedMargins.right ? 1 : 0) |
                        (printerMargins.bottom > usedMargins.bottom ? 1 : 0) |
                        (usedMargins.top + usedMargins.bottom > paperSize.height ? 1 : 0) |
                        (usedMargins.left + usedMargins.right > paperSize.width ? 1 : 0);

        if (outOfBounds != 0) {
            // show warning and let them adjust the settings
            String fix = Messages.get("PrintPreviewDialog.margins.button.fix", "Adjust Margins");
            int choice = DialogUtils.showCustomOptionDialog(this,
                    Messages.get("PrintPreviewDialog.margins.message", "You are attempting to print outside of a printable area."),
                    getTitle(),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    new Object[]{fix, cancel},
                    fix);
            // Index 1 is the Cancel entry of the options array, so printing stops and the margins
            // stay as they were.
            if (choice == 1) {
                return false;
            }

            // Otherwise the printer's own margins replace the stored ones, controls and preview
            // are reloaded, and false is still returned so the user sees the new layout and must
            // press Print again.
            saveMargins(service.getName(), printerMargins);
            initControls();
            refresh();
            return false;
        }

        return true;
    }

    private Insets computeMargins(Dimension paperSize, MediaPrintableArea area) {
        if (area == null) {
            // default 1-inch margins
            int margin = 72;
            return new Insets(margin, margin, margin, margin);
        } else {
            // convert the printable area to margins
            int top = (int) Math.ceil(area.getY(MediaPrintableArea.INCH) * 72f);
            int left = (int) Math.ceil(area.getX(MediaPrintableArea.INCH) * 72f);
            int right = paperSize.width - left - (int) Math.floor(area.getWidth(MediaPrintableArea.INCH) * 72f);
            int bottom = paperSize.height - top - (int) Math.floor(area.getHeight(MediaPrintableArea.INCH) * 72f);
            return new Insets(top, left, bottom, right);
        }
    }

    protected static int nonNegative(int n) {
        return n < 0 ? 0 : n;
    }

    public static PageSize getPaper() {
        // The paper comes only from preferences, so the instance and static size methods always
        // use the same paper.
        return PageSize.findByKey(AppProperties.getProperty(PREF_PAPER));
    }

    public MediaPrintableArea getPrintableArea() {
        // Builds the job's area from the selected printer's clamped margins in unrotated paper
        // coordinates; 612 x 792 paper with 72 margins gives x 1, y 1, width 6.5, height 9 inches.
        Dimension paperSize = getPaper().getPageSize();
        Insets margins = clampMargins(loadMargins(getPrinterName()), paperSize);

        float x = margins.left / 72f;
        float y = margins.top / 72f;
        float w = (paperSize.width - margins.left - margins.right) / 72f;
        float h = (paperSize.height - margins.top - margins.bottom) / 72f;
        return new MediaPrintableArea(x, y, w, h, MediaPrintableArea.INCH);
    }

    /**
     * Ensures the margins do not exceed the paper size.
     *
     * @param margins   Margins in the standard order
     * @param paperSize Paper size
     * @return Clamped margins
     */
    protected Insets clampMargins(Insets margins, Dimension paperSize) {
        // Negative margins become 0 before any comparison with the paper.
        int left = Math.max(0, margins.left);
        int right = Math.max(0, margins.right);
        int top = Math.max(0, margins.top);
        int bottom = Math.max(0, margins.bottom);

        // A leading margin past the paper edge is dropped, then the trailing margin is dropped if
        // the pair still exceeds the paper; width 612 with left 400 and right 300 keeps left 400
        // and sets right to 0.
        if (left > paperSize.width) {
            left = 0;
        }
        if (top > paperSize.height) {
            top = 0;
        }
        if (left + right > paperSize.width) {
            right = 0;
        }
        if (top + bottom > paperSize.height) {
            bottom = 0;
        }

        //noinspection SuspiciousNameCombination
        return new Insets(top, left, bottom, right);
    }

    /**
     * Pops the dialog displaying the given document.
     *
     * @param frame    Parent frame
     * @param document Diagram being printed
     */
    public static void show(JFrame frame, PageRenderer document) {
        // A new dialog is built per call, so only preferences and the static cached preview size
        // carry over between calls.
        new PrintPreviewDialog(frame, document).open();
    }

    /**
     * Prints directly to the printer.
     *
     * @param docName    Document name
     * @param attributes Print parameters
     */
    protected void printDirect(String docName, PrintRequestAttributeSet attributes) throws PrintException {
        PrinterItem printerItem = (PrinterItem) printerChooser.getSelectedItem();
        // The document itself is sent as the print Doc to the chosen service, with the attributes
        // carrying job name, orientation, media, area and page list.
        DocPrintJob printJob = printerItem.printService.createPrintJob();
        printJob.print(document, attributes);
    }

    /**
     * Pops the print dialog for the platform.
     *
     * @param docName    Print job name
     * @param attributes Print parameters
     */
    protected void printWithDialog(String docName, PrintRequestAttributeSet attributes) throws PrinterException {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setJobName(docName);

        // Nothing is printed if the user cancels the platform dialog.
        if (printJob.printDialog()) {
            // fill in the page format
            Dimension paperSize = getPaper().getPageSize();
            PageFormat pageFormat = printJob.defaultPage();
            pageFormat.setOrientation(isPortrait() ? PageFormat.PORTRAIT : PageFormat.LANDSCAPE);
            MediaPrintableArea area = getPrintableArea();
            Paper paper = pageFormat.getPaper();
            paper.setSize(paperSize.width, paperSize.height);
            // micrometres per point, rounded down
            int pointUnits = 352;
            paper.setImageableArea(area.getX(pointUnits),
                    area.getY(pointUnits),
                    area.getWidth(pointUnits),
                    area.getHeight(pointUnits));
            pageFormat.setPaper(paper);
            printJob.setPrintable(document, pageFormat);
            printJob.print(attributes);
        }
    }

    /**
     * Prints selected pages to the printer.
     */
    protected void print() {
        // get the page list if printing is allowed
        PageRanges pageList = getPageRanges();
        // A null page list ends printing with nothing changed and no preferences saved.
        if (pageList == null) {
            return;
        }

        String jobName = document.getName();
        try {
            // set diagram attributes before printing
            document.setScale(scale);
            document.setGrid(getHorizontalPages(), getVerticalPages());
            document.setShowPageNumber(pageNumbersBox.isSelected());
            document.setShowPageBorder(cropMarksBox.isSelected());
            document.setOverlay(pageSelection);

            // set page list and other attributes
            PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
            attributes.add(new JobName(
                    Messages.getFormatted("PrintPreviewDialog.print.job.name", "Entity Relationship Diagram {0}", jobName), Locale.getDefault()));
            attributes.add(isPortrait() ? OrientationRequested.PORTRAIT : OrientationRequested.LANDSCAPE);
            attributes.add(getPaper().getMediaSizeName());
            // The printable area also limits checkPrintable's query to the printer.
            attributes.add(getPrintableArea());
            attributes.add(pageList);

            // Returning here skips savePreferences as well; after the adjust option the user has
            // to print again.
            if (!checkPrintable(attributes)) {
                return;
            }
            // On macOS the platform dialog is shown and the preview stays open; elsewhere the job
            // goes straight to the selected printer and the preview closes once it is submitted.
            if (PlatformUtils.isMacOs()) {
                // display OS print dialog
                printWithDialog(jobName, attributes);
            } else {
                // print directly to the printer
                printDirect(jobName, attributes);
                close();
            }
        } catch (Exception e) {
            // Failures are reported in a dialog and execution continues, so preferences are still
            // saved.
            DialogUtils.showError(this, e);
        }

        // Runs after both a completed job and a caught failure.
        savePreferences();
        ProductSettings.saveProperties();
    }

    /**
     * Sets the document for the preview.
     *
     * @param document The diagram to print
     */
    public void setDocument(PageRenderer document) {
        this.document = document;
        // refresh runs before the preview receives the document, and the status line is updated
        // last.
        printAction.setEnabled(this.document != null);
        refresh();
        pagePreview.setPrintable(this.document);

        updateStatus();
    }

    /**
     * Returns the printable size computed from the saved preferences.
     *
     * @return Approximate page size
     */
    public static Dimension getPreviewSize() {
        // Computed lazily on first use; afterwards only updatePreviewSize, called from refresh
        // while visible, changes it.
        if (cachedPreviewSize == null) {
            updatePreviewSize();
        }
        return cachedPreviewSize;
    }

    protected static void updatePreviewSize() {
        Dimension printableSize = getPrintableSizeForPrefs();
        int saveScale = getSavedScale();

        // Printable area divided by the scale fraction gives how much of the document fits on one
        // page at the saved scale: 468 x 648 at 200% gives 234 x 324, truncated by integer
        // division.
        cachedPreviewSize = new Dimension(
                (printableSize.width * DEFAULT_SCALE) / saveScale,
                (printableSize.height * DEFAULT_SCALE) / saveScale
        );
    }

    /**
     * Each selection change goes through updateStatus so the preview highlights and the count
     * label stay in step.
     */
    protected void togglePage(int page) {
        pageSelection.toggle(page);
        updateStatus();
    }

    protected void selectAll() {
        pageSelection.selectAll();
        updateStatus();
    }

    protected void deselectAll() {
        pageSelection.deselectAll();
        updateStatus();
    }

    protected void resetSelection() {
        // Calls invertSelection on the shared selection, then updates the status line.
        pageSelection.invertSelection();
        updateStatus();
    }

    protected void updateStatus() {
        // Repaints the preview so selection marks change, then rewrites the label with the
        // selected-page count.
        pagePreview.repaint();

        statusLabel.setText(Messages.getFormatted(
                "PrintPreviewDialog.status",
                "{0} page(s) selected",
                pageSelection.getSelectionCount()));
    }

    protected PageRanges getPageRanges() {
        // Delegates to the shared selection; print treats a null result as nothing to print.
        return pageSelection.toPageRanges();
    }
}
