/*
 * Dialog where the user picks one routine from a list, fills in its parameter values in an
 * editable grid and then executes or cancels; on execute the grid rows are copied into the
 * per-routine value map. The constructor builds the routine list, the grid over an ExecParamModel,
 * the buttons and the key bindings: Enter runs the execute action and Escape runs cancel. A
 * selection listener on the list shares the values map. commit reads the grid row by row, turns
 * the null and default flags into the NULL marker or a removal, rewrites date and time strings for
 * several dialects, stores each result under the selected routine, and hides the dialog with ok
 * set. loadParameters and saveParameters move the grid to and from a comma-delimited file whose
 * rows hold a name, a one-letter code and, for plain values, the value itself.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;

public class ExecParamDialog extends BaseDialog2
{
    /**
     * Marker that commit stores as the value of a row flagged null, which keeps it apart from a
     * default row, whose entry is removed instead.
     */
    public  static final String NULL                   = "(null)";
    
    /**
     * Settings property that holds the last file path used by load or save; when it is absent,
     * both file choosers open in the user's home directory.
     */
    public static final String LAST_FILE_KEY = "ExecParamDialog.last.file";
    
    /**
     * Second-field code that writeParameters writes for a row flagged null; readParameters turns
     * it back into the null flag.
     */
    public static final String NULL_CODE = "N";

    /**
     * Code written for a row flagged default; on read it sets the default flag and passes no
     * value.
     */
    public static final String DELETED_CODE = "D";
    
    /**
     * Code written before the value, which becomes the third field; on read, any code other than
     * the null or default code is handled this way.
     */
    public static final String VALUE_CODE = "V";
    
    /**
     * Field separator for both CsvWriter when saving and ETLInputFile when loading, so saved files
     * load back with the same splitting.
     */
    public static final String DELIMITER = ",";
    
    /**
     * When true, adds a listener to the value cell editor of the table.<br>
     * The default is false.<br>    
     */
    public static boolean listenCellEditor = false;
    
    /**
     * Routines in the same order as the list labels, so the list's selected index picks the
     * routine in commit.
     */
    StoredProcedure[] params;  
    private String description;
    private JPanel contentPanel;
    /**
     * Main table of gridPanel; commit, commitAndMoveNext and the copy/paste bindings all work on
     * it.
     */
    JTable _table;
    /**
     * Model created with no rows; writeParameters and readParameters use this field directly,
     * while commit goes through the table's model and unwraps it.
     */
    protected ExecParamModel model;

    private DataTablePanel gridPanel;  
    /**
     * User input
     */
    private boolean   ok      = false;

    /**
     * Decides which date-rewriting branch commit takes and is passed to the type lookup.
     */
    ConnectionProfile dialect;
    
    /**
     * User input
     */
    private StoredProcedure selected = null;

    JList paramList;
    /**
     * For each routine, a map from parameter name to value string; commit writes into the entry
     * for the selected routine, so that entry must already exist.
     */
    private Map< StoredProcedure, HashMap > values;
    
    /**
     * Builds the actions and the layout. windowKey only reaches WindowOpenSelector. The list
     * starts on the first routine after its listener is attached.
     */
    public ExecParamDialog(JFrame frame, ConnectionProfile dialect, StoredProcedure[] params, String description, String windowKey, Map< StoredProcedure, HashMap > values)
    {
        super(frame, Messages.get("ExecParamDialog.DialogTitle", "Execute"), 600, 350);
        this.params      = params;
        this.description = description;
        this.values      = values;
        this.dialect     = dialect;

        AbstractAction cancelAction = new ExecParamDialogCancelAction(this, ButtonStrings.CANCEL);
        AbstractAction executeAction = new ExecParamDialogExecuteAction(this, Messages.get("ExecParamDialog.Btn-Execute", "&Execute"));
        Action copyAction = new ExecParamDialogCopyAction(this);
        Action pasteAction = new ApplyTableAction(this);
        AbstractAction loadAction = new RoutineRefreshAction(this, Messages.get("ExecParamDialog.button.load parameters", "Load"), EditorResources.getIcon("MENU_OPEN"));
        AbstractAction saveAction = new ExecParamDialogSaveAction(this, Messages.get("ExecParamDialog.button.save parameters", "Save"), EditorResources.getIcon("MENU_SAVE"));
        
        addWindowListener(new WindowOpenSelector(this, windowKey));
        
        // Labels are schema.name, or schema.package.name when packageName is non-empty; for
        // example, schema HR, package PKG and name GET_EMP give "HR.PKG.GET_EMP", and with no
        // package, "HR.GET_EMP".
        String[] list = new String[params.length];
        for(int i = 0; i < this.params.length; i++)
			if(this.params[i].packageName == null || this.params[i].packageName.length() == 0)
				list[i] = this.params[i]._schema + "." + this.params[i]._name;
			else
				list[i] = this.params[i]._schema + "." + this.params[i].packageName + "." + this.params[i]._name;

        model                        = new ExecParamModel(this.dialect, new ArrayList());
        this.gridPanel         = DataTablePanel.create(this.model, true, model.getColumnModel()); 
        // The grid's cells stay editable: ExecParamModel decides which ones the user fills in.
        this._table                  = this.gridPanel.getMainTable();
        // With auto-resize off, columns keep their own widths and the grid scrolls sideways
        // instead of squeezing the columns to fit.
        this._table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        // Enter is bound on both the table and its panel as well as on the root pane, so Enter
        // pressed while focus is in the grid still runs execute.
        GuiUtils.bindAncestorKeyCode(_table,     KeyEvent.VK_ENTER, executeAction);
        GuiUtils.bindAncestorKeyCode(gridPanel,  KeyEvent.VK_ENTER, executeAction);

        // Swing's copy and paste keystrokes look up these action-map names, so replacing them
        // sends those keys to the dialog's own actions.
        _table.getActionMap().put("copy", copyAction);
        _table.getActionMap().put("paste", pasteAction);
        
        paramList = new JList(list);
        // The listener is added before the first row is selected so that this initial selection
        // also reaches it; JList ignores index 0 on an empty list, leaving nothing selected.
        paramList.addListSelectionListener(new ExecParamDialogParamSelectionListener(this, this.values));
        paramList.setSelectedIndex(0);

        JButton executeButton = new AutoSizeButton(executeAction);
        // With no routines, execute stays disabled, because commit always indexes params.
        executeButton.setEnabled(this.params.length > 0); 
        getRootPane().setDefaultButton(executeButton);

        JButton cancelButton = new AutoSizeButton(cancelAction);
        
        JPanel btns = new JPanel();
        
        // On macOS the buttons are centered; on other platforms they are right-aligned.
        if (PlatformUtils.isMacOs())
        {
            btns.setLayout(new FlowLayout(FlowLayout.CENTER));
        }
        else
        {
            btns.setLayout(new FlowLayout(FlowLayout.RIGHT));
        }
        
        btns.setBorder(new EmptyBorder(3,3,0,3));

        btns.add(executeButton);
        btns.add(cancelButton);

        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(new EmptyBorder(5,5,5,5));
        
        JScrollPane scrollPane = new JScrollPane(paramList);
        // bodyPanel sits in the NORTH slot, where BorderLayout uses only the preferred height, so
        // the routine list stays 67 pixels tall and the grid takes the remaining space.
        scrollPane.setPreferredSize(new Dimension(-1, 67));
        
        ColumnPanel gridButtonPanel = new ColumnPanel();
        gridButtonPanel.add(new JLabel(Messages.get("ExecParamDialog.Label-Parameters", "Parameters")));
        gridButtonPanel.fill();
        gridButtonPanel.add(new ShortcutButton(loadAction));
        gridButtonPanel.add(new ShortcutButton(saveAction));
        gridButtonPanel.setBorder(new EmptyBorder(2,0,2,0));
        
        contentPanel = new JPanel(new BorderLayout());
        contentPanel.add(BorderLayout.NORTH, gridButtonPanel);
        contentPanel.add(BorderLayout.CENTER, gridPanel);
        
        JPanel bodyPanel = new JPanel(new BorderLayout());

        bodyPanel.add(BorderLayout.NORTH, new JLabel(this.description));
        bodyPanel.add(BorderLayout.CENTER, scrollPane);
        
        panel.add(BorderLayout.NORTH, bodyPanel);
        panel.add(BorderLayout.CENTER, contentPanel);
        panel.add(BorderLayout.SOUTH, btns);
        
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add("Center", panel);

        GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ESCAPE, cancelAction);
        GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ENTER, executeAction);

        // The static flag is read once, here, so changing it later only affects dialogs built
        // afterwards.
        if (listenCellEditor)
        	_table.addPropertyChangeListener("tableCellEditor", 
                    new EditorValueListener(this));
    }
    
    /**
     * Routine chosen by the last commit; null until commit has run.
     */
    public StoredProcedure getSelectedSource()
    {
        return selected;
    }
    /**
     * True only after commit; cancel sets it back to false.
     */
    public boolean isOk()
    {
        return ok;
    }
    /**
     * Replaces the map that commit writes into; the new map needs an entry for every routine that
     * can be committed.
     */
    public void setValues(HashMap values)
    {
        this.values = values;
    }
    /**
     * Collects the grid into the values map for the selected routine and closes with ok set. Each
     * row's type may be remapped, its null or default flag is applied, and date and time text may
     * be rewritten for the current dialect.
     */
    final void commit()
    {
        // With no list selection, the first routine is used.
        int tmp = paramList.getSelectedIndex();
        if(tmp < 0)
            tmp = 0;
        
        selected = params[tmp];
                
        
        TableModel model = _table.getModel();
        
        // A sorted or filtered wrapper is replaced by the model that getUnderlyingModel returns,
        // so the row indices and the ExecParamModel flag methods refer to the same rows.
        if (model instanceof SortedFilteredTableModel)
        {
            model = ResultsetTableActions.getUnderlyingModel(((SortedFilteredTableModel) model));
        }
        
        // manually stop editing 
        if (_table.getCellEditor() != null)
        {
            // Stopping the editor commits the text still being typed; without it, the value in the
            // open cell would be left out of the rows read below.
            _table.getCellEditor().stopCellEditing();
        }
        
        for(int i = 0; i < model.getRowCount(); i++)
        {
            // Column 0 holds the parameter name, column 1 the displayed type and column 5 the
            // value.
            String name = (String)model.getValueAt(i, 0);
            String type = (String)model.getValueAt(i, 1);
            
            if(model instanceof ExecParamModel)
            {
                String tmpParamType = null;
                
                // getParam may map the displayed type to another type name; when it returns null,
                // the displayed type is kept.
                tmpParamType = ((ExecParamModel) model).getParam(type);
                
                if(tmpParamType == null)
                {
                    tmpParamType = type;
                }
                
                type = tmpParamType;
            }
            
            String value = (String)model.getValueAt(i, 5);
            
            if(model instanceof ExecParamModel)
            {
                // The null flag is checked first, so a row marked both null and default is stored
                // as the NULL marker.
                if(((ExecParamModel) model).isNull(i))
                {
                    value = ExecParamDialog.NULL;
                }
                else if(((ExecParamModel) model).isDefault(i))
                {
                    value = null;
                }
            }            
            
            // Reformatting only happens when findTypeInfo knows this type for the dialect. Each
            // branch below parses the text with a 12-hour pattern that ends in AM/PM and formats
            // it with a 24-hour pattern. When parsing fails, date stays null, format throws, and
            // the empty catch leaves the value as typed.
            if(TableColumn2.findTypeInfo(dialect, type, null) != null)
            {
                @SuppressWarnings("unused")
                SimpleDateFormat df2 = null;
                java.util.Date date  = null;
                
                // Applies to DB2 LUW functions only. TIME, for example, turns "01:30:00 PM" into
                // "13:30:00"; TIMESTAMP and DATE keep the dashed date order.
                if(dialect.isDb2Luw() && (selected instanceof FunctionDefinition))
                {
                    SimpleDateFormat df   = null;
                                                                                
                    if(type.equalsIgnoreCase("TIMESTAMP"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df2   = null;
                            df2    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            value = df2.format(date);
                        }
                        catch(Exception exc){}
                    }
                    else
                    if(type.equalsIgnoreCase("DATE"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df2    = null;
                            df2    = new SimpleDateFormat("yyyy-MM-dd");
                            value = df2.format(date);
                        }
                        catch(Exception exc) {}
                    }
                    else
                    if(type.equalsIgnoreCase("TIME"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df2    = null;
                            df2    = new SimpleDateFormat("HH:mm:ss");
                            value = df2.format(date);
                        }
                        catch(Exception exc){}
                    }                      
                } 
                else 
                if(dialect.isSybaseAse())
                {
                    // For Sybase ASE, date, datetime, smalldatetime and timestamp are all
                    // rewritten to "yyyy-MM-dd HH:mm:ss".
                    SimpleDateFormat df   = null;

                    if(type.equalsIgnoreCase("date"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            value = df.format(date);
                        }
                        catch(Exception exc){}
                    }
                    else
                    if(type.equalsIgnoreCase("datetime"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            value = df.format(date);
                        }
                        catch(Exception exc){}
                    }
                    else
                    if(type.equalsIgnoreCase("smalldatetime"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            value = df.format(date);
                        }
                        catch(Exception exc) {  }
                    }
                    else
                    if(type.equalsIgnoreCase("timestamp"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }

                        try
                        {
                             df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                             value = df.format(date);
                        }
                        catch(Exception e){
                        }
                    }
                    // Runs when no parse above succeeded, including for types not listed.
                    // TimeUtils2.parseTimestamp is tried with the 12-hour pattern, and the result
                    // is formatted with whatever df holds. Any exception leaves value unchanged.
                    if(date == null)
                    {
                        java.sql.Timestamp timestamp = TimeUtils2.parseTimestamp((new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a")).toPattern(), value);
                        try
                        {
                            value = df.format(timestamp);
                        }catch(Exception e){}
                    }
                }
                else 
                if(dialect.isSybaseAnywhere())
                {
                    // For Sybase Anywhere, the output has no dashes: "yyyyMMdd HH:mm:ss". The
                    // input is read with the full date-and-time pattern even for the time type.
                    @SuppressWarnings("unused")
                    SimpleDateFormat df = null;
                                    
                    if(type.equalsIgnoreCase("date"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                            value = df.format(date);
                        }
                        catch(Exception exc) {}
                    }
                    else
                    if(type.equalsIgnoreCase("datetime"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                            value = df.format(date);
                        }
                        catch(Exception exc) {}
                    }
                    else
                    if(type.equalsIgnoreCase("smalldatetime"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df    = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                            value = df.format(date);
                        }
                        catch(Exception exc) {}
                    }
                    else
                    if(type.equalsIgnoreCase("time"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df    = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                            value = df.format(date);
                        }
                        catch(Exception exc) {}
                    }
                    else
                    if(type.equalsIgnoreCase("timestamp"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                             df = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                             value = df.format(date);
                        }catch(Exception e){}
                    }  
                }
                else 
                if(dialect.isSybaseIq())
                {
                    // Sybase IQ uses the same input and output patterns as the Sybase Anywhere
                    // branch.
                    @SuppressWarnings( "unused")
                    SimpleDateFormat df = null;
                                    
                    if(type.equalsIgnoreCase("date"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
        
                        try
                        {
                            df = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                            value = df.format(date);
                        }catch(Exception exc) {}
                    }
                    else
                    if(type.equalsIgnoreCase("datetime"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                            value = df.format(date);
                        }catch(Exception exc) {}
                    }
                    else
                    if(type.equalsIgnoreCase("smalldatetime"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                            value = df.format(date);
                        }catch(Exception exc) {}
                    }
                    else
                    if(type.equalsIgnoreCase("time"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                            value = df.format(date);
                        }catch(Exception exc) {}
                    }
                    else
                    if(type.equalsIgnoreCase("timestamp"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);   
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                            value = df.format(date);
                        }catch(Exception e){}
                    }  
                }                
                else if(dialect.isSqlServer() && selected.returnParameter != null && selected.returnParameter.dataType.equalsIgnoreCase("table"))
                {                    
                    SimpleDateFormat df = null;                    
                    
                    if(type.equalsIgnoreCase("datetime"))
                    {
                        try
                        {
                            df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                            date = df.parse(value);
                        }
                        catch(Exception exc)
                        {
                            df   = new SimpleDateFormat();
                        }
                        
                        try
                        {
                            df = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                            value = df.format(date);
                        }catch(Exception exc) {}
                    }
                    else if ( type.equalsIgnoreCase("smalldatetime") )
                    {
                    	try
                    	{
                    		df   = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                    		date = df.parse(value);
                    	}
                    	catch(Exception exc)
                    	{
                    		df = new SimpleDateFormat();
                    	}
                    	
                    	try
                    	{
                    		df    = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                    		value = df.format(date);
                    	}
                    	catch(Exception exc) {}
                    }
                }
            }     
            
            // A default row's name is removed from the routine's map, so no value is kept for it;
            // every other row, including one holding the NULL marker, is put under its name.
            if(((ExecParamModel) model).isDefault(i))
                values.get(selected).remove(name);
            else
                values.get(selected).put(name, value);
        }
        // ok is set before hiding, so it is already true by the time the dialog is gone.
        ok = true;
        setVisible(false);
    }

    /**
     * Hides without touching values; isOk then reports false.
     */
    protected void cancel()
    {
        ok = false;
        setVisible(false);
    }

    /**
     * Ends the current cell edit and opens the same column on the next row. For example, editing
     * row 2, column 5 of four rows moves to row 3, column 5. On the last row, or when no row is
     * selected, the edit just ends; when nothing is being edited, nothing happens.
     */
    protected void commitAndMoveNext()
    {
        if(_table.isEditing())
        {
            int col = _table.getEditingColumn();

            _table.getCellEditor().stopCellEditing();

            int row = _table.getSelectedRow();
            if(row >= 0)
            {
                row++;
                if(row < _table.getRowCount())
                {
                    _table.setRowSelectionInterval(row, row);
                    
                    _table.editCellAt(row, col);
                }
            }
        }
    }
    
    /**
     * Asks for a file and fills the grid from it. The chosen path is saved as the last file before
     * reading, even if the read then fails. A FileNotFoundException gets its own message; any
     * other failure gets a generic one.
     */
    protected void loadParameters()
    {
        // stop any active cell edit
        GuiUtils.stopTableEditing(_table);
        
        String title = Messages.get("ExecParamDialog.open.title", "Open");
        File   dir   = new File(ProductSettings.getProperties().getProperty(LAST_FILE_KEY, System.getProperty("user.home")));
        JFileChooser fc = new JFileChooser(dir);
        
        // Preselecting the stored path opens the chooser on the last file used; when only the home
        // directory is known, that directory is what gets preselected.
        fc.setSelectedFile(dir);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        if(fc.showDialog(getParent(), title) == JFileChooser.APPROVE_OPTION)
        {
            File file = fc.getSelectedFile();
            if(file != null)
            {
                ProductSettings.getProperties().setProperty(LAST_FILE_KEY,file.getAbsolutePath());
                try
                {
                    readParameters(file);
                }
                catch (FileNotFoundException fnf)
                {
                    DialogUtils.showMessageWithTitle(getParent(),
                       Messages.getFormatted("ExecParamDialog.open.not found", "File not found: '{0}'.", file.getAbsolutePath()), title, JOptionPane.INFORMATION_MESSAGE);
                }
                catch(Exception e)
                {
                    DialogUtils.showMessageWithTitle(getParent(),
                        Messages.getFormatted("ExecParamDialog.open.failed", "Failed to load '{0}'.", file.getAbsolutePath()), title, JOptionPane.INFORMATION_MESSAGE);                       
                }
            }
        }
    }

    /**
     * Returns true only when writeParameters completes. Cancelling the chooser, declining to
     * overwrite, or a write failure (after its message is shown) all return false.
     */
    protected boolean saveParameters()
    {
        // stop any active cell edit
        GuiUtils.stopTableEditing(_table);
        
        String title = Messages.get("ExecParamDialog.save.title", "Save");
        File   dir   = new File(ProductSettings.getProperties().getProperty(
            LAST_FILE_KEY, System.getProperty("user.home")));
        JFileChooser fc = new JFileChooser(dir);
        
        fc.setSelectedFile(dir);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        if (fc.showDialog(getParent(), title) == JFileChooser.APPROVE_OPTION)
        {
            File file = fc.getSelectedFile();
            if(file != null)
            {
                ProductSettings.getProperties().setProperty(LAST_FILE_KEY, file.getAbsolutePath());
                if (file.exists())
                {
                    int choice = DialogUtils.showOptionDialog(getParent(), Messages.get(
                        "ExecParamDialog.save.confirm", "This file already exists. " +
                        "Do you want to overwrite it?"), Messages.get(
                        "ExecParamDialog.save.confirm.dialog title", "Overwrite"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    // Only an explicit Yes goes on to overwrite.
                    if (choice != JOptionPane.YES_OPTION)
                        return false;
                }
                try
                {
                    return writeParameters(file);
                }
                catch (Exception e)
                {
                    DialogUtils.showMessageWithTitle(getParent(),
                        Messages.getFormatted("ExecParamDialog.save.failed", "Failed to save '{0}'.", file.getAbsolutePath()),
                            title, JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
        return false;
    }
    
    /**
     * Writes one line per grid row: the name, then the null code, the default code, or the value
     * code followed by the value. A row named p_id holding 42 becomes p_id, V, 42, while a null
     * row becomes p_id, N. The writer is closed in finally whether or not a row fails.
     */
    protected boolean writeParameters(File file)  throws IOException
    {
        CsvWriter csvw = new CsvWriter(file, DELIMITER);
        
        try
        {
            int max = model.getRowCount();
    
            for (int i = 0; i < max; i++)
            {
                String name = (String) model.getValueAt(i, 0);
                boolean nul = model.isNull(i);
                boolean del = model.isDefault(i);
                String value = (String) model.getValueAt(i, 5);
                
                csvw.append(name);
                
                if (nul)
                {
                    csvw.append(NULL_CODE);
                }
                else if (del)
                {
                    csvw.append(DELETED_CODE);
                }
                else
                {
                    csvw.append(VALUE_CODE);
                    csvw.append(value);
                }

                csvw.newLine();
            }
        }
        finally
        {
            GuiUtils.closeQuietly(csvw);
        }
        return true;
    }

    protected void readParameters(File file) throws FileNotFoundException
    {
        // Maps each grid name to its row index. With a duplicate name, the later row wins, so file
        // rows only ever update that row.
        HashMap<String, Integer> lookupMap = new HashMap();

        for (int i = 0, max = model.getRowCount(); i < max; i++)
        {
            lookupMap.put((String) model.getValueAt(i, 0), i);
        }

        int[] format = null;
        String fieldDelimiter = DELIMITER;
        String rowDelimiter = "\n";
        String denormalizedDelimitter = "\"";
        boolean embeddedRowDelimitersSupported    = false;
        boolean dynamicFileChangeSupported        = false;
        
        // The file is read as UTF-8, with comma-separated fields, newline-ended rows and double
        // quotes around quoted fields. Exceptions from building or opening it come before the try
        // and reach the caller, where loadParameters reports them.
        ETLInputFile ifile = new ETLInputFile(file, TextEncoding.UTF8_ENCODING, 0, format, fieldDelimiter, rowDelimiter, denormalizedDelimitter, 
        										embeddedRowDelimitersSupported, dynamicFileChangeSupported);
        
        ifile.open();
        
        try 
        {
            ObjectBuffer ob = null;
            
            while ((ob = ifile.readRow()) != null)
            {
                try
                {
                    // File rows whose name is not in the grid are skipped. An exception inside a
                    // single row only skips that row, while one from readRow ends the loop through
                    // the outer catch.
                    Integer rowIndex = lookupMap.get((String) ob.get(0));
                    if (rowIndex != null)
                    {
                        String code = (String) ob.get(1);
            
                        if (NULL_CODE.equals(code))
                        {
                            model.setParamValues(rowIndex, true, false, null);
                        }
                        else if (DELETED_CODE.equals(code))
                        {
                            model.setParamValues(rowIndex, false, true, null);
                        }
                        else
                        {
                            String value = (String) ob.get(2);
                            
                            model.setParamValues(rowIndex, false, false, value);
                        }
                    }
                }
                catch (Exception e)
                {
                    // continue
                }
            }
        }
        catch(Exception e)
        {
        	// exit loop
        }
        
        ifile.close();
        
        // Fired once after all rows are set, so the grid redraws with the loaded values.
        model.fireTableDataChanged();
    }
}
