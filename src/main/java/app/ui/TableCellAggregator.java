package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.jidesoft.grid.DefaultTableSelectionModel;
import com.jidesoft.grid.JideTable;
import com.jidesoft.grid.TableSelectionModel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Computes count, numeric count, sum, min, max, average and sample standard deviation over the
 * selected cells of one JTable. The results are posted through AggregateLabelUpdater on the event
 * thread. setTable subscribes to selection changes. For Jide tables with non-contiguous cell
 * selection it uses the table-selection model; for other tables it uses the row and column
 * selection models. A popup menu on the label toggles each function. The enabled flags are loaded
 * through OptionSettings and written back through ProductSettings under the aggregate.function
 * keys.
 */
public class TableCellAggregator implements ActionListener
{
    /**
     * Each command string ties one popup check box to its branch in actionPerformed.
     */
    private static final String COUNT_ACTION = "ACTION_COUNT";
    private static final String COUNT_NUM_ACTION = "ACTION_COUNT_NUM";
    private static final String SUM_ACTION = "ACTION_SUM";
    private static final String MIN_ACTION = "ACTION_MIN";
    private static final String MAX_ACTION = "ACTION_MAX";
    private static final String AVERAGE_ACTION = "ACTION_AVERAGE";
    private static final String STD_DEV_ACTION = "ACTION_STD_DEV";

    JLabel label;
    WrappingPopupMenu popupMenu;

    boolean countEnabled = false;
    boolean countNumEnabled = false;
    boolean sumEnabled = false;
    boolean minEnabled = false;
    boolean maxEnabled = false;
    boolean averageEnabled = false;
    boolean stdDevEnabled = false;
    private JTable table = null;
    /**
     * A gray line with four pixels of left and right padding inside it.
     */
    Border lineBorder = new CompoundBorder(new LineBorder(Color.gray), new EmptyBorder(0, 4, 0, 4));

    public TableCellAggregator()
    {
        this(new JLabel(" "));
    }

    /**
     * Properties are loaded before the popup menu is built, because each check box takes its
     * initial state from the loaded flags.
     */
    public TableCellAggregator(JLabel label)
    {
        this.label = label;
        this.label.setBorder(new EmptyBorder(1,5,1,5));
        loadProperties();
        buildPopupMenu();
    }

    /**
     * Every function defaults to off except sum, which defaults to on when no setting is stored.
     */
    public void loadProperties()
    {
        this.averageEnabled = OptionSettings.getPropertyBool("aggregate.function.average", false);
        this.countEnabled = OptionSettings.getPropertyBool("aggregate.function.count", false);
        this.countNumEnabled = OptionSettings.getPropertyBool("aggregate.function.countnum", false);
        this.maxEnabled = OptionSettings.getPropertyBool("aggregate.function.max", false);
        this.minEnabled = OptionSettings.getPropertyBool("aggregate.function.min", false);
        this.stdDevEnabled = OptionSettings.getPropertyBool("aggregate.function.stddev", false);
        this.sumEnabled = OptionSettings.getPropertyBool("aggregate.function.sum", true);
    }

    /**
     * Each flag is written as the text true or false. The settings are saved immediately, so each
     * toggle is persisted.
     */
    public void saveProperties()
    {
        ProductSettings settings = ProductSettings.getInstance2();
        Properties props = settings.readProperties();
        props.setProperty("aggregate.function.average", String.valueOf(this.averageEnabled));
        props.setProperty("aggregate.function.count", String.valueOf(this.countEnabled));
        props.setProperty("aggregate.function.countnum", String.valueOf(this.countNumEnabled));
        props.setProperty("aggregate.function.max", String.valueOf(this.maxEnabled));
        props.setProperty("aggregate.function.min", String.valueOf(this.minEnabled));
        props.setProperty("aggregate.function.stddev", String.valueOf(this.stdDevEnabled));
        props.setProperty("aggregate.function.sum", String.valueOf(this.sumEnabled));

        ProductSettings.getInstance2().saveSettings();
    }

