package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;

/**
 * Dialog window to display the properties for the Controlfile
 */
public final class ControlFileDialog extends CommonSchemaDialog {
	/** All the titles. */
	private final static String[] titles = {
		Messages.get( "ControlfileDialog.tabGeneral", "General" ),
		Messages.get( "ControlfileDialog.tabRecordSection", "Record Section" ),
		};

	/** Panels for the tabs. */
	private JPanel[] tabPanels = null;

	/** Icons for the tabs. */
	private Icon[] tabIcons = null;

	/**
	 * The value labels below start empty and are filled only by showControlFile.
	 */
	private ControlFileTableModel generalModel;
	private DataTablePanel generalScroll;
	private JTable generalTable;
	private JLabel databaseIdLabel;
	private JLabel fileTypeLabel;
	private JLabel creationDateLabel;
	private JLabel seqNumberLabel;
	private JLabel lastChangeLabel;
	private JLabel lastModifiedLabel;

	private ControlFileRecordTableModel recordModel;
	private DataTablePanel recordScroll;
	private JTable recordTable;


	/**
	 * controlFile is the record being shown. newControlFile is replaced on every getChangeScript
	 * call.
	 */
	AuditRecord controlFile;
	AuditRecord newControlFile;

	/**
	 * Create a new Control file listing with the given information.
	 * @param parent the owning frame
	 * @param dbProfile - the profile for this database
	 * @param dbConn - an open connection to this database
	 * @param aRecord - the audited record to view or change
	 * @param openMode - the mode to open the dialog in
	 */
	public ControlFileDialog( JFrame parent,
			ConnectionProfile dbProfile,
			Connection dbConn,
			AuditRecord aRecord,
			int openMode ) {
		/** Initialize the view. */
		super(
				parent,
				Messages.get( "ControlfileDialog.titleControlfile", "Controlfile" ),
				550,
				540,
				dbProfile,
				dbConn,
				openMode );

		/* Create the dialog components now */
		this.initComponents();

		// This must run after initComponents, because showControlFile writes into the labels and
		// table models created there.
		controlFile = aRecord;
		showControlFile( controlFile );

		// The refresh runs after the record has been handed to both models, so it works on the
		// loaded control file.
		if ( this.mode == MODE_PROPERTIES ) {
			this.refreshModels();
		}

	}

	@Override
	public void prepareChanges() {
		// When using table in-place editing, the user can press the ok or apply button
		// while still editing the table. This will cause the editor to stay active without
		// a valid value. When the save process actually iterates through the table model,
		// it won't see the value in the editor, so the user will assume the program
		// saved the table value incorrectly. So if the table isn't null, make sure to stop
		// the editor if it is active.
		if ( generalTable != null ) {
			TableCellEditor cellEditor = generalTable.getCellEditor();
			if ( cellEditor != null ) {
				cellEditor.stopCellEditing();
			}
		}

		// When using table in-place editing, the user can press the ok or apply button
		// while still editing the table. This will cause the editor to stay active without
		// a valid value. When the save process actually iterates through the table model,
		// it won't see the value in the editor, so the user will assume the program
		// saved the table value incorrectly. So if the table isn't null, make sure to stop
		// the editor if it is active.
		if ( recordTable != null ) {
			TableCellEditor cellEditor = recordTable.getCellEditor();
			if ( cellEditor != null ) {
				cellEditor.stopCellEditing();
			}
		}

	}

	/**
	 * Initialize the components of this editor.
	 */
	@Override
	public void initComponents() {
		// Both arrays are sized from titles, so tab id i matches titles[i]. getTabPanel and
		// getTabIcon return these slots directly.
		this.tabPanels = new JPanel[ titles.length ];
		this.tabIcons = new Icon[ titles.length ];

		// Now define the contents of this dialog.
		this.buildGeneralTab();
		// The tabs are built before the superclass setup runs, so panels and icons already exist
		// when it runs.
		this.buildRecordTab();

		super.initComponents();

		// The close handler is given generalTable, which exists only after buildGeneralTab.
		this.addWindowCloseHandler( generalTable );

	}

	private void refreshModels() {
		this.generalModel.fireTableDataChanged();
		this.recordModel.fireTableDataChanged();
	}

	private void buildGeneralTab() {
		this.tabPanels[ 0 ] = new JPanel( new BorderLayout() );
		this.tabPanels[ 0 ].setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
		this.tabIcons[ 0 ] = EditorResources.getIcon( "TAB_GENERAL" );

		this.generalModel = new ControlFileTableModel();
		this.generalScroll = DataTablePanel.create( this.generalModel, true, this.generalModel.getColumnModel() );
		this.generalTable = this.generalScroll.getMainTable();
		this.generalScroll.getViewport().setBackground( Color.white );


		databaseIdLabel = new JLabel( "" );
		fileTypeLabel = new JLabel( "" );
		creationDateLabel = new JLabel( "" );
		seqNumberLabel = new JLabel( "" );
		lastChangeLabel = new JLabel( "" );
		lastModifiedLabel = new JLabel( "" );

		JLabel oplblControlFileMirrorImg = new JLabel( Messages.get( "ControlfileDialog.lblControlFileMirrorImg",
		"Control file Mirror Images" ) );


		// Bottom panel with the control file information.
		// This panel represents a grid of labels.
		JComponent[][] components = {
			{ new JLabel( Messages.get( "ControlfileDialog.lblDatabaseID", "Database ID:" ) ),
				new JLabel( Messages.get( "ControlfileDialog.lblControlFileType", "Control File Type:" ) ),
				new JLabel( Messages.get( "ControlfileDialog.lblControlFileCreationDate", "Control File Creation Date:" ) ),
				new JLabel( Messages.get( "ControlfileDialog.lblControlFileSeqNumber", "Control File Sequence Number:" ) ),
				new JLabel( Messages.get( "ControlfileDialog.lblLastChangeNumber", "Last Change Number:" ) ),
				new JLabel( Messages.get( "ControlfileDialog.lblDateLastModified", "Date Last Modified:" ) )
			},
			{
				this.databaseIdLabel,
				this.fileTypeLabel,
				this.creationDateLabel,
				this.seqNumberLabel,
				this.lastChangeLabel,
				this.lastModifiedLabel
			}
		};
		// There is one width per inner array of components: 200 pixels for the captions and 150
		// for the values, each 20 high.
		Dimension[] dim = {
			new Dimension( 200, 20 ),
			new Dimension( 150, 20 ) };

		SizedGridPanel oControlFileViewInfo = new SizedGridPanel( components, dim );
		oControlFileViewInfo.setBorder( new CompoundBorder(
				new EmptyBorder( 10, 10, 10, 10 ),
				new TitledPaddedBorder(
						new EtchedBorder( EtchedBorder.LOWERED ),
						Messages.get( "ControlfileDialog.BorderTitle-ControlFile", " Control File Information " ) ) ) );

		this.tabPanels[ 0 ].add( oplblControlFileMirrorImg, BorderLayout.NORTH );
		this.tabPanels[ 0 ].add( this.generalScroll, BorderLayout.CENTER );
		this.tabPanels[ 0 ].add( oControlFileViewInfo, BorderLayout.SOUTH );
	}

