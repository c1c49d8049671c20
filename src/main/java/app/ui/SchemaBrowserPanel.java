package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * Toolbar panel of the package editor.
 */
public final class SchemaBrowserPanel extends JPanel implements ActionListener
{
	/**
	 * Preferred size of the max-results field: 50 pixels wide, 16 high.
	 */
	private final Dimension fieldSize = new Dimension( 50, 16 );
	/**
	 * Action command set on procedureCombo; actionPerformed ignores events that do not carry it.
	 */
	private static final String CHANGE_PROC_COMMAND = "CHANGE_PROC";
	private JPanel maxResultsPanel = new JPanel();

	/**
	 * The toolbar in the south portion of the pane
	 */
	private ButtonToolBar southBar = new ButtonToolBar();
	/**
	 * The toolbar in the center portion of the pane
	 */
	private ButtonToolBar centerBar = new ButtonToolBar();
	/**
	 * The toolbar in the north portion of the pane
	 */
	private ButtonToolBar northBar = null;
	/**
	 * The menu items
	 */
	private JComponent[] menuItems = new JComponent[13];
	/**
	 * The list of databases
	 */
	JComboBox databaseCombo = new JComboBox();
	/**
	 * The list of schemas
	 */
	JComboBox schemaCombo = null;
	/**
	 * The label of schema
	 */
	private JLabel schemaLabel = new JLabel();
	/**
	 * The label of object
	 */
	private JLabel _nameLabel = new JLabel();
	/**
	 * The list of procedures in the package
	 */
	private StrictComboBox procedureCombo = new StrictComboBox();
	/**
	 * The procedure controller
	 */
	PackageEditorPanel procedureController = null;
	/**
	 * The Max Results Field
	 */
	private JLabel maxResultsLabel = new JLabel( Messages.get( "PackagePanelBar.lblMaxResults", "Max Results:" ) );
	private JTextField maxResultsField = new JTextField();
	/**
	 * Type of the current object.
	 */
	private String objectType = "";
	/**
	 * Schema of the current object.
	 */
	private String schemaName = "";
	/**
	 * Name of the current object.
	 */
	private String objectName = "";
	/**
	 * Index of last selected procedure in procedureCombo on SPEC tab.
	 */
	private int selectedProcIndex = -1;
	/**
	 * Index of last selected procedure in procedureCombo on BODY tab.
	 */
	private int selectedEditIndex = -1;
	/**
	 * Flag for the default state.
	 */
	private boolean defaultFlag = true;