    /**
     * Each call adds new listeners. For a plain table, one listener serves both the row and the
     * column selection model, so a change in either direction triggers an update.
     */
    public void setTable(JTable table)
    {
        this.table = table;

        if (table instanceof JideTable && ((JideTable)table).isNonContiguousCellSelection())
        {
            ((JideTable) table).getTableSelectionModel().addTableSelectionListener(new TableSelectionHandler( this, table));
        }
        else
        {
            TableCellAggregatorSelectionListener s = new TableCellAggregatorSelectionListener(this, table);
            table.getSelectionModel().addListSelectionListener(s);
            table.getColumnModel().getSelectionModel().addListSelectionListener(s);
        }
    }

    /**
     * Returns candidate cell positions, which updateAggregates then filters with isCellSelected.
     * In the Jide branch, each selected column contributes every row from its minimum to its
     * maximum selection index, gaps included. If the selection model is not a
     * DefaultTableSelectionModel, the list is empty. In the plain branch the candidates form the
     * bounding rectangle of the selection. For example, rows 2 to 4 and columns 1 to 2 give six
     * positions.
     */
    private List<CellPosition2> getSelectedCells(JTable table)
    {
        List<CellPosition2> cellList = null;

        if (table instanceof JideTable && ((JideTable)table).isNonContiguousCellSelection())
        {
            cellList = new ArrayList<CellPosition2>();
            TableSelectionModel tmodel = ((JideTable)table).getTableSelectionModel();
            if (tmodel instanceof DefaultTableSelectionModel)
            {
                DefaultTableSelectionModel model = (DefaultTableSelectionModel) tmodel;
                int[] selFields = model.getSelectedColumns();
                for (int colIx : selFields)
                {
                    ListSelectionModel listModel = model.getListSelectionModelAt(colIx);
                    int row = listModel.getMinSelectionIndex();
                    while (row <= listModel.getMaxSelectionIndex())
                    {
                        CellPosition2 cellPosition = new CellPosition2(this, row, colIx);
                        cellList.add(cellPosition);
                        row++;
                    }
                }
            }
        }
        else
        {
            cellList = new ArrayList<CellPosition2>();
            int startRow = table.getSelectedRow();
            int endRow = table.getSelectionModel().getMaxSelectionIndex();
            int startCol = table.getSelectedColumn();
            int endCol = table.getColumnModel().getSelectionModel().getMaxSelectionIndex();

            for (int i = startRow;i <= endRow;i++)
            {
                for (int j = startCol;j <= endCol;j++)
                {
                    CellPosition2 cellPosition = new CellPosition2( this, i, j);
                    cellList.add(cellPosition);
                }
            }
        }

        return cellList;
    }

    /**
     * Only cells that are really selected are counted, so the unselected rows inside a candidate
     * range are skipped. All aggregates except the standard deviation are computed whatever the
     * flags say.
     */
    final void updateAggregates(JTable table)
    {
        Double min = null;
        Double max = null;
        Double average = null;
        // sum starts at 0.0, so with no numeric cells the reported sum is 0 while min, max and
        // average stay null.
        Double sum = 0.0;
        Double stdDev = null;

        List<CellPosition2> cellList = getSelectedCells(table);
        if (cellList == null) return;

        int count = 0;
        int countNum = 0;
        List<Double> values = new ArrayList<Double>();

        for (CellPosition2 cellPosition : cellList)
        {
            if (table.isCellSelected(cellPosition.row, cellPosition.col))
            {
                Object value = table.getValueAt(cellPosition.row, cellPosition.col);
                count++;

                // A NamedValueNode is unwrapped first, so a node holding a number counts as
                // numeric.
                if (value instanceof NamedValueNode)
                {
                    value = ((NamedValueNode) value).getValue();
                }

                if (value instanceof Number)
                {
                    Double dvalue = ((Number)value).doubleValue();
                    countNum++;

                    if (min == null || dvalue < min)
                    {
                        min = dvalue;
                    }
                    if (max == null || dvalue > max)
                    {
                        max = dvalue;
                    }

                    sum += dvalue;
                    values.add(dvalue);
                }
            }
        }

        // The average divides by the numeric count only, not the count of all selected cells.
        if (countNum > 0)
        {
            average = sum / (double)countNum;
        }

        // This is the sample deviation, which divides by n minus 1. For the values 2, 4 and 9, the
        // average is 5 and the squared differences sum to 9 + 1 + 16 = 26. The result is sqrt(26 /
        // 2), about 3.606.
        if (stdDevEnabled && average != null)
        {
            double varianceSum = 0.0;
            for (Double value : values)
            {
                double diff = value - average;
                varianceSum += diff * diff;
            }

            if (countNum > 1)
            {
                stdDev = Math.sqrt(varianceSum / (countNum - 1));
            }
            else
            {
                // A single number has no spread, so the result is 0 rather than a division by
                // zero.
                stdDev = 0.0;
            }
        }

        showResults(average, count, countNum, max, min, stdDev, sum);
    }