	private void buildRecordTab() {
		this.tabPanels[ 1 ] = new JPanel( new BorderLayout() );
		this.tabPanels[ 1 ].setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
		this.tabIcons[ 1 ] = EditorResources.getIcon( "TAB_PREVIEWSQL" );

		this.recordModel = new ControlFileRecordTableModel();
		this.recordScroll = DataTablePanel.create( this.recordModel, true, this.recordModel.getColumnModel() );
		this.recordTable = recordScroll.getMainTable();
		this.recordScroll.getViewport().setBackground( Color.white );

		JLabel oplblTitle = new JLabel(
			Messages.get( "ControlfileDialog.lblControlFileRecordSectionInfo",
					"Control file Record Section Information" ) );

		this.tabPanels[ 1 ].add( oplblTitle, BorderLayout.NORTH );
		this.tabPanels[ 1 ].add( this.recordScroll, BorderLayout.CENTER );

	}


	/**
	 * Show the control file from this record in this dialog.
	 * @param aControlFile
	 * 		The control file that needs to be viewed from this record.
	 */
	private void showControlFile( AuditRecord aControlFile ) {
		// A null record leaves the labels empty and the models without a control file.
		if ( aControlFile == null ) {
			return;
		}

		DateFormat df = PlatformUtils.getDateTimeFormat( Locale.getDefault() );
		StringBuffer sb = new StringBuffer();

		// The buffer is reused for both dates. setLength(0) before the second format keeps the two
		// texts from running together.
		df.format( aControlFile.createdAt, sb, new FieldPosition( 0 ) );
		this.creationDateLabel.setText( sb.toString() );

		sb.setLength( 0 );
		df.format( aControlFile.modifiedAt, sb, new FieldPosition( 0 ) );
		this.lastModifiedLabel.setText( sb.toString() );

		this.generalModel.setControlFile( aControlFile );
		this.recordModel.setRecord( aControlFile );

		// Record fields map to labels as follows: owner to database ID, comment to file type,
		// modifiedBy to sequence number, status to last change number.
		this.databaseIdLabel.setText( aControlFile.owner );
		this.fileTypeLabel.setText( aControlFile.comment );
		this.seqNumberLabel.setText( aControlFile.modifiedBy );
		this.lastChangeLabel.setText( aControlFile.status );

	}


	/**
	 * Checks the given control file.
	 */
	private void checkControlFile( AuditRecord aControlFile ) {
		// Only the null case is handled. A non-null record passes through without any checks.
		if ( aControlFile == null ) {
			return;
		}

	}

	/**
	 * Creates and returns a ScriptInfo object describing the changes
	 * that were made with the dialog.
	 */
	@Override
	public ScriptInfo getChangeScript() {
		ScriptInfo si = null;
		// Each call creates a new empty record. The returned script always has sequence 1 and an
		// empty owner name.
		newControlFile = new AuditRecord();
		checkControlFile( newControlFile );

		si = new ScriptInfo();

		String owner = "";
		si.sequence = 1;
		si.ownerName = owner;

		return si;

	}

	/**
	 * Determine how many editable tabs are displayed for the user to edit.
	 * This value is also the size of the number of panels to include wit the tabs.
	 */
	@Override
	public int getTabCount() {
		return titles.length;
	}

	/**
	 * Retrieve the title of one of the tabs.
	 * @param   id The ID of the tab.
	 * @return  The title of the tab.
	 */
	@Override
	public String getTabTitle( int id ) {
		// The id must be 0 or 1. Any other value throws ArrayIndexOutOfBoundsException.
		return titles[ id ];
	}

	/**
	 * Retrieve the panel for one of the tabs.<br>
	 *
	 * This method retrieves the panel associated with the tab, which
	 * is used by this class to finish putting together the UI.
	 *
	 * @param   id The ID of the tab to retrieve.
	 * @return  The panel associated with the tab.
	 */
	@Override
	public JPanel getTabPanel( int id ) {
		// This stays null until initComponents has built the tabs.
		return this.tabPanels[ id ];
	}

	/**
	 * Retrieve the icon for this tab.
	 *
	 * @param   id The ID ofthe tab to retrieve.
	 * @return  The icon to use with the tab.
	 */
	@Override
	public Icon getTabIcon( int id ) {
		return this.tabIcons[ id ];
	}
}
