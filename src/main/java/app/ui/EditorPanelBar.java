/*
 * Builds the bar above an editor from three parts: a query menu at the top, a centre bar and a
 * bottom strip. The centre bar holds execute, execute-procedure, stop, reconnect and
 * auto-completion buttons plus a max-results field. The bottom strip shows the database combo, the
 * schema and the qualified object name. Buttons are stored in actionButtons at
 * ProcedureEditorPanel flag indexes, so callers enable, select or query them by flag number. The
 * schema appears as a combo only when more than one schema is given, otherwise as a label, and
 * later methods branch on whether schemaCombo is null.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public final class EditorPanelBar extends JPanel{

    private final Dimension maxResultsSize = new Dimension (50,16);
    private JPanel optionsPanel = new JPanel();

    private ButtonToolBar bottomBar = new ButtonToolBar();
    private ButtonToolBar centerBar = new ButtonToolBar();
    private ButtonToolBar topBar = null;

    /**
     * Has 13 slots, but the accessor methods accept only indexes 0 to 11, so slot 12 is
     * unreachable through them.
     */
    private JComponent[] actionButtons = new JComponent[13];
    JComboBox databaseCombo = new JComboBox();
    JComboBox schemaCombo = null;

    private JLabel schemaLabel = new JLabel();	
    private JLabel _nameLabel = new JLabel();	
    ProcedureEditorPanel owner = null;

    private JLabel maxResultsLabel = new JLabel(Messages.get("EditorPanelBar.lblMaxResults","Max Results:"));
    private JTextField maxResultsField = new JTextField();

    /**
     * The names start empty rather than null, so calling setObjectName before setSchemaName shows
     * the bare object name.
     */
    private String catalogName = ""; 
    private String schemaName = ""; 
    private String objectName = "";

    private boolean ready = true;

    public EditorPanelBar(ProcedureEditorPanel ownerarg, ActionListener listener, 
                             ArrayList databases, String objectTypename, 
                             String[] schemas, String sourceName) {

        super();     
        this.setBorder(new EtchedBorder());

        this.topBar = new QueryMenu(listener);
        this.owner = ownerarg;

        addDatabases(databases);

        // The schemas array must hold at least one element, because the single-schema path below
        // reads schemas[0].
        if (schemas.length > 1) { 
            schemaCombo = new JComboBox(schemas);                        
        }

        if (schemaCombo == null) {
            schemaLabel.setText(schemas[0]);
        }

        _nameLabel.setText("");
                
        setLayout(new BorderLayout());     

        ShortcutButton executeButton = new ShortcutButton (
        	      "", EditorResources.getIcon("MENU_EXECUTE"),"EXECUTE", listener, ResourceStrings.toolbarCompile);
        // Each button goes into the slot named by its flag constant, which is how setActionEnabled
        // and the other accessors find it later.
        this.actionButtons[ProcedureEditorPanel.FLAG_EDIT] = executeButton;
        centerBar.add(executeButton);
                
        ShortcutButton executeProcedureButton = new ShortcutButton("", EditorResources.getIcon("MENU_EXECUTEPROC"),
                "EXECUTEEDIT", listener, ResourceStrings.toolbarExecuteProc);
        this.actionButtons[ProcedureEditorPanel.FLAG_EXECUTE] = executeProcedureButton;
        centerBar.add(executeProcedureButton);        
               
        ShortcutButton stopButton = new ShortcutButton("", EditorResources.getIcon("MENU_STOP"), "CANCEL", listener, ResourceStrings.toolbarStop);
        this.actionButtons[ProcedureEditorPanel.FLAG_CANCEL] = stopButton;
        centerBar.add(stopButton);

        centerBar.addSeparator();

        ShortcutButton reconnect = new ShortcutButton(
                "", EditorResources.getIcon("MENU_RECONNECT"), "RECONNECT", listener, ResourceStrings.toolbarReconnect);
        this.actionButtons[ProcedureEditorPanel.FLAG_CONNECT] = reconnect;
        centerBar.add(reconnect);

        centerBar.addSeparator();
       
        ImageIcon autoComplIcon = EditorResources.getIcon("MENU_AUTOCOMPLETE");
        KeyStrokeToggleButton toggleAutoCompletion = new KeyStrokeToggleButton("", autoComplIcon,"AUTOCOMPLETE",listener,ResourceStrings.toolbarAutoComplete, true);
        this.actionButtons[ProcedureEditorPanel.FLAG_AUTOCOMPLETE] = toggleAutoCompletion;
        centerBar.add(toggleAutoCompletion);

        ImageIcon autoComplAllSchemaIcon = EditorResources.getIcon("MENU_AUTOALLSCHEMA");
        KeyStrokeToggleButton toggleAutoSchemaCompletion = new KeyStrokeToggleButton(
                     	"", autoComplAllSchemaIcon,"AUTOONALLSCHEMAS", 
                     	listener, ResourceStrings.toolbarAutoAllSchemas, true);
        this.actionButtons[ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS] = toggleAutoSchemaCompletion;
        centerBar.add(toggleAutoSchemaCompletion);

        ShortcutButton refreshAutoSchemaCompletion = new ShortcutButton(
                    		"", EditorResources.getIcon("MENU_REFRESHAUTOSCHEMA"),
                    		"REFRESHAUTOSCHEMA", listener, ResourceStrings.toolbarRefreshAutoSchema);
        // The refresh button occupies the FLAG_COMPILE slot, so enabling or querying that flag
        // acts on this button.
        this.actionButtons[ProcedureEditorPanel.FLAG_COMPILE] = refreshAutoSchemaCompletion;
        centerBar.add(refreshAutoSchemaCompletion);

        optionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        optionsPanel.add(maxResultsLabel);
        maxResultsField.setPreferredSize(maxResultsSize);
        optionsPanel.add(maxResultsField);
        optionsPanel.setOpaque(false);
        centerBar.add(optionsPanel);

        JPanel listPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,7,3));
        listPanel.setOpaque(false);
        listPanel.add(new JLabel(Messages.get("EditorPanelBar.lblDatabase","Database:")));
        listPanel.add(databaseCombo);
        listPanel.add(new JSeparator());
        listPanel.add(new JLabel(Messages.get("EditorPanelBar.lblSchema","Schema:")));
        if (schemaCombo == null) {
            listPanel.add(schemaLabel);
        }
        else {
            listPanel.add(schemaCombo);
        }
        listPanel.add(new JSeparator());
        listPanel.add(new JLabel(Messages.get("EditorPanelBar.lblName","Name:")));
        listPanel.add(_nameLabel);
        bottomBar.add(listPanel);
        // BorderLayout stacks the menu, the button bar and the database/schema/name strip from top
        // to bottom.
        add(topBar, BorderLayout.NORTH);
        add(centerBar, BorderLayout.CENTER);
        add(bottomBar, BorderLayout.SOUTH);

        // Listeners are attached only after addDatabases has filled the combo, so the initial
        // selection made while adding items reaches no listener.
        databaseCombo.addItemListener(new EditorPanelBarDatabaseComboListener(this));
        if (schemaCombo!=null) {
            schemaCombo.addItemListener(new EditorPanelBarSchemaComboListener(this));
        }                               
    }


   public void setDatabaseEnabled(boolean enable) {
     databaseCombo.setEnabled(enable);
  }


    /**
     * Only the top and centre bars are affected; the database, schema and name strip always stays
     * visible.
     */
    public void setBarsVisible(boolean isVisible) {
        centerBar.setVisible(isVisible);
        topBar.setVisible(isVisible);
    }

    /**
     * Each bar flips on its own, so if one was already hidden and the other shown they simply
     * swap.
     */
    public void toggleBars() {
        centerBar.setVisible(!centerBar.isVisible());
        topBar.setVisible(!topBar.isVisible());
    }

    public void setMaxResults(String maxResults) {
        maxResultsField.setText(maxResults);
    }

    /**
     * Returns -1 when the text is empty or not an integer, for example "abc" gives -1 and "200"
     * gives 200; negative text such as "-5" passes through unchanged.
     */
    public int getMaxResults() {
        int maxResults = -1;
        try {
            maxResults = Integer.parseInt(maxResultsField.getText());
        }
        catch(Exception ex) {}        
        return maxResults;
    }

   /**
    * Any index outside 0 to 11, including 12, falls through to enabling or disabling the database
    * combo instead of a button.
    */
   public void setActionEnabled(int action, boolean isEnabled) {
        if (action < 12 && action >= 0){ 
            this.actionButtons[action].setEnabled(isEnabled);
        }
        else {        	           
           this.databaseCombo.setEnabled(isEnabled) ;
        }
    }

    /**
     * Only toggle buttons hold a selected state; for plain buttons and out-of-range indexes the
     * call does nothing.
     */
    public void setActionSelected(int action, boolean isSelected) {
        if (action < 12 && action >= 0) {
            JComponent c = this.actionButtons[action];
            if (c instanceof KeyStrokeToggleButton) {
                ((KeyStrokeToggleButton)c).setSelected(isSelected);
            }
        }
    }

    /**
     * Out-of-range indexes report false rather than throwing.
     */
    public boolean isActionEnabled(int action) {
        if (action < 12 && action >= 0) {
            return this.actionButtons[action].isEnabled();
        }
        return false;
    }

    public boolean isActionSelected(int action) {
        if (action < 12 && action >= 0 ) {
            JComponent c = this.actionButtons[action];
            if (c instanceof KeyStrokeToggleButton) {
                return ((KeyStrokeToggleButton)c).isSelected();
            }
            return false;
        }
        return false;
    }

    /**
     * An exact match selects dbName itself; otherwise the last case-insensitive match wins, and
     * failing that index 0. With items "main" and "Sales", "sales" selects index 1 and "other"
     * selects index 0. Items must be Strings, and an empty combo makes setSelectedIndex(0) throw
     * IllegalArgumentException.
     */
    public void selectDatabase(String dbName) {
        int databaseVerifier = 0;
        int databaseDefault = 0;
        for (int count = 0, size = databaseCombo.getItemCount(); count < size; count++) {
            String item = (String)databaseCombo.getItemAt(count);
            if (item.equals(dbName)) {
                databaseVerifier = 1;
            }
            if (item.equalsIgnoreCase(dbName)) {
                databaseDefault = count;
            } 
        }
        if (databaseVerifier == 1) {
            databaseCombo.setSelectedItem(dbName);
        }
        else{
            databaseCombo.setSelectedIndex(databaseDefault);
        }
    }

    public String getSelectedDatabase() {
        return (String)databaseCombo.getSelectedItem();
    }

    /**
     * Only the label is updated, so a bar built with a schema combo shows no change.
     */
    public void setSchemas(String[] schemas) {
        schemaLabel.setText( schemas[0] );
    }

    /**
     * Reads whichever component the constructor chose, the combo for several schemas or the label
     * for one.
     */
    public String getCurrentSchema() {
        if (schemaCombo == null) {
            return schemaLabel.getText();
        }
        else {    
            return (String)schemaCombo.getSelectedItem();
        }
    }

    /**
     * Adds items in list order; when called after construction on an empty combo, the first item
     * becomes selected and the attached item listener sees it.
     */
    public void addDatabases(ArrayList databases) {
        Iterator itr = databases.iterator();
        while(itr.hasNext()) {
           databaseCombo.addItem(itr.next());
        }
    }

    public void focusDatabase() {
        databaseCombo.requestFocus();
    }

    public String getObjectName() {
        return objectName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    /**
     * Rebuilds the label from both parts, so schema "dbo" and object "orders" show "dbo.orders",
     * and a null or empty schema shows just "orders".
     */
    public void setObjectName(String name) {

        this.objectName = name;
        if (schemaName == null || schemaName.length() == 0) {
            _nameLabel.setText(objectName);
        }
        else {
            _nameLabel.setText(schemaName+"."+objectName);
        }		
    }

    /**
     * Shares the label rule with setObjectName, so the two setters can be called in either order.
     */
    public void setSchemaName(String schemaname) {
        this.schemaName = schemaname;
        if (schemaName == null || schemaName.length() == 0) {
            _nameLabel.setText(objectName);
        }
        else {
                _nameLabel.setText(schemaName+"."+objectName);
        }
    }

    /**
     * Stored only for getCatalogName; the catalog is not shown on the bar.
     */
    public void setCatalogName(String catalog) {
        this.catalogName = catalog;
    }
}