    /**
     * The label update is queued on the event thread, so the label is changed there whatever
     * thread runs this method.
     */
    private void showResults(Double average, int count, int countNum, Double max, Double min, Double stdDev, Double sum)
    {
        SwingUtilities.invokeLater(new AggregateLabelUpdater( this, count, countNum, average, min, max, stdDev, sum));
    }

    public JLabel getLabel()
    {
        return label;
    }

    /**
     * A null command is ignored completely. A command that matches no constant toggles nothing,
     * but the settings are still saved and the aggregates recomputed.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if (command != null)
        {
            if (command.equals( AVERAGE_ACTION))
            {
                this.averageEnabled = !averageEnabled;
            }
            else if (command.equals( COUNT_ACTION))
            {
                this.countEnabled = !countEnabled;
            }
            else if (command.equals( COUNT_NUM_ACTION))
            {
                this.countNumEnabled = !countNumEnabled;
            }
            else if (command.equals( MAX_ACTION))
            {
                this.maxEnabled = !maxEnabled;
            }
            else if (command.equals( MIN_ACTION))
            {
                this.minEnabled = !minEnabled;
            }
            else if (command.equals( STD_DEV_ACTION))
            {
                this.stdDevEnabled = !stdDevEnabled;
            }
            else if (command.equals( SUM_ACTION))
            {
                this.sumEnabled = !sumEnabled;
            }

            saveProperties();

            // Recomputation waits until setTable has supplied a table.
            if (this.table != null)
            {
                updateAggregates(table);
            }
        }
    }

    /**
     * Each check box sends its command to this object and starts in the current flag state; the
     * mouse handler added to the label is given this aggregator.
     */
    private void buildPopupMenu()
    {
        if (label != null)
        {
            popupMenu = new WrappingPopupMenu();

            popupMenu.add( new ActionCheckBoxMenuItem( Messages.get("CTableCellAggregator.chkCount", "Count"), this, COUNT_ACTION, this.countEnabled));
            popupMenu.add( new ActionCheckBoxMenuItem( Messages.get("CTableCellAggregator.chkCountNumbers", "Count Numbers"), this, COUNT_NUM_ACTION, this.countNumEnabled));
            popupMenu.add( new ActionCheckBoxMenuItem( Messages.get("CTableCellAggregator.chkSum", "Sum"), this, SUM_ACTION, this.sumEnabled));
            popupMenu.add( new ActionCheckBoxMenuItem( Messages.get("CTableCellAggregator.chkMin", "Min"), this, MIN_ACTION, this.minEnabled));
            popupMenu.add( new ActionCheckBoxMenuItem( Messages.get("CTableCellAggregator.chkMax", "Max"), this, MAX_ACTION, this.maxEnabled));
            popupMenu.add( new ActionCheckBoxMenuItem( Messages.get("CTableCellAggregator.chkAverage", "Average"), this, AVERAGE_ACTION, this.averageEnabled));
            popupMenu.add( new ActionCheckBoxMenuItem( Messages.get("CTableCellAggregator.chkStandardDeviation", "Standard Deviation"), this, STD_DEV_ACTION, this.stdDevEnabled));

            label.addMouseListener(new TableCellAggregatorPopupMouseHandler(this));
        }
    }
}