	/**
	 * This constructor creates the toolbar
	 * @param procedureController the procedure controller
	 * @param listener the panel that handles user events
	 * @param databases the database list
	 * @param database the current database
	 * @param schemas the schema list
	 * @param schema the current schema
	 */
	public SchemaBrowserPanel( PackageEditorPanel procedureController, ActionListener listener,
		List<String> databases, String database, String[] schemas, String schema )
	{
		setBorder( new EtchedBorder() );

		northBar = new QueryMenu( listener );

		this.procedureController = procedureController;

		addDatabases( databases );

		// A schema combo is built only for two or more schemas; with exactly one, the schema is
		// shown in a plain label instead.
		if ( schemas.length > 1 )
			schemaCombo = new JComboBox( schemas );

		// schemas must hold at least one entry, or schemas[0] throws.
		if ( schemaCombo == null )
			schemaLabel.setText( schemas[0] );

		_nameLabel.setText( "" );

		setLayout( new BorderLayout() );

		ImageIcon i_run_icon = EditorResources.getIcon( "MENU_EXECUTE" );
		ShortcutButton b_run = new ShortcutButton( "", i_run_icon, "EXECUTE", listener, ResourceStrings.toolbarCompile );
		// Each control is stored in menuItems under its ProcedureEditorPanel flag, so the
		// index-based menu item methods reach it by that flag.
		menuItems[ProcedureEditorPanel.FLAG_EDIT] = b_run;
		centerBar.add( b_run );

		i_run_icon = EditorResources.getIcon( "MENU_EXECUTEPROC" );
		b_run = new ShortcutButton( "", i_run_icon, "EXECUTEEDIT", listener, ResourceStrings.toolbarExecuteProc );
		menuItems[ProcedureEditorPanel.FLAG_EXECUTE] = b_run;
		centerBar.add( b_run );

		ShortcutButton b_cancel = new ShortcutButton( "", EditorResources.getIcon( "MENU_STOP" ), "CANCEL", listener, ResourceStrings.toolbarStop );
		menuItems[ProcedureEditorPanel.FLAG_CANCEL] = b_cancel;
		centerBar.add( b_cancel );
		centerBar.addSeparator();

		ShortcutButton b_reconnect = new ShortcutButton( "", EditorResources.getIcon( "MENU_RECONNECT" ), "RECONNECT", listener, ResourceStrings.toolbarReconnect );
		menuItems[ProcedureEditorPanel.FLAG_CONNECT] = b_reconnect;
		centerBar.add( b_reconnect );
		centerBar.addSeparator();

		//  Autocomplete toggle buttons
		ImageIcon i_up_icon = EditorResources.getIcon( "MENU_AUTOCOMPLETE" );
		// Toggle buttons keep a selected state that setMenuItemSelected and isMenuItemSelected
		// read and write.
		KeyStrokeToggleButton b_autocomplete = new KeyStrokeToggleButton( "", i_up_icon, "AUTOCOMPLETE", listener, ResourceStrings.toolbarAutoComplete, true );
		menuItems[ProcedureEditorPanel.FLAG_AUTOCOMPLETE] = b_autocomplete;
		centerBar.add( b_autocomplete );

		i_up_icon = EditorResources.getIcon( "MENU_AUTOALLSCHEMA" );
		b_autocomplete = new KeyStrokeToggleButton( "", i_up_icon, "AUTOONALLSCHEMAS", listener, ResourceStrings.toolbarAutoAllSchemas, true );
		menuItems[ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS] = b_autocomplete;
		centerBar.add( b_autocomplete );

		ShortcutButton full = new ShortcutButton("", EditorResources.getIcon("MENU_REFRESHAUTOSCHEMA"), "REFRESHAUTOSCHEMA", listener, ResourceStrings.toolbarRefreshAutoSchema);
		menuItems[ProcedureEditorPanel.FLAG_COMPILE] = full;
		centerBar.add(full);

		maxResultsPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );
		maxResultsPanel.add( maxResultsLabel );
		maxResultsField.setPreferredSize( fieldSize );
		maxResultsPanel.add( maxResultsField );
		maxResultsPanel.setOpaque( false );
		centerBar.add( maxResultsPanel );

		// Selector row: left-aligned, with 7-pixel horizontal and 3-pixel vertical gaps.
		JPanel p = new JPanel( new FlowLayout( FlowLayout.LEFT, 7, 3 ) );
		p.setOpaque( false );
		JLabel b_database = new JLabel( Messages.get( "PackagePanelBar.lblDatabase", "Database:" ) );
		p.add( b_database );
		p.add( databaseCombo );
		p.add( new JSeparator() );
		JLabel j_schema = new JLabel( Messages.get( "PackagePanelBar.lblSchema", "Schema:" ) );
		p.add( j_schema );
		// Shows whichever schema control was built above, label or combo.
		if ( schemaCombo == null )
		{
			p.add( schemaLabel );
		}
		else
		{
			p.add( schemaCombo );
		}
		p.add( new JSeparator() );
		JLabel j_name = new JLabel( Messages.get( "PackagePanelBar.lblName", "Name:" ) );
		p.add( j_name );
		p.add( _nameLabel );
		p.add( new JSeparator() );
		JLabel b_go = new JLabel( Messages.get( "PackagePanelBar.lblGoTo", "Go to:" ) );
		p.add( b_go );
		p.add( procedureCombo );
		southBar.add( p );

		add( northBar, BorderLayout.NORTH );
		add( centerBar, BorderLayout.CENTER );
		add( southBar, BorderLayout.SOUTH );

		// Listeners are attached only after the combos are filled, so the first-item selection
		// made while filling them reaches no listener.
		databaseCombo.addItemListener(new SchemaBrowserPanelDatabaseComboListener(this));
		// Same test as when schemaCombo was created, so schemaCombo is non-null here.
		if ( schemas.length > 1 )
			schemaCombo.addItemListener(new SchemaBrowserPanelSchemaComboListener(this));

