/*
 * Builds the query builder toolbar: file, query, pane and display buttons, a filters and a
 * reconnect button, and an info strip with the database selector, schema, user, server, instance
 * and a max-results field. The shown controls send their action commands to the frame passed in,
 * except Add Table, which goes to the supplied listener. Four SQL-generation checkboxes sit in an
 * options popup, and this class listens to two of them to keep database qualification dependent on
 * full qualification. The max-results helpers combine the field's text with a locked application
 * option to decide the effective row limit.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.ui.EditorKeyHandler;
import app.ui.WrappingPopupMenu;
import app.ui.LinkedTextField;
import app.ui.KeyStrokeToggleButton;
import app.ui.ShortcutButton;
import app.ui.Messages;
import app.ui.ButtonToolBar;
import app.ui.EditorResources;

public class QueryToolBar extends ButtonToolBar implements ChangeListener {
    /**
     * Database selector; its CHANGE_DATABASE command reaches the frame, and selectDatabase reads
     * its items as Strings.
     */
    public final EditorKeyHandler databaseCombo = new EditorKeyHandler();
    
	/**
	 * The instance created here is replaced by the one built in the constructor.
	 */
	private JPanel infoPanel = new JPanel();
	private JLabel schemaLabel = new JLabel();
	private JLabel userLabel = new JLabel();
	private JLabel serverLabel = new JLabel();
	private JLabel instanceLabel = new JLabel();
	
	private JLabel maxResultsLabel = new JLabel(Messages.get("QBToolBar.lblMaxResults", "Max Results:"));
	/**
	 * Free-text row limit; getMaxResults and isMaxResultsExceedingLimit parse it on each call
	 * rather than caching a number.
	 */
	public final LinkedTextField maxResultsField = new LinkedTextField();

	
    /**
     * Receives the toolbar's commands and is also the target of the synthetic events sent from
     * stateChanged.
     */
    private QueryBuilderFrame frame;
	
	private KeyStrokeToggleButton diagramPaneAction;
	private KeyStrokeToggleButton columnsPaneAction;
	private KeyStrokeToggleButton sqlPaneAction;
	private KeyStrokeToggleButton resultsPaneAction;
	private KeyStrokeToggleButton showDatatypeAction;
	private KeyStrokeToggleButton showIndexAction;
	
    /**
     * Popup holding the four SQL-generation checkboxes in a 4x1 grid; it is filled here but not
     * added to the toolbar.
     */
    public WrappingPopupMenu optionsPanel;
    public JCheckBox quoteIdentifiersBox;
    public JCheckBox fullyQualifiedBox;
    public JCheckBox databaseQualifiedBox;
    public JCheckBox autoJoinBox;
    public ShortcutButton filtersAction;
    private ShortcutButton reconnectAction;

	/**
	 * Adds controls in visual order, with separators between groups. Each button gets an action
	 * command and a listener, and the toggle buttons are kept in fields so the setters below can
	 * change their state.
	 */
	public QueryToolBar (QueryBuilderFrame frame, ActionListener addTableAction) {
		super();

        this.frame = frame;
        
        add(new ShortcutButton("", EditorResources.getIcon("MENU_NEW"), "QB_FILE_NEW", frame, Messages.get("QBToolBar.QB_MENU_FILE_NEW", "New")));        
        add(new ShortcutButton("", EditorResources.getIcon("MENU_OPEN"), "QB_FILE_OPEN", frame, Messages.get("QBToolBar.QB_MENU_FILE_OPEN", "Open")));
        add(new ShortcutButton("", EditorResources.getIcon("MENU_SAVE"), "QB_FILE_SAVE", frame, Messages.get("QBToolBar.QB_MENU_FILE_SAVE", "Save")));
        add(new ShortcutButton("", EditorResources.getIcon("MENU_SAVEAS"), "QB_FILE_SAVE_AS", frame, Messages.get("QBToolBar.QB_MENU_FILE_SAVE_AS", "Save As")));
        add(new ShortcutButton("", EditorResources.getIcon("MENU_SAVESQLAS"), "QB_FILE_SAVE_SQL_AS", frame, Messages.get("QBToolBar.QB_MENU_FILE_SAVE_SQL_AS", "Save SQL As")));

        addSeparator();
        
        add(new ShortcutButton("", EditorResources.getIcon("MENU_EXECUTE"), "QB_QUERY_EXECUTE", frame, Messages.get("QBToolBar.QB_MENU_QUERY_EXECUTE", "Execute")));
        add(new ShortcutButton("", EditorResources.getIcon("MENU_EXECUTEEDIT"), "QB_QUERY_EXECUTE_EDIT", frame, Messages.get("QBToolBar.QB_MENU_QUERY_EXECUTE_EDIT", "Execute Edit")));
        add(new ShortcutButton("", EditorResources.getIcon("MENU_STOP"), "QB_QUERY_CANCEL", frame, Messages.get("QBToolBar.QB_MENU_QUERY_CANCEL", "Cancel")));
        add(new ShortcutButton("", EditorResources.getIcon("TOOLBAR_GROUPBY"), "QB_QUERY_GROUPBY", frame, Messages.get("QBToolBar.QB_MENU_QUERY_GROUPBY", "Group By")));
        add(new ShortcutButton("", EditorResources.getIcon("MENU_SCHEMA_TABLE_NEW"), "QB_QUERY_ADD_TABLE", addTableAction, Messages.get("QBToolBar.QB_MENU_QUERY_ADDTABLE", "Add Table")));

        addSeparator();
        
        diagramPaneAction = new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_DIAGRAM_PANE"), "QB_WINDOW_DIAGRAM", frame, Messages.get("QBToolBar.QB_MENU_WINDOW_DIAGRAM", "Diagram Pane"));
        add(diagramPaneAction);
        columnsPaneAction = new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_COLUMNS_PANE"), "QB_WINDOW_COLUMNS", frame, Messages.get("QBToolBar.QB_MENU_WINDOW_COLUMNS", "Columns Pane"));
        add(columnsPaneAction);
        sqlPaneAction = new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_SQL_PANE"), "QB_WINDOW_SQL", frame, Messages.get("QBToolBar.QB_MENU_WINDOW_SQL", "SQL Pane"));
        add(sqlPaneAction);
        resultsPaneAction = new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_RESULTS_PANE"), "QB_WINDOW_RESULTS", frame, Messages.get("QBToolBar.QB_MENU_WINDOW_RESULTS", "Results Pane"));
        add(resultsPaneAction);
        
        addSeparator();
        
        showDatatypeAction = new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_SHOW_DATATYPE"), "QB_WINDOW_SHOW_DATATYPE", frame, Messages.get("QBToolBar.QB_MENU_WINDOW_SHOW_DATATYPE", "Show Datatype"));
        add(showDatatypeAction);
        showIndexAction = new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_SHOW_INDEX"), "QB_WINDOW_SHOW_INDEX", frame, Messages.get("QBToolBar.QB_MENU_WINDOW_SHOW_INDEX", "Show Indexes"));
        add(showIndexAction);
        
        optionsPanel = new WrappingPopupMenu();
        // Initial states: quote identifiers and fully qualified are on, database qualified and
        // auto join are off.
        quoteIdentifiersBox = new JCheckBox(Messages.get("QBToolBar.chkQuoteIdentifiers", "Quote Identifiers"), true);
        quoteIdentifiersBox.setActionCommand("QB_SQL_GENERATION_QUOTE");
        quoteIdentifiersBox.addActionListener(frame);
        
        fullyQualifiedBox = new JCheckBox(Messages.get("QBToolBar.chkFullyQualifiedTables", "Fully Qualified Tables"), true);
        fullyQualifiedBox.setActionCommand("QB_SQL_GENERATION_QUALIFY");
        fullyQualifiedBox.addActionListener(frame);
        // Only the two qualification boxes feed stateChanged, which keeps them consistent.
        fullyQualifiedBox.addChangeListener(this);
        
        databaseQualifiedBox = new JCheckBox(Messages.get("QBToolBar.chkDatabaseQualifiedTables", "Database Qualified Tables"), false);
        databaseQualifiedBox.setActionCommand("QB_SQL_GENERATION_DB_QUALIFY");
        databaseQualifiedBox.addActionListener(frame);
        databaseQualifiedBox.addChangeListener(this);
        
        autoJoinBox = new JCheckBox(Messages.get("QBToolBar.chkAutoJoinForeignKey", "Auto Join on Foreign Key"), false);
        autoJoinBox.setActionCommand("QB_SQL_AUTOJOIN");
        autoJoinBox.addActionListener(frame);
        
        optionsPanel.setLayout(new GridLayout(4,1));
        optionsPanel.add(quoteIdentifiersBox);
        optionsPanel.add(fullyQualifiedBox);
        optionsPanel.add(databaseQualifiedBox);
        optionsPanel.add(autoJoinBox);
        
        filtersAction = new ShortcutButton(EditorResources.getIcon("MENU_SQLFILTER"), "QB_SQL_GENERATION_PARAMS", frame, Messages.get("QBToolBar.QB_MENU_WINDOW_FILTERS", "Filters"));
        add(filtersAction);
        
        addSeparator();
        
        reconnectAction = new ShortcutButton(EditorResources.getIcon("MENU_RECONNECT"), "QB_QUERY_DB_RECONNECT", frame, Messages.get("QBToolBar.TOOLBAR_RECONNECT", "Reconnect"));
        add(reconnectAction);
        
        // Left-aligned flow with 7-pixel horizontal gaps; it is made non-opaque below so the
        // toolbar background shows through.
        infoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 0));
        infoPanel.add(new JLabel(Messages.get("QBToolBar.lblDatabase", "Database:")));
        databaseCombo.setActionCommand("CHANGE_DATABASE");
        databaseCombo.addActionListener(frame);
        infoPanel.add(databaseCombo);
        infoPanel.add(new JSeparator());
        infoPanel.add(new JLabel(Messages.get("QBToolBar.lblSchema", "Schema:")));
        infoPanel.add(schemaLabel);
        infoPanel.add(new JSeparator());
        infoPanel.add(new JLabel(Messages.get("QBToolBar.lblUsername", "Username:")));
        infoPanel.add(userLabel);
        infoPanel.add(new JSeparator());
        infoPanel.add(serverLabel);
        infoPanel.add(instanceLabel);
        infoPanel.add(new JSeparator());
        infoPanel.add(maxResultsLabel);
        // Fixes the field at 50 by 16 pixels within the flow.
        maxResultsField.setPreferredSize(new Dimension(50,16));
        infoPanel.add(maxResultsField);
        infoPanel.setOpaque(false);
        
        
        add(infoPanel);        
    }
        
    private void updateAutoJoinState() {
        if (autoJoinBox.isSelected()) {
            frame.getDiagramPane().refreshJoins();
        } else {
            frame.getDiagramPane().removeLinks();
        }
    }

    public boolean isAutoJoinSelected() {
        return autoJoinBox.isSelected();
    }
    
    public void setMaxResultsText(String maxResultsText) {
        maxResultsField.setText(maxResultsText);
    }
    
    /**
     * return the integer value of max result field (1:1 integer cast)
     * 
     * integer cannot exceed the max results as per the option property "appscopemaxresults"
     */
    public int getMaxResults() {
        // -1 means the field was empty or not an integer; Integer.parseInt throws for both, and
        // the exception is ignored.
        int a = -1;
        try {
            a = Integer.parseInt(maxResultsField.getText());
        } catch (Exception e) {
            // do nothing
        }
        // With a lock of 1000: empty text gives 1000, 500 gives 500, and 5000 or 1000 give 1000.
        // With no lock (-1), the parsed value, or -1, is returned unchanged.
        int locked_appscopemaxresults = OptionSettings.getLockPropertyInt("results.appscopemaxresults", -1);
        if (locked_appscopemaxresults == -1) {
            //not applicable
            return a;
        }
        if (a == -1) {
            //use the "appscopemaxresults" default
            return locked_appscopemaxresults;
        }
        
        // Any value below the lock passes through, including 0 and negative numbers such as -5.
        if (a < locked_appscopemaxresults) {
            return a;
        }
        
        return locked_appscopemaxresults;
        
    }
    
    /**
     * returns true if a locked "appscopemaxresults" is set and the value of the
     * "Max Results" field in the toolbar is missing or bigger than it
     */
    public boolean isMaxResultsExceedingLimit() {
        // Parses the field the same way as getMaxResults, so empty or non-numeric text counts as
        // -1.
        int a = -1;
        try {
            a = Integer.parseInt(maxResultsField.getText());
        } catch (Exception e) {
            // do nothing
        }
        int locked_appscopemaxresults = OptionSettings.getLockPropertyInt("results.appscopemaxresults", -1);
        if (locked_appscopemaxresults == -1) {
            //not applicable
            return false;
        }
        if (a == -1) {
            //use the "appscopemaxresults" default
            return true;
        }
        
        // A value equal to the lock is allowed: with a lock of 1000, 1000 gives false and 1001
        // gives true.
        if (a <= locked_appscopemaxresults) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Returns "" for null without touching the selection. Otherwise it prefers an exact-case item
     * and falls back to the last case-insensitive match, or to index 0 when nothing matches. With
     * items Sales, SALES and hr: "Sales" selects Sales, "sales" selects SALES, and "ops" selects
     * Sales at index 0. Any exception inside the try, such as a non-String item failing the cast,
     * is swallowed, and the current selection is returned.
     */
    public String selectDatabase(String dbName) {
        try {
	        int count = databaseCombo.getItemCount();
	        boolean matchedExactCase = false;
	        int matchedIndex = 0;
	        
	        if (dbName == null) {
	            return "";
	        }
	        
	        for (int i = 0; i < count; i++) {
	            String item = (String) databaseCombo.getItemAt(i);
	            if (item != null) {
		            if (item.equals(dbName)) {
		                matchedExactCase = true;
		            }
		            
		            // This check is not guarded by else, so a later case-insensitive hit
		            // overwrites an earlier index.
		            if (item.equalsIgnoreCase(dbName)) {
		                matchedIndex = i;
		            }
	            }
	        }
	        
	        if (matchedExactCase) {
	            databaseCombo.setSelectedItem(dbName);
	        } else {
	            databaseCombo.setSelectedIndex(matchedIndex);
	        }
        } catch (Exception e) {
        	//do nothing
        	
        }
        
        // The cast requires the selected item to be a String or null.
        return (String) databaseCombo.getSelectedItem();
    }
    
    public void setSchema(String schema) {
        schemaLabel.setText(schema);
    }
    
    public void setUser(String user) {
        userLabel.setText(user);
    }
    
    public void setServer(String server) {
        serverLabel.setText(server);
    }
    
    public void setInstance(String instance) {
        instanceLabel.setText(instance);
    }
    
    public void setDiagramPaneSelected(boolean state) {
        diagramPaneAction.setSelected(state);
    }
    
    public void setColumnsPaneSelected(boolean state) {
        columnsPaneAction.setSelected(state);
    }
    
    public void setSqlPaneSelected(boolean state) {
        sqlPaneAction.setSelected(state);
    }
    
    public void setResultsPaneSelected(boolean state) {
        resultsPaneAction.setSelected(state);
    }
    
    public void setShowDatatypeSelected(boolean state) {
        showDatatypeAction.setSelected(state);
    }
    
    public void setShowIndexSelected(boolean state) {
        showIndexAction.setSelected(state);
    }
    
    public void setReconnectEnabled(boolean state) {
        reconnectAction.setEnabled(state);
    }
    
    public void setQuoteIdentifiers(boolean state) {
        quoteIdentifiersBox.setSelected(state);
    }
    
    public void setFullyQualified(boolean state) {
        fullyQualifiedBox.setSelected(state);
    }
    
    /**
     * JCheckBox.setSelected notifies ChangeListeners, so setting true here while fully qualified
     * is off also turns that box on through stateChanged.
     */
    public void setDatabaseQualified(boolean state) {
        databaseQualifiedBox.setSelected(state);
    }
    
    public void setAutoJoinForeignKey(boolean state) {
        autoJoinBox.setSelected(state);
    }
    
    /**
     * Keeps the rule that database qualification implies full qualification: selecting
     * database-qualified also selects fully-qualified, and clearing fully-qualified clears
     * database-qualified. setSelected fires no ActionEvent, so a matching event is sent to the
     * frame by hand, with the box's hashCode as the event id. The guards re-check both states
     * because ChangeEvents also fire on rollover and press. The nested setSelected re-enters this
     * method but then finds the rule satisfied, so it does not loop.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() == databaseQualifiedBox) {
            if (databaseQualifiedBox.isSelected() && !fullyQualifiedBox.isSelected()) {
                fullyQualifiedBox.setSelected(true);
                frame.actionPerformed(new ActionEvent(fullyQualifiedBox, fullyQualifiedBox.hashCode(), "QB_SQL_GENERATION_QUALIFY"));
            }
        } else if (e.getSource() == fullyQualifiedBox) {
            if (databaseQualifiedBox.isSelected() && !fullyQualifiedBox.isSelected()) {
                databaseQualifiedBox.setSelected(false);
                frame.actionPerformed(new ActionEvent(databaseQualifiedBox, databaseQualifiedBox.hashCode(), "QB_SQL_GENERATION_DB_QUALIFY"));
            }
        }
    }
    
    public void applyComponentFont(JComponent c) {
        maxResultsField.setAssociatedComponent(c);
        databaseCombo.setComponent(c);
    }
}
