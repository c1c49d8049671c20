package app.ui;

import com.aspose.cells.Workbook;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an Aspose Cells workbook and tracks the sheets added through it, naming each from a base
 * name plus a count suffix.
 */
public class WorkbookWriter2 {
    public static final String GRID_RESULTS = "Grid Results";
    public static final String PIVOT_RESULTS = "Pivot Results";
    public static final String CHART = "Chart";

    /** The underlying workbook object */
    private Workbook workbook;

    /** All of the sheets contained in the workbook */
    private List<ExcelSheetWriter> sheets = new ArrayList<ExcelSheetWriter>();

    /** The file name */
    private String _fileName = "";

    /**
     * Initializes the workbook.
     */
    public WorkbookWriter2() {
        init();
    }

    /**
     * Initialize the workbook and sets the file name
     */
    public WorkbookWriter2(String fileName) {
        init();
        _fileName = fileName;
    }

    /**
     * Both constructors call this first, so the workbook and its sheet removal are done before the
     * file name is set.
     */
    private void init() {
        workbook = new Workbook();
        // Dates use the 1900 date system, not the 1904 one.
        workbook.setDate1904(false);

        // remove the default sheet
        workbook.getWorksheets().removeSheet(0);
    }

    /**
     * Saves the workbook to disk.
     */
    public void save() {
        // The name comes from the naming constructor or setFileName.
        workbook.save(getFileName());
    }

    /**
     * Saves the workbook to disk.
     */
    public void save(String fileName) {
        setFileName(fileName);
        workbook.save(getFileName());
    }

    public ExcelSheetWriter addSheet2(String sheetName) {
        ExcelSheetWriter ws = new ExcelSheetWriter(workbook.getWorksheets().addSheet());
        // The new sheet is not yet in the tracked list, so it is not counted here.
        int numSheets = countSheetsNamed(sheetName);

        if (numSheets > 0) {
            // Example: with "Sales" and "Sales 2" tracked, the count is 2 and the new sheet
            // becomes "Sales 3".
            sheetName = sheetName + " " + Integer.toString(numSheets + 1);
        }

        ws.setName(sheetName);
        sheets.add(ws);

        return ws;
    }

    /**
     * Adds a new grid worksheet to the workbook.
     * @return The ExcelSheetWriter object.
     */
    public ExcelSheetWriter addGridSheet() {

        ExcelSheetWriter ws = new ExcelSheetWriter(workbook.getWorksheets().addSheet());

        String name = GRID_RESULTS;

        // Counting is by prefix, so any tracked sheet whose name starts with the base counts
        // toward the suffix.
        int numGrids = countSheetsNamed(name);

        if (numGrids > 0) {
            name = name + " " + Integer.toString(numGrids + 1);
        }

        ws.setName(name);
        // Added to the list only after naming, so it counts for the next sheet of the same base.
        sheets.add(ws);

        return ws;
    }

    /**
     * Adds a new PivotTable worksheet to the workbook.
     * @return The PivotTableBuilder object.
     */
    public PivotTableBuilder addPivotSheet() {

        PivotTableBuilder ws = new PivotTableBuilder(workbook.getWorksheets().addSheet());

        String name = PIVOT_RESULTS;

        int numPivots = countSheetsNamed(name);

        if (numPivots > 0) {
            name = name + " " + Integer.toString(numPivots + 1);
        }

        ws.setName(name);
        sheets.add(ws);

        return ws;
    }

    /**
     * Adds a new chart worksheet to the workbook.
     * @return The ExcelChartBuilder object.
     */
    public ExcelChartBuilder addChartSheet() {

        ExcelChartBuilder ws = new ExcelChartBuilder(workbook.getWorksheets().addSheet());

        String name = CHART;

        int numCharts = countSheetsNamed(name);

        if (numCharts > 0) {
            name = name + " " + Integer.toString(numCharts + 1);
        }

        ws.setName(name);
        sheets.add(ws);

        return ws;
    }

    /**
     * Removes a worksheet from the list of sheets.
     * @param sheet The ExcelSheetWriter object.
     */
    public void removeSheet2(ExcelSheetWriter sheet) {
        // Only drops the writer from the tracked list; the worksheet stays in the workbook, and
        // later name counts no longer include it.
        sheets.remove(sheet);
    }

    /**
     * Gets all of the sheets in the workbook.
     * @return The list of sheets.
     */
    public List<ExcelSheetWriter> getSheets() {
        // Returns the live list, not a copy; changes to it affect later name counts.
        return sheets;
    }

    /**
     * Gets the number of worksheets in the workbook with the given name.
     * @param name The name of the worksheet.
     * @return The number found.
     */
    public int countSheetsNamed(String name) {
        int numSheets = 0;

        for (ExcelSheetWriter sheet : sheets) {
            // Matches with startsWith, so for the base "Chart" a sheet named "Charts" also counts.
            if (sheet.getName().startsWith(name))
                numSheets += 1;
        }

        return numSheets;
    }

    /**
     * Gets the file name of the workbook.
     * @return The file name.
     */
    public String getFileName() {
        return _fileName;
    }

    /**
     * Sets the file name of the workbook.
     */
    public void setFileName(String value) {
        _fileName = value;
    }
}