		procedureCombo.setActionCommand( CHANGE_PROC_COMMAND );
		procedureCombo.addActionListener(this);
		// Borrows a 30-column text field's preferred size so the procedure combo width does not
		// follow its item text.
		JTextField jd = new JTextField( 30 );
		procedureCombo.setPreferredSize( jd.getPreferredSize() );
		procedureCombo.addPopupMenuListener(new ProcedureMenuListener(this));
	}

	/**
	 * Saves the chosen index for the active tab (spec or body) so setProcedures can restore it
	 * after the list is rebuilt.
	 */
	public void actionPerformed( ActionEvent e )
	{
		if ( e.getActionCommand().equals( CHANGE_PROC_COMMAND ) )
		{
			if ( procedureCombo.getSelectedItem() != null )
			{
				if ( procedureController.isSpecTabSelected() )
				{
					selectedProcIndex = procedureCombo.getSelectedIndex();
				}
				else
				{
					selectedEditIndex = procedureCombo.getSelectedIndex();
				}
				try
				{
					procedureController.moveCaretToBlock( (RoutineSignature)procedureCombo.getSelectedItem() );
				}
				catch ( Exception ex )
				{

				}
			}
		}
	}

	public void setDatabaseEnabled( boolean enabled )
	{
		databaseCombo.setEnabled( enabled );
	}

	/**
	 * Show or hide the toolbars
	 * @param visible the toolbars' visibility
	 */
	public void setToolBarsVisible( boolean visible )
	{
		centerBar.setVisible( visible );
		northBar.setVisible( visible );
	}

	/**
	 * Toggle the toolbars' visibility
	 */
	public void toggleToolBars()
	{
		// Each bar is flipped separately, so bars that start out of step stay out of step.
		centerBar.setVisible( !centerBar.isVisible() );
		northBar.setVisible( !northBar.isVisible() );
	}

	/**
	 * Specify the maximum number of results to return
	 * @param maxResults the maximum number of results text
	 */
	public void setMaxResults( String maxResults )
	{
		maxResultsField.setText( maxResults );
	}

	/**
	 * Return the maximum number of results
	 */
	public int getMaxResults()
	{
		// Returns -1 for empty or non-numeric text. For example, " 10" with a leading space fails
		// to parse and gives -1. Zero and negative numbers are returned as parsed.
		int maxVal = -1;
		try
		{
			maxVal = Integer.parseInt( maxResultsField.getText() );
		}
		catch ( Exception e )
		{
			maxVal = -1;
		}

		return maxVal;
	}

	/**
	 * Enable or disable a menu item
	 * @param index the menu item's index
	 * @param enable true to enable the menu item, false to disable
	 */
	public void setMenuItemEnabled( int index, boolean enable )
	{
		// Indices 0 to 11 address menuItems; any other index enables or disables the database
		// combo instead.
		if ( index < 12 && index >= 0 )
		{
			menuItems[index].setEnabled( enable );
		}
		else
		{
			databaseCombo.setEnabled( enable );
		}
	}

	/**
	 * Select or deselect a menu item
	 * @param index the menu item's index
	 * @param selected true to select the menu item, false to deselect
	 */
	public void setMenuItemSelected( int index, boolean selected )
	{
		// Indices outside 0 to 11 are ignored.
		if ( index < 12 && index >= 0 )
		{
			JComponent c = menuItems[index];
			if ( c instanceof JComponent )
			{
				( (KeyStrokeToggleButton)c ).setSelected( selected );
				return;
			}
		}
	}

	/**
	 * Return the menu item's enabled state
	 * @param index the menu item's index
	 * @return the menu item's enabled state
	 */
	public boolean isMenuItemEnabled( int index )
	{
		// Indices outside 0 to 11 report false.
		if ( index < 12 && index >= 0 )
		{
			return menuItems[index].isEnabled();
		}
		else
		{
			return false;
		}
	}

	/**
	 * Return the menu item's selected state
	 * @param index the menu item's index
	 * @return the menu item's selected state
	 */
	public boolean isMenuItemSelected( int index )
	{
		// Indices outside 0 to 11 report false.
		if ( index < 12 && index >= 0 )
		{
			JComponent c = menuItems[index];
			if ( c instanceof JComponent )
				return ( (KeyStrokeToggleButton)c ).isSelected();
			else
				return false;
		}
		else
			return false;
	}

	/**
	 * Select the hinted database, or else the last case-insensitive match, or else the
	 * first one in the list.
	 * @param hintedDb the hinted database
	 */
	public void selectDatabase( String hintedDb )
	{
		// For items "Sales" and "SALES" with hint "sales", there is no exact match, so the last
		// case-insensitive match wins: index 1. A null hint matches nothing and selects index 0.
		int len = databaseCombo.getItemCount();
		boolean found = false;
		int indexMatch = 0;

		//
		// Look for an exact and a case-insensitive match
		//
		for ( int i = 0; i < len; i++ )
		{
			// The combo holds only strings, as added by addDatabases.
			String item = (String)databaseCombo.getItemAt( i );
			if ( item.equals( hintedDb ) )
				found = true;

			if ( item.equalsIgnoreCase( hintedDb ) )
				indexMatch = i;
		}

		if ( found == true )
		{
			databaseCombo.setSelectedItem( hintedDb );
		}
		else
		{
			databaseCombo.setSelectedIndex( indexMatch );
		}
	}

	/**
	 * Return the selected database, or null if no database is selected.
	 */
	public String getSelectedDatabase()
	{
		return (String)databaseCombo.getSelectedItem();
	}

	/**
	 * Specify a new current schema
	 * @param schemas the new set of schemas
	 */
	public void setSchemaText( String[] schemas )
	{
		// Only the first schema is used, and only the label changes; a schema combo, if present,
		// is left as it is. An empty array throws.
		schemaLabel.setText( schemas[0] );
	}

	/**
	 * Return the current schema name from either the label or combobox
	 */
	public String getCurrentSchema()
	{
		// The label is used when the panel was built with a single schema; otherwise the combo
		// selection is returned.
		if ( schemaCombo == null )
			return schemaLabel.getText();
		return (String)schemaCombo.getSelectedItem();
	}

	/**
	 * Add the list of databases
	 * @param newDatabases The list of databases
	 */
	public void addDatabases( List<String> newDatabases )
	{
		// Appends to the existing entries; names already present are added again.
		Iterator<String> i = newDatabases.iterator();
		while ( i.hasNext() )
		{
			String databaseName = i.next();
			databaseCombo.addItem( databaseName );
		}
	}

	/**
	 * Populate the procedure combo box with procedure names
	 * @param newProcedures the new list of procedures
	 */
	public void setProcedures( List<RoutineSignature> newProcedures )
	{
		// The index is chosen before the list is rebuilt, from whichever tab is active now.
		int indexToSelect = ( procedureController.isSpecTabSelected() ) ? selectedProcIndex : selectedEditIndex;

		// Detached while items are replaced, so removals and the automatic first-item selection
		// neither call selectRoutine nor overwrite the saved indices.
		procedureCombo.removeActionListener( this );
		procedureCombo.removeAllItems();

		Iterator<RoutineSignature> i = newProcedures.iterator();
		while ( i.hasNext() )
		{
			RoutineSignature procedure = i.next();
			procedureCombo.addItem( procedure );
		}

		// Reattached before the saved index is restored, so the restored selection goes through
		// actionPerformed. A saved index of -1 passes the range check below and leaves nothing
		// selected.
		procedureCombo.addActionListener( this );

		// Select the saved index if it is still in range
		if ( indexToSelect < newProcedures.size() )
			procedureCombo.setSelectedIndex( indexToSelect );
	}

	/**
	 * Request keyboard focus on the database combo box.
	 */
	public void focusDatabase()
	{
		databaseCombo.requestFocus();
	}

	/**
	 * @return objectName.
	 */
	public String getObjectName()
	{
		return objectName;
	}

	/**
	 * @return schemaName.
	 */
	public String getSchemaName()
	{
		return schemaName;
	}

	/**
	 * @return objectType.
	 */
	public String getObjectType()
	{
		return objectType;
	}

	/**
	 * @param newName to set its name.
	 */
	public void setObjectName( String newName )
	{
		// With a schema, the label shows "schema.name": schema "HR" and name "PAY" give "HR.PAY".
		// Otherwise it shows the name alone.
		objectName = newName;
		if ( schemaName != null && schemaName.length() != 0 )
		{
			_nameLabel.setText( schemaName + "." + objectName );
		}
		else
		{
			_nameLabel.setText( objectName );
		}
	}

	/**
	 * @param newSchema to set its name.
	 */
	public void setSchemaName( String newSchema )
	{
		// Same label rule as setObjectName, so the two setters may be called in either order.
		schemaName = newSchema;
		if ( schemaName != null && schemaName.length() != 0 )
		{
			_nameLabel.setText( schemaName + "." + objectName );
		}
		else
		{
			_nameLabel.setText( objectName );
		}
	}

	/**
	 * @param newType to set its object type.
	 */
	public void setObjectType( String newType )
	{
		objectType = newType;
	}
}
