/*
 * Builds a Swing dialog that creates, shows or renames a database sequence, and turns the user's
 * input into a SQL script. Each constructor first builds the name panel. initComponents then runs
 * one layout builder chosen by the connection's database type, and the alter constructor copies an
 * existing SequenceObject into the fields. getChangeScript copies the fields into a fresh
 * SequenceObject and checks the name and cache size. It returns a ScriptInfo that holds an error
 * message with the component to focus, a no-change notice, or the create or rename SQL. All the
 * layout builders assign the same component fields, which the populate, collect, disable and
 * script methods read afterwards.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Connection;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * One tab and one set of component fields serve every database variant. The dialog itself is the
 * ActionListener of the three cache radio buttons in each layout builder.
 */
public final class SequenceDialog extends CommonSchemaDialog implements ActionListener
{
	/**
	 * The create constructor puts this placeholder in the name field. With the default text,
	 * submitting the placeholder unchanged fails the angle-bracket check in getChangeScript.
	 */
	private static final String NEW = Messages.get( "SequenceDialog.NEW_SEQUENCE_NAME", "<NEW_SEQUENCE_NAME>");

	/**
	 * Choices for the data type combo box in the two DB2 builders, both of which preselect
	 * INTEGER.
	 */
	private static final String[] dataTypeNames 	= { "SMALLINT", "INTEGER", "BIGINT", "DECIMAL" };
	/**
	 * There is a single tab, so 0 is the only tab number the tab accessors accept.
	 */
	private static final String[] titles = { Messages.get("SequenceDialog.TabTitle-General", "General" ) };

	/**
	 * Stays null until initComponents sizes it from titles and fills index 0.
	 */
	private JPanel[] tabPanels 	= null;
	private Icon[] 	 tabIcons 	= null;

	// Persistent component references
	private DatabaseSchemaPanel namePanel;
	/**
	 * These component fields are package-private, so other classes in app.ui can reach them. Each
	 * layout builder assigns them again, and the PostgreSQL builder leaves dataTypeBox and
	 * precisionField null in properties mode.
	 */
	StrictComboBox         dataTypeBox;

	JTextField             precisionField;
	JRadioButton           ascendingButton;
	private JRadioButton   descendingButton;

	JTextField             minimumField;
	JTextField             maximumField;
	JTextField             intervalField;
	JTextField             initialField;
	private JCheckBox      cycleCheckBox;
	private JCheckBox      orderCheckBox;

	private JRadioButton   defaultCacheButton;
	private JRadioButton   noCacheButton;
	private JRadioButton   sizeCacheButton;

	private JTextField     cacheSizeField;
	private JLabel         cacheValuesLabel;

	/**
	 * Only the alter constructor sets this, so it stays null for a new sequence. getChangeScript
	 * reads it for the name comparison and the rename SQL, and isSequenceLocked reads it too.
	 */
	private SequenceObject originalSequence = null;
	/**
	 * getChangeScript rebuilds this from the dialog fields on every call.
	 */
	private SequenceObject editedSequence   = null;

	public static final String TITLE = Messages.get( "SequenceDialog.DialogTitle", "Sequence" );

    /**
	 * Standard constructor for creating a dialog.
	 */
	public SequenceDialog( Frame owner, ConnectionProfile profile, Connection connection,
							 String database, int mode )
	{
		// The base dialog opens at 600 by 575. initComponents may then resize it for the detected
		// database.
		super( owner, TITLE, 600, 575, profile, connection, mode );

		// Fill in default values
		namePanel = new DatabaseSchemaPanel( schemaObject, _conn, database, true );
		// The name panel has to exist before initComponents, because every layout builder places
		// it as the first row and hands it the ascending button.
		namePanel.setName( NEW );

	    // In create mode no sequence is copied in, so every field keeps the default its layout
	    // builder set.
	    initComponents();
	}

	/**
	 * Constructor for altering a sequence.
	 *
	 * @param owner		Parent frame for this dialog.
	 * @param profile   Current connection profile.
	 * @param connection Connection to the server.
	 * @param sequence   Object to modify.
	 * @param mode       Mode this dialog operates in.
	 */
	public SequenceDialog( Frame owner, ConnectionProfile profile, Connection connection,
			 			   SequenceObject sequence, int mode )
	{
		// Same base size as the create constructor. initComponents may override it per database.
		super( owner, TITLE, 600, 575, profile, connection, mode );

		// The original is kept so the name comparison and rename SQL in getChangeScript can refer
		// back to it.
		originalSequence = sequence;
		// The name panel starts from the stored database, schema and name. The last argument
		// differs from the create constructor's, which passes true.
		namePanel = new DatabaseSchemaPanel( schemaObject, _conn,
										     originalSequence._database, originalSequence._schema,
											 originalSequence._name, false );

		// The components must exist before populateFields writes into them, so this call has to
		// come first. In alter mode initComponents has already disabled the option fields, so the
		// filled values appear read-only.
		initComponents();
		// This copies the stored values in. Properties mode then disables the fields below, after
		// they are filled.
		populateFields(originalSequence);

		// View mode: everything is read-only
		if (mode == MODE_PROPERTIES)
			disableFields();
	}

	/**
	 * Parse a number and force its sign.
	 * @param s				    The string containing the number, used when number is null.
	 * @param aboveZero         True if the number must be positive, false if it must be negative.
	 * @param defValue          The default value to assume if error.
	 * @param number            The string to parse in preference to s, may be null.
	 * @return                  The valid number.
	 */
	String parseNumber( String s, boolean aboveZero, double defValue, String number )
	{
		// Returns a decimal string whose sign matches aboveZero. For example, ("5", false, 1,
		// null) returns "-5". ("x", true, 1, null) cannot parse, falls back to 1 and returns "1".
		// ("0", true, 1, null) returns "0", because negating zero leaves zero.
		BigDecimal num = null;

		// Prefer the explicit number if one is given
		if( number != null )
		{
			try
			{
				// When number is non-null it wins, even if s holds a valid value. If number fails
				// to parse, the result comes from defValue, not from s.
				num = new BigDecimal( number );
			}
			catch( Exception e )
			{
				// new BigDecimal(double) keeps the exact binary value of defValue. Whole numbers
				// print plainly, but a fraction such as 0.1 turns into a long decimal string.
				num = new BigDecimal( defValue );
			}
		}
		else	// just parse s
		{
			try
			{
				// A null or malformed s throws inside the BigDecimal constructor. The catch below
				// swallows it and uses defValue instead.
				num = new BigDecimal( s );
			}
			catch( Exception e )
			{
				num = new BigDecimal( defValue );
			}
		}

		if( aboveZero )
		{
			// The sign is tested through floatValue. Values already on the requested side are left
			// unchanged, and values on the other side are flipped.
			if( num.floatValue() <= 0 )
			{
				num = num.negate();
			}
		}
		else
		{
			if( num.floatValue() >= 0 )
			{
				num = num.negate();
			}
		}

		// BigDecimal.toString keeps exponent notation from the input, so a string such as "1E+3"
		// comes back as "1E+3", not "1000".
		return num.toString();
	}

	/**
	 * Create the components for the different dialog variants.
	 */
	@Override
	public void initComponents()
	{
		// The arrays are sized from titles, so adding a tab means adding a title and filling the
		// new index in both arrays.
		tabPanels = new JPanel[titles.length];
		tabPanels[0] = new JPanel();

		tabIcons = new Icon[titles.length];
		// The icon is looked up by resource key. Whatever getIcon returns for that key is what
		// getTabIcon hands out.
		tabIcons[0] = EditorResources.getIcon( "TAB_GENERAL" );

		// macOS gets extra width and height. The Oracle and PostgreSQL layouts take only the extra
		// height. For example, DB2 LUW on macOS ends at 680 by 650, and elsewhere at 610 by 575.
		int macOffsetHeight = 0;
		int macOffsetWidth = 0;
		if ( PlatformUtils.isMacOs() )
		{
			macOffsetHeight = 40;
			macOffsetWidth = 70;
		}

		// The database tests run in this order and at most one builder runs. If none matches,
		// every component field stays null and the size set by the constructor is kept.
		if (schemaObject.isOracle())
		{
			initOracleComponents();
			setSize( 550, 580 + macOffsetHeight );
		}
		else if (schemaObject.isDb2Luw())
		{
			initDb2Components();
			setSize( 610 + macOffsetWidth, 575 + macOffsetHeight );
		}
		else if (schemaObject.isDb2iSeries())
		{
			initDb2iComponents();
			setSize( 610 + macOffsetWidth, 575 + macOffsetHeight );
		}
		else if (schemaObject.isPostgres())
		{
			initPostgresComponents();
			setSize( 550, 580 + macOffsetHeight );
		}
		else if (schemaObject.isInformixVersion(
								4,
								ConnectionProfile.VERSION_INFORMIX_10_0))
		{
			initIxComponents();
			setSize( 610 + macOffsetWidth, 575 + macOffsetHeight );
		}

		// The base class part runs only after the database-specific panel is built and the dialog
		// is sized.
		super.initComponents();

		// Alter mode: only the name may be editable
		if (mode == MODE_ALTER)
		{
			// In alter mode every option field is disabled here. Only the name may change, and
			// canEditName decides whether that is allowed.
			disableFields();
			namePanel.setNameEditable(canEditName());
		}

		// The close handler is tied to the name field of the name panel built in the constructor.
		addWindowCloseHandler(namePanel.nameField);
	}

	/**
	 * Create the Oracle-specific version of this dialog.
	 */
	public void initOracleComponents()
	{
		// The Oracle layout shows direction, values, options and cache, with no data type or
		// precision row.
		tabPanels[0].setBorder( new EmptyBorder( 10, 10, 10, 10 ) );

		// These two are never added to a panel in this builder. collectFields and disableFields
		// still read them, so they must be created and not left null.
		dataTypeBox       = new StrictComboBox();
		precisionField    = new JTextField();

		// Ascending starts selected. populateFields switches to Descending only when the stored
		// minValue starts with a minus sign.
		ascendingButton   = new JRadioButton( Messages.get("SequenceDialog.RadioButton-Ora-Ascending",  "Ascending" ), true );
		descendingButton  = new JRadioButton( Messages.get("SequenceDialog.RadioButton-Ora-Descending", "Descending" ) );

		minimumField      = new JTextField( "1" );
		maximumField      = new JTextField( "999999999999999999999999999" );
		intervalField     = new JTextField( "1" );
		initialField      = new JTextField( "1" );

		cycleCheckBox     = new JCheckBox( Messages.get("SequenceDialog.CheckBox-Ora-CycleValues", "Cycle Values" ) );
		orderCheckBox     = new JCheckBox( Messages.get("SequenceDialog.CheckBox-Ora-OrderValues","Order Values" ) );

		defaultCacheButton = new JRadioButton( Messages.get("SequenceDialog.RadioButton-Ora-Default","Default" ), true );
		noCacheButton      = new JRadioButton( Messages.get("SequenceDialog.RadioButton-Ora-NoCache","No Cache" ) );
		sizeCacheButton    = new JRadioButton( Messages.get("SequenceDialog.RadioButton-Ora-Size","Size" ) );

		cacheSizeField   = new JTextField( "20" );
		cacheValuesLabel = new JLabel( Messages.get("SequenceDialog.Label-Ora-CacheValues", "values" ) );

		// In properties mode the range listener is not attached to the direction buttons, so
		// toggling them reaches no listener.
		SequenceRangeListener sequenceListener = new SequenceRangeListener( this );

		if (mode != MODE_PROPERTIES)
		{
			ascendingButton.addActionListener( sequenceListener );
			descendingButton.addActionListener( sequenceListener );
		}

		JPanel typePanel     = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		ButtonGroup typeGroup = new ButtonGroup();

		// The ButtonGroup keeps exactly one direction selected.
		typeGroup.add( ascendingButton );
		typeGroup.add( descendingButton );

		typePanel.add( new JLabel( Messages.get("SequenceDialog.Label-Ora-Type", "Type:" ) ) );
		typePanel.add( ascendingButton );
		typePanel.add( descendingButton );

		JPanel valuesPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		valuesPanel.setBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
													   Messages.get("SequenceDialog.BorderTitle-Ora-Values", "Values" ) ) );

		JLabel[] labels1 = new JLabel[2];
		JComponent[] components1 = new JComponent[2];

		JLabel[] labels2 = new JLabel[2];
		JComponent[] components2 = new JComponent[2];

		labels1[0] = new JLabel( Messages.get("SequenceDialog.Label-Ora-Minimum", "Minimum:" ) );
		labels1[1] = new JLabel( Messages.get("SequenceDialog.Label-Ora-Maximum","Maximum:" ) );
		components1[0] = minimumField;
		components1[1] = maximumField;

		labels2[0] = new JLabel( Messages.get("SequenceDialog.Label-Ora-Interval","Interval:" ) );
		labels2[1] = new JLabel( Messages.get("SequenceDialog.Label-Ora-Initial","Initial:" ) );
		components2[0] = intervalField;
		components2[1] = initialField;

		// Both value columns use 60-pixel labels. The minimum and maximum fields get 185 pixels
		// for long numbers, and the interval and initial fields get 65.
		FormPanel panel1 = new FormPanel( labels1, components1, new Dimension( 60, 20 ), new Dimension( 185, 20 ) );
		FormPanel panel2 = new FormPanel( labels2, components2, new Dimension( 60, 20 ), new Dimension( 65, 20 ) );

		valuesPanel.add( panel1 );
		valuesPanel.add( panel2 );

		// The grid has two rows, one for the cycle box and one for the order box.
		JPanel optionsPanel   = new JPanel( new GridLayout( 2, 1 ) );
		optionsPanel.setBorder( new CompoundBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
																			Messages.get("SequenceDialog.BorderTitle-Ora-Options","Options" ) ),
													new EmptyBorder( 0, 10, 10, 10 ) ) );

		cycleCheckBox.setHorizontalTextPosition( SwingConstants.RIGHT );
		orderCheckBox.setHorizontalTextPosition( SwingConstants.RIGHT );

		optionsPanel.add( cycleCheckBox );
		optionsPanel.add( orderCheckBox );

		// The group keeps one cache choice selected. Default starts selected, which matches the
		// disabled size field below.
		ButtonGroup cacheGroup = new ButtonGroup();
		cacheGroup.add( defaultCacheButton );
		cacheGroup.add( noCacheButton );
		cacheGroup.add( sizeCacheButton );

		JPanel panel3 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel3.add( defaultCacheButton );

		JPanel panel4 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel4.add( noCacheButton );

		JPanel panel5 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		cacheSizeField.setPreferredSize( new Dimension( 80, 20 ) );
		panel5.add( sizeCacheButton );
		panel5.add( cacheSizeField );
		panel5.add( cacheValuesLabel );

		// actionPerformed tests these action commands. Only "size" enables the size field and its
		// label.
		defaultCacheButton.setActionCommand( "default" );
		defaultCacheButton.addActionListener( this );
		noCacheButton.addActionListener( this );
		noCacheButton.setActionCommand( "no" );
		sizeCacheButton.addActionListener( this );
		sizeCacheButton.setActionCommand( "size" );

		// These start disabled to match the preselected Default button.
		cacheSizeField.setEnabled( false );
		cacheValuesLabel.setEnabled( false );

		JComponent[] panels4 = new JComponent[3];
		panels4[0] = panel3;
		panels4[1] = panel4;
		panels4[2] = panel5;

		ComponentGroup cachePanel = new ComponentGroup( panels4 );
		cachePanel.setBorder( new CompoundBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
																		  Messages.get("SequenceDialog.BorderTitle-Ora-Cache","Cache" ) ),
											              new EmptyBorder( 0, 5, 0, 10 ) ) );

		// The rows run top to bottom: name, direction, values, options, cache.
		JComponent[] panels5 = new JComponent[5];
		panels5[0] = namePanel;
		panels5[1] = typePanel;
		panels5[2] = valuesPanel;
		panels5[3] = optionsPanel;
		panels5[4] = cachePanel;

		ComponentGroup primaryPanel = new ComponentGroup( panels5 );

		namePanel.setOtherComponent( ascendingButton );

		// BorderLayout CENTER lets the grouped rows fill the tab.
		tabPanels[0].setLayout( new BorderLayout() );
		tabPanels[0].add( primaryPanel, BorderLayout.CENTER );
	}

	/**
	 * Create the DB2 UDB-specific parts of this dialog.
	 */
	public void initDb2Components()
	{
		// The DB2 LUW layout matches the Oracle one, except that the direction row also holds the
		// data type box and the precision field.
		tabPanels[0].setBorder( new EmptyBorder( 10, 10, 10, 10 ) );

		// The data type choices come from dataTypeNames. The precision field starts at 15.
		dataTypeBox        = new StrictComboBox( dataTypeNames );
		precisionField     = new JTextField( "15" );
		precisionField.setPreferredSize( new Dimension( 40, 20 ) );

		ascendingButton   = new JRadioButton( Messages.get("SequenceDialog.RadioButton-DB2-Ascending",  "Ascending" ), true );
		descendingButton  = new JRadioButton( Messages.get("SequenceDialog.RadioButton-DB2-Descending", "Descending" ) );

		minimumField      = new JTextField( "1" );
		// The default maximum equals Integer.MAX_VALUE, which matches the preselected INTEGER
		// type.
		maximumField      = new JTextField( "2147483647" );
		intervalField     = new JTextField( "1" );

		initialField      = new JTextField( "1" );
		cycleCheckBox     = new JCheckBox( Messages.get("SequenceDialog.CheckBox-DB2-CycleValues", "Cycle Values" ) );
		orderCheckBox     = new JCheckBox( Messages.get("SequenceDialog.CheckBox-DB2-OrderValues","Order Values" ) );

		defaultCacheButton = new JRadioButton( Messages.get("SequenceDialog.RadioButton-DB2-Default","Default" ), true );
		noCacheButton      = new JRadioButton( Messages.get("SequenceDialog.RadioButton-DB2-NoCache","No Cache" ) );
		sizeCacheButton    = new JRadioButton( Messages.get("SequenceDialog.RadioButton-DB2-Size","Size" ) );

		cacheSizeField   = new JTextField( "20" );
		cacheValuesLabel = new JLabel( Messages.get("SequenceDialog.Label-DB2-Values", "values" ) );

		// One listener instance serves the direction buttons, the data type box and precision
		// edits.
		NumericRangeListener sequenceListener = new NumericRangeListener( this );

		// The type is chosen before the listener is attached below, so this first selection never
		// reaches it.
		dataTypeBox.selectText("INTEGER");

		if (mode != MODE_PROPERTIES)
		{
			ascendingButton.addActionListener(sequenceListener);
			descendingButton.addActionListener(sequenceListener);
			// The data type box is wired only outside properties mode, like the direction buttons.
			dataTypeBox.addActionListener(sequenceListener);
		}

		// This line is outside the mode check, so precision edits are forwarded to the listener
		// through a document listener even in properties mode.
		precisionField.getDocument().addDocumentListener( new DocumentChangeForwarder( this, sequenceListener ) );

		JPanel typePanel     = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		ButtonGroup typeGroup = new ButtonGroup();

		typeGroup.add( ascendingButton );
		typeGroup.add( descendingButton );

		typePanel.add( new JLabel( Messages.get("SequenceDialog.Label-DB2-Type", "Type:" ) ) );
		typePanel.add( ascendingButton );
		typePanel.add( descendingButton );

		// An empty label used as a 20-pixel gap between the direction buttons and the data type
		// label.
		JLabel filler = new JLabel( "" );
		filler.setPreferredSize( new Dimension( 20, 20 ) );

		typePanel.add( filler );
		typePanel.add( new JLabel( Messages.get("SequenceDialog.Label-DB2-DataType", "Data Type:" ) ) );
		typePanel.add( dataTypeBox );
		typePanel.add( new JLabel( Messages.get("SequenceDialog.Label-DB2-Precision", "Precision:" ) ) );
		typePanel.add( precisionField );

		JPanel valuesPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		valuesPanel.setBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
													   Messages.get("SequenceDialog.BorderTitle-DB2-Values", "Values" ) ) );

		JLabel[] labels1 = new JLabel[2];
		JComponent[] components1 = new JComponent[2];

		JLabel[] labels2 = new JLabel[2];
		JComponent[] components2 = new JComponent[2];

		labels1[0]      = new JLabel( Messages.get("SequenceDialog.Label-DB2-Minimum", "Minimum:" ) );
		labels1[1]      = new JLabel( Messages.get("SequenceDialog.Label-DB2-Maximum","Maximum:" ) );
		components1[0] = minimumField;
		components1[1] = maximumField;

		labels2[0]      = new JLabel( Messages.get("SequenceDialog.Label-DB2-Interval","Interval:" ) );
		labels2[1]      = new JLabel( Messages.get("SequenceDialog.Label-DB2-Initial","Initial:" ) );
		components2[0] = intervalField;
		components2[1] = initialField;

		FormPanel panel1 = new FormPanel( labels1, components1, new Dimension( 60, 20 ), new Dimension( 185, 20 ) );
		FormPanel panel2 = new FormPanel( labels2, components2, new Dimension( 60, 20 ), new Dimension( 65, 20 ) );

		valuesPanel.add( panel1 );
		valuesPanel.add( panel2 );

		JPanel optionsPanel   = new JPanel( new GridLayout( 2, 1 ) );
		optionsPanel.setBorder( new CompoundBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
																			Messages.get("SequenceDialog.BorderTitle-DB2-Options","Options" ) ),
													new EmptyBorder( 0, 10, 10, 10 ) ) );

		cycleCheckBox.setHorizontalTextPosition( SwingConstants.RIGHT );
		orderCheckBox.setHorizontalTextPosition( SwingConstants.RIGHT );

		optionsPanel.add( cycleCheckBox );
		optionsPanel.add( orderCheckBox );

		ButtonGroup cacheGroup = new ButtonGroup();
		cacheGroup.add( defaultCacheButton );
		cacheGroup.add( noCacheButton );
		cacheGroup.add( sizeCacheButton );

		JPanel panel3 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel3.add( defaultCacheButton );

		JPanel panel4 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel4.add( noCacheButton );

		JPanel panel5 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		cacheSizeField.setPreferredSize( new Dimension( 80, 20 ) );
		panel5.add( sizeCacheButton );
		panel5.add( cacheSizeField );
		panel5.add( cacheValuesLabel );

		// The same cache wiring as the other builders, because actionPerformed depends on these
		// exact commands.
		defaultCacheButton.setActionCommand( "default" );
		defaultCacheButton.addActionListener( this );
		noCacheButton.addActionListener( this );
		noCacheButton.setActionCommand( "no" );
		sizeCacheButton.addActionListener( this );
		sizeCacheButton.setActionCommand( "size" );

		cacheSizeField.setEnabled( false );
		cacheValuesLabel.setEnabled( false );

		JComponent[] panels4 = new JComponent[3];
		panels4[0] = panel3;
		panels4[1] = panel4;
		panels4[2] = panel5;

		ComponentGroup cachePanel = new ComponentGroup( panels4 );
		cachePanel.setBorder( new CompoundBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
																		  Messages.get("SequenceDialog.BorderTitle-DB2-Cache","Cache" ) ),
											              new EmptyBorder( 0, 5, 0, 10 ) ) );

		JComponent[] panels5 = new JComponent[5];
		panels5[0] = namePanel;
		panels5[1] = typePanel;
		panels5[2] = valuesPanel;
		panels5[3] = optionsPanel;
		panels5[4] = cachePanel;

		ComponentGroup primaryPanel = new ComponentGroup( panels5 );

		namePanel.setOtherComponent( ascendingButton );

		tabPanels[0].setLayout( new BorderLayout() );
		tabPanels[0].add( primaryPanel, BorderLayout.CENTER );
	}

	/**
	 * Create the DB2 for iSeries version of this dialog.
	 */
	public void initDb2iComponents()
	{
		// The DB2 for iSeries layout matches the DB2 LUW one, but uses its own message keys and
		// the DataTypeRangeListener and DocumentChangeListener classes.
		tabPanels[0].setBorder( new EmptyBorder( 10, 10, 10, 10 ) );

		dataTypeBox        = new StrictComboBox( dataTypeNames );
		precisionField     = new JTextField( "15" );
		precisionField.setPreferredSize( new Dimension( 40, 20 ) );

		ascendingButton   = new JRadioButton( Messages.get("SequenceDialog.Radio-DB2I-Ascending",  "Ascending" ), true );
		descendingButton  = new JRadioButton( Messages.get("SequenceDialog.Radio-DB2I-Descending", "Descending" ) );

		minimumField      = new JTextField( "1" );
		// The maximum starts at Integer.MAX_VALUE, consistent with the INTEGER type selected
		// below.
		maximumField      = new JTextField( "2147483647" );
		intervalField     = new JTextField( "1" );
		initialField      = new JTextField( "1" );

		cycleCheckBox     = new JCheckBox( Messages.get("SequenceDialog.CheckBox-DB2I-CycleValues", "Cycle Values" ) );
		orderCheckBox     = new JCheckBox( Messages.get("SequenceDialog.CheckBox-DB2I-OrderValues","Order Values" ) );

		defaultCacheButton = new JRadioButton( Messages.get("SequenceDialog.RadioButton-DB2I-Default","Default" ), true );
		noCacheButton      = new JRadioButton( Messages.get("SequenceDialog.RadioButton-DB2I-NoCache","No Cache" ) );
		sizeCacheButton    = new JRadioButton( Messages.get("SequenceDialog.RadioButton-DB2I-Size","Size" ) );

		cacheSizeField   = new JTextField( "20" );
		cacheValuesLabel = new JLabel( Messages.get("SequenceDialog.RadioButton-DB2I-CacheValues", "values" ) );

		// This listener receives the direction changes, the data type changes and the precision
		// edits.
		DataTypeRangeListener rangeListener = new DataTypeRangeListener( this );

		// INTEGER is selected before the listener is registered, so it is not notified of this
		// choice.
		dataTypeBox.selectText("INTEGER");

		if (mode != MODE_PROPERTIES)
		{
			ascendingButton.addActionListener(rangeListener);
			descendingButton.addActionListener(rangeListener);
			dataTypeBox.addActionListener(rangeListener);
		}

		// As in the DB2 LUW builder, precision edits reach the listener in every mode.
		precisionField.getDocument().addDocumentListener( new DocumentChangeListener( this, rangeListener ) );

		JPanel typePanel     = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		ButtonGroup typeGroup = new ButtonGroup();

		typeGroup.add( ascendingButton );
		typeGroup.add( descendingButton );

		typePanel.add( new JLabel( Messages.get("SequenceDialog.Label-DB2I-Type", "Type:" ) ) );
		typePanel.add( ascendingButton );
		typePanel.add( descendingButton );

		JLabel filler = new JLabel( "" );
		filler.setPreferredSize( new Dimension( 20, 20 ) );
		typePanel.add( filler );
		typePanel.add( new JLabel( Messages.get("SequenceDialog.Label-DB2I-DataType", "Data Type:" ) ) );
		typePanel.add( dataTypeBox );
		typePanel.add( new JLabel( Messages.get("SequenceDialog.Label-DB2I-Precision", "Precision:" ) ) );
		typePanel.add( precisionField );

		JPanel valuesPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		valuesPanel.setBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
													   Messages.get("SequenceDialog.BorderTitle-DB2I-Values", "Values" ) ) );

		JLabel[] labels1 = new JLabel[2];
		JComponent[] components1 = new JComponent[2];

		JLabel[] labels2 = new JLabel[2];
		JComponent[] components2 = new JComponent[2];

		labels1[0]      = new JLabel( Messages.get("SequenceDialog.Label-DB2I-Minimum", "Minimum:" ) );
		labels1[1]      = new JLabel( Messages.get("SequenceDialog.Label-DB2I-Maximum","Maximum:" ) );
		components1[0] = minimumField;
		components1[1] = maximumField;

		labels2[0]      = new JLabel( Messages.get("SequenceDialog.Label-DB2I-Interval","Interval:" ) );
		labels2[1]      = new JLabel( Messages.get("SequenceDialog.Label-DB2I-Initial","Initial:" ) );
		components2[0] = intervalField;
		components2[1] = initialField;

		FormPanel panel1 = new FormPanel( labels1, components1, new Dimension( 60, 20 ), new Dimension( 185, 20 ) );
		FormPanel panel2 = new FormPanel( labels2, components2, new Dimension( 60, 20 ), new Dimension( 65, 20 ) );

		valuesPanel.add( panel1 );
		valuesPanel.add( panel2 );

		JPanel optionsPanel   = new JPanel( new GridLayout( 2, 1 ) );
		optionsPanel.setBorder( new CompoundBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
																			Messages.get("SequenceDialog.BorderTitle-DB2I-Options","Options" ) ),
													new EmptyBorder( 0, 10, 10, 10 ) ) );

		cycleCheckBox.setHorizontalTextPosition( SwingConstants.RIGHT );
		orderCheckBox.setHorizontalTextPosition( SwingConstants.RIGHT );

		optionsPanel.add( cycleCheckBox );
		optionsPanel.add( orderCheckBox );

		ButtonGroup cacheGroup = new ButtonGroup();
		cacheGroup.add( defaultCacheButton );
		cacheGroup.add( noCacheButton );
		cacheGroup.add( sizeCacheButton );

		JPanel panel3 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel3.add( defaultCacheButton );

		JPanel panel4 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel4.add( noCacheButton );

		JPanel panel5 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		cacheSizeField.setPreferredSize( new Dimension( 80, 20 ) );
		panel5.add( sizeCacheButton );
		panel5.add( cacheSizeField );
		panel5.add( cacheValuesLabel );

		defaultCacheButton.setActionCommand( "default" );
		defaultCacheButton.addActionListener( this );
		noCacheButton.addActionListener( this );
		noCacheButton.setActionCommand( "no" );
		sizeCacheButton.addActionListener( this );
		sizeCacheButton.setActionCommand( "size" );

		cacheSizeField.setEnabled( false );
		cacheValuesLabel.setEnabled( false );

		JComponent[] panels4 = new JComponent[3];
		panels4[0] = panel3;
		panels4[1] = panel4;
		panels4[2] = panel5;

		ComponentGroup cachePanel = new ComponentGroup( panels4 );
		cachePanel.setBorder( new CompoundBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
																		  Messages.get("SequenceDialog.BorderTitle-DB2I-Cache","Cache" ) ),
											              new EmptyBorder( 0, 5, 0, 10 ) ) );

		JComponent[] panels5 = new JComponent[5];
		panels5[0] = namePanel;
		panels5[1] = typePanel;
		panels5[2] = valuesPanel;
		panels5[3] = optionsPanel;
		panels5[4] = cachePanel;

		ComponentGroup primaryPanel = new ComponentGroup( panels5 );

		namePanel.setOtherComponent( ascendingButton );

		tabPanels[0].setLayout( new BorderLayout() );
		tabPanels[0].add( primaryPanel, BorderLayout.CENTER );
	}

	/**
	 * Create the Informix-specific version of this dialog.
	 */
	public void initIxComponents()
	{
		// The Informix layout matches the Oracle one: there are no data type or precision controls
		// on screen, and the default maximum is Long.MAX_VALUE.
		tabPanels[0].setBorder( new EmptyBorder( 10, 10, 10, 10 ) );

		// These are created but never placed in a panel, so collectFields and disableFields can
		// read them without a null value.
		dataTypeBox       = new StrictComboBox();
		precisionField    = new JTextField();

		ascendingButton   = new JRadioButton( Messages.get("SequenceDialog.RadioButton-Ix-Ascending",  "Ascending" ), true );
		descendingButton  = new JRadioButton( Messages.get("SequenceDialog.RadioButton-Ix-Descending", "Descending" ) );

		minimumField      = new JTextField( "1" );
		maximumField      = new JTextField( "9223372036854775807" );
		intervalField     = new JTextField( "1" );
		initialField      = new JTextField( "1" );

		cycleCheckBox     = new JCheckBox( Messages.get("SequenceDialog.CheckBox-Ix-CycleValues", "Cycle Values" ) );
		orderCheckBox     = new JCheckBox( Messages.get("SequenceDialog.CheckBox-Ix-OrderValues","Order Values" ) );

		defaultCacheButton = new JRadioButton( Messages.get("SequenceDialog.RadioButton-Ix-Default","Default" ), true );
		noCacheButton      = new JRadioButton( Messages.get("SequenceDialog.RadioButton-Ix-NoCache","No Cache" ) );
		sizeCacheButton    = new JRadioButton( Messages.get("SequenceDialog.RadioButton-Ix-Size","Size" ) );

		cacheSizeField   = new JTextField( "20" );
		cacheValuesLabel = new JLabel( Messages.get("SequenceDialog.Label-Ix-CacheValues", "values" ) );

		// This is the same listener class the Oracle builder uses. It is attached only outside
		// properties mode.
		SequenceRangeListener sequenceListener = new SequenceRangeListener( this );

		if (mode != MODE_PROPERTIES)
		{
			ascendingButton.addActionListener( sequenceListener );
			descendingButton.addActionListener( sequenceListener );
		}

		JPanel typePanel      = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		ButtonGroup typeGroup = new ButtonGroup();

		typeGroup.add( ascendingButton );
		typeGroup.add( descendingButton );

		typePanel.add( new JLabel( Messages.get("SequenceDialog.Label-Ix-Type", "Type:" ) ) );
		typePanel.add( ascendingButton );
		typePanel.add( descendingButton );

		JPanel valuesPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		valuesPanel.setBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
													   Messages.get("SequenceDialog.BorderTitle-Ix-Values", "Values" ) ) );

		JLabel[] labels1 = new JLabel[2];
		JComponent[] components1 = new JComponent[2];

		JLabel[] labels2 = new JLabel[2];
		JComponent[] components2 = new JComponent[2];

		labels1[0] = new JLabel( Messages.get("SequenceDialog.Label-Ix-Minimum", "Minimum:" ) );
		labels1[1] = new JLabel( Messages.get("SequenceDialog.Label-Ix-Maximum","Maximum:" ) );
		components1[0] = minimumField;
		components1[1] = maximumField;

		labels2[0] = new JLabel( Messages.get("SequenceDialog.Label-Ix-Interval","Interval:" ) );
		labels2[1] = new JLabel( Messages.get("SequenceDialog.Label-Ix-Initial","Initial:" ) );
		components2[0] = intervalField;
		components2[1] = initialField;

		FormPanel panel1 = new FormPanel( labels1, components1, new Dimension( 60, 20 ), new Dimension( 185, 20 ) );
		FormPanel panel2 = new FormPanel( labels2, components2, new Dimension( 60, 20 ), new Dimension( 65, 20 ) );

		valuesPanel.add( panel1 );
		valuesPanel.add( panel2 );

		JPanel optionsPanel   = new JPanel( new GridLayout( 2, 1 ) );
		optionsPanel.setBorder( new CompoundBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
																			Messages.get("SequenceDialog.BorderTitle-Ix-Options","Options" ) ),
													new EmptyBorder( 0, 10, 10, 10 ) ) );

		cycleCheckBox.setHorizontalTextPosition( SwingConstants.RIGHT );
		orderCheckBox.setHorizontalTextPosition( SwingConstants.RIGHT );

		optionsPanel.add( cycleCheckBox );
		optionsPanel.add( orderCheckBox );

		ButtonGroup cacheGroup = new ButtonGroup();
		cacheGroup.add( defaultCacheButton );
		cacheGroup.add( noCacheButton );
		cacheGroup.add( sizeCacheButton );

		JPanel panel3 = new JPanel( new FlowLayout(FlowLayout.LEFT ) );
		panel3.add( defaultCacheButton );

		JPanel panel4 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel4.add( noCacheButton );

		JPanel panel5 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		cacheSizeField.setPreferredSize( new Dimension( 80, 20 ) );
		panel5.add( sizeCacheButton );
		panel5.add( cacheSizeField );
		panel5.add( cacheValuesLabel );

		defaultCacheButton.setActionCommand( "default" );
		defaultCacheButton.addActionListener( this );
		noCacheButton.addActionListener( this );
		noCacheButton.setActionCommand( "no" );
		sizeCacheButton.addActionListener( this );
		sizeCacheButton.setActionCommand( "size" );

		cacheSizeField.setEnabled( false );
		cacheValuesLabel.setEnabled( false );

		JComponent[] panels4 = new JComponent[3];
		panels4[0] = panel3;
		panels4[1] = panel4;
		panels4[2] = panel5;

		ComponentGroup cachePanel = new ComponentGroup( panels4 );
		cachePanel.setBorder( new CompoundBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
																		  Messages.get("SequenceDialog.BorderTitle-Ix-Cache","Cache" ) ),
											              new EmptyBorder( 0, 5, 0, 10 ) ) );

		JComponent[] panels5 = new JComponent[5];
		panels5[0] = namePanel;
		panels5[1] = typePanel;
		panels5[2] = valuesPanel;
		panels5[3] = optionsPanel;
		panels5[4] = cachePanel;

		ComponentGroup primaryPanel = new ComponentGroup( panels5 );

		namePanel.setOtherComponent( ascendingButton );

		tabPanels[0].setLayout( new BorderLayout() );
		tabPanels[0].add( primaryPanel, BorderLayout.CENTER );
	}

	/**
	 * Create the PostgreSQL-specific version of this dialog.
	 */
	private void initPostgresComponents()
	{
		// The PostgreSQL layout has direction, values, a single cycle option and cache rows.
		tabPanels[0].setBorder( new EmptyBorder( 10, 10, 10, 10 ) );

		// In properties mode these two stay null. populateFields and disableFields check for null
		// before touching them.
		if (mode != MODE_PROPERTIES)
		{
			dataTypeBox       = new StrictComboBox();
			precisionField    = new JTextField();
		}

		// The order box is created but not added to any panel in this builder. collectFields and
		// populateFields still read its selected state.
		orderCheckBox     = new JCheckBox( Messages.get("SequenceDialog.CheckBox-PG-OrderValues", "Order Values" ) );
		ascendingButton   = new JRadioButton( Messages.get("SequenceDialog.RadioButton-PG-Ascending", "Ascending" ), true );
		descendingButton  = new JRadioButton( Messages.get("SequenceDialog.RadioButton-PG-Descending", "Descending" ) );

		minimumField  = new JTextField( "1" );
		// The default maximum equals Long.MAX_VALUE.
		maximumField  = new JTextField( "9223372036854775807" );
		intervalField = new JTextField( "1" );
		initialField  = new JTextField( "1" );

		cycleCheckBox = new JCheckBox( Messages.get("SequenceDialog.CheckBox-PG-CycleValues", "Cycle Values" ) );

		defaultCacheButton = new JRadioButton( Messages.get("SequenceDialog.RadioButton-PG-Default", "Default" ), true );
		noCacheButton      = new JRadioButton( Messages.get("SequenceDialog.RadioButton-PG-Cache", "No Cache" ) );
		sizeCacheButton    = new JRadioButton( Messages.get("SequenceDialog.RadioButton-PG-Size", "Size" ) );

		// The default cache size text here is 1, where the other builders use 20.
		cacheSizeField   = new JTextField( "1" );
		cacheValuesLabel = new JLabel( Messages.get("SequenceDialog.Label-PG-CacheValues","values" ) );

		// Unlike the other builders, this listener is attached to the direction buttons in every
		// mode.
		UnitConversionListener sequenceListener = new UnitConversionListener( this );

		ascendingButton.addActionListener( sequenceListener );
		descendingButton.addActionListener( sequenceListener );

		JPanel typePanel      = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		ButtonGroup typeGroup = new ButtonGroup();

		typeGroup.add( ascendingButton );
		typeGroup.add( descendingButton );

		typePanel.add( new JLabel( Messages.get("SequenceDialog.Label-PG-Type", "Type:" ) ) );
		typePanel.add( ascendingButton );
		typePanel.add( descendingButton );

		JPanel valuesPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		valuesPanel.setBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
													   Messages.get("SequenceDialog.BorderTitle-PG-Values", "Values" ) ) );

		JLabel[] labels1 = new JLabel[2];
		JComponent[] components1 = new JComponent[2];

		JLabel[] labels2 = new JLabel[2];
		JComponent[] components2 = new JComponent[2];

		labels1[0] = new JLabel( Messages.get("SequenceDialog.Label-PG-Minimum", "Minimum:"));
		labels1[1] = new JLabel( Messages.get("SequenceDialog.Label-PG-Maximum","Maximum:"));
		components1[0] = minimumField;
		components1[1] = maximumField;

		labels2[0] = new JLabel( Messages.get("SequenceDialog.Label-PG-Interval","Interval:"));
		labels2[1] = new JLabel( Messages.get("SequenceDialog.Label-PG-Initial","Initial:"));
		components2[0] = intervalField;
		components2[1] = initialField;

		FormPanel panel1 = new FormPanel( labels1, components1, new Dimension( 60, 20 ), new Dimension( 185, 20 ) );
		FormPanel panel2 = new FormPanel( labels2, components2, new Dimension( 60, 20 ), new Dimension( 65, 20 ) );

		valuesPanel.add( panel1 );
		valuesPanel.add( panel2 );

		// The grid has one row, because only the cycle box is shown.
		JPanel optionsPanel   = new JPanel( new GridLayout( 1, 1 ) );
		optionsPanel.setBorder( new CompoundBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
																			Messages.get("SequenceDialog.BorderTitle-PG-Options","Options" ) ),
													new EmptyBorder( 0, 10, 10, 10 ) ) );

		cycleCheckBox.setHorizontalTextPosition( SwingConstants.RIGHT );

		optionsPanel.add( cycleCheckBox );

		ButtonGroup cacheGroup = new ButtonGroup();
		cacheGroup.add( defaultCacheButton );
		cacheGroup.add( noCacheButton );
		cacheGroup.add( sizeCacheButton );

		JPanel panel3 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel3.add( defaultCacheButton );

		JPanel panel4 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel4.add( noCacheButton );

		JPanel panel5 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		cacheSizeField.setPreferredSize( new Dimension( 80, 20 ) );
		panel5.add( sizeCacheButton );
		panel5.add( cacheSizeField );
		panel5.add( cacheValuesLabel );

		// The action commands must match what actionPerformed tests, as in the other builders.
		defaultCacheButton.setActionCommand( "default" );
		defaultCacheButton.addActionListener( this );
		noCacheButton.addActionListener( this );
		noCacheButton.setActionCommand( "no" );
		sizeCacheButton.addActionListener( this );
		sizeCacheButton.setActionCommand( "size" );

		cacheSizeField.setEnabled( false );
		cacheValuesLabel.setEnabled( false );

		JComponent[] panels4 = new JComponent[3];
		panels4[0] = panel3;
		panels4[1] = panel4;
		panels4[2] = panel5;

		ComponentGroup cachePanel = new ComponentGroup( panels4 );
		cachePanel.setBorder( new CompoundBorder( new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED ),
																		  Messages.get("SequenceDialog.BorderTitle-PG-Cache","Cache" ) ),
											              new EmptyBorder( 0, 5, 0, 10 ) ) );

		JComponent[] panels5 = new JComponent[5];
		panels5[0] = namePanel;
		panels5[1] = typePanel;
		panels5[2] = valuesPanel;
		panels5[3] = optionsPanel;
		panels5[4] = cachePanel;

		ComponentGroup primaryPanel = new ComponentGroup( panels5 );

		namePanel.setOtherComponent( ascendingButton );

		tabPanels[0].setLayout( new BorderLayout() );
		tabPanels[0].add( primaryPanel, BorderLayout.CENTER );
	}

	/**
	 * Disables the editable controls. The null checks cover the PostgreSQL properties case and the
	 * case where no layout builder ran. Labels such as cacheValuesLabel are left as they are.
	 */
	private void disableFields()
	{
		if (ascendingButton  != null) ascendingButton.setEnabled( false );
		if (descendingButton != null) descendingButton.setEnabled( false );
		if (minimumField != null) minimumField.setEnabled( false );
		if (maximumField != null) maximumField.setEnabled( false );
		if (intervalField != null) intervalField.setEnabled( false );
		if (initialField  != null) initialField.setEnabled( false );

		if (cycleCheckBox != null) cycleCheckBox.setEnabled( false );
		if (orderCheckBox != null) orderCheckBox.setEnabled( false );

		if (defaultCacheButton != null) defaultCacheButton.setEnabled( false );
		if (noCacheButton      != null) noCacheButton.setEnabled( false );
		if (sizeCacheButton    != null) sizeCacheButton.setEnabled( false );

		if (cacheSizeField != null)  cacheSizeField.setEnabled( false );
		// dataTypeBox and precisionField are checked last because only they can be null after a
		// builder has run.
		if (dataTypeBox    != null)     dataTypeBox.setEnabled( false );
		if (precisionField != null)  precisionField.setEnabled( false );
	}

	/**
	 * The extra SQL returned to the base class is the database name currently selected in the name
	 * panel.
	 */
	@Override
	public String getExtraSql()
	{
		return namePanel.getDatabase();
	}

	/**
	 * Fills the dialog from an existing sequence. A null sequence leaves every field untouched.
	 * collectFields pairs each text field with the same SequenceObject member written here, so a
	 * populate then collect round trip keeps each value in its member.
	 */
	private void populateFields( SequenceObject sequence )
	{
		if( sequence == null )
			return;

		// The name, database and schema go into the name panel before the option fields are set.
		namePanel.setName(sequence._name);
		namePanel.selectDatabase(sequence._database);
		namePanel.selectSchema(sequence._schema);

		// Each text field takes the member shown. collectFields writes the same pairs back.
		minimumField.setText(sequence.increment);
		maximumField.setText(sequence.startValue);
		intervalField.setText(sequence.minValue);
		initialField.setText(sequence.maxValue);

		// Cycle and order are copied for every database, including PostgreSQL, where the order box
		// is not shown.
		cycleCheckBox.setSelected(sequence.cycles);
		orderCheckBox.setSelected(sequence.ordered);

		// Not created by the PostgreSQL variant in view mode
		if (dataTypeBox != null)
			dataTypeBox.selectText(sequence.comment);
		// The data type name travels in the comment member and the precision in lastValue, in both
		// directions. Both are skipped when their component is null.
		if (precisionField != null)
			precisionField.setText(sequence.lastValue);

		// DB2 LUW reads a stored cache size of "0" or "1" as No Cache. The other databases read
		// only "0" that way. For example, "1" selects No Cache on DB2 LUW but Size with 1
		// elsewhere. A null size selects Default everywhere.
		if (schemaObject.isDb2Luw())
		{
			if (sequence.cacheSize == null)
				defaultCacheButton.setSelected(true);
			else if (sequence.cacheSize.equals("0") || sequence.cacheSize.equals("1"))
				noCacheButton.setSelected(true);
			else
			{
				// setSelected fires no ActionEvent, so actionPerformed does not run here and the
				// size field keeps whatever enabled state it already has.
				sizeCacheButton.setSelected(true);
				cacheSizeField.setText(sequence.cacheSize);
			}

		}
		else
		{
			if (sequence.cacheSize == null)
				defaultCacheButton.setSelected(true);
			else if (sequence.cacheSize.equals("0"))
				noCacheButton.setSelected(true);
			else
			{
				// Any other non-null text, including an empty or non-numeric string, selects Size
				// and is copied into the field as given.
				sizeCacheButton.setSelected(true);
				cacheSizeField.setText(sequence.cacheSize);
			}
		}

		// The direction is inferred from the sign of minValue. Without a leading minus sign, the
		// Ascending button selected at creation stays chosen.
		if (sequence.minValue != null && sequence.minValue.startsWith("-"))
			descendingButton.setSelected(true);
	}

	/**
	 * Copies the dialog back into the given sequence, the reverse of populateFields. A null
	 * argument is ignored. Unlike populateFields, it reads every component without null checks, so
	 * all of them must have been created.
	 */
	private void collectFields( SequenceObject sequence )
	{
		if( sequence == null )
			return;

		// The name is taken as typed. Trimming happens only in the alter comparison in
		// getChangeScript.
		sequence._name  = namePanel.getName();
		sequence._database   = namePanel.getDatabase();
		sequence._schema     = namePanel.getSchema();
		sequence.increment  = minimumField.getText();
		sequence.startValue = maximumField.getText();
		sequence.maxValue   = initialField.getText();
		sequence.minValue   = intervalField.getText();
		sequence.cycles     = cycleCheckBox.isSelected();
		sequence.ordered    = orderCheckBox.isSelected();

		// The selected item is cast to String, and is null when nothing is selected.
		sequence.comment   = (String)dataTypeBox.getSelectedItem();
		sequence.lastValue = precisionField.getText();

		// The cache size is kept as a string; null means the default cache.
		if ( defaultCacheButton.isSelected() )
			sequence.cacheSize = null;
		else if ( noCacheButton.isSelected() )
			sequence.cacheSize = "0";
		else if ( sizeCacheButton.isSelected() )
			sequence.cacheSize = cacheSizeField.getText();

	}

	/**
	 * Return the object containing the script changes requested
	 * by the user.
	 *
	 * @return ScriptInfo	Container describing the requested change.
	 */
	@Override
	public ScriptInfo getChangeScript()
	{
		// This starts true so that create mode, which skips the comparison, counts as changed.
		boolean nameHasChanged = true;

		// A blank sequence that collectFields then overwrites with the values read from the
		// dialog.
		editedSequence = new SequenceObject( "", "", "", "", "", "", "", true, "", true );
		collectFields( editedSequence );

		ScriptInfo info = new ScriptInfo();

		// Each validation failure returns sequence 2, with the user message in objectName, a
		// script-comment form in ownerName and the component to focus. Checking stops at the first
		// failure, so an empty name hides any cache-size problem.
		if (editedSequence._name.length() == 0)
		{
			info.sequence   = 2;
			info.objectName = Messages.get("SequenceDialog.Msg-DB2I-SequenceNameRequired", "You must specify a sequence name.");
			info.ownerName  = Messages.get("SequenceDialog.Msg-DB2I-RequiredSequenceName", "/* Required: Sequence name */");
			info.index      = 0;
			info.component  = namePanel.nameField;

			return info;
		}
		else if (InputValidator.containsAngleBrackets(editedSequence._name))
		{
			info.sequence   = 2;
			info.objectName = Messages.get("SequenceDialog.Msg-DB2I-NameInvalidChars", "Sequence name has invalid characters.");
			info.ownerName  = Messages.get("SequenceDialog.Msg-DB2I-InvalidCharsName", "/* Invalid: Sequence name has invalid characters */");
			info.index      = 0;
			info.component  = namePanel.nameField;

			return info;
		}

		// This check applies only when Size is chosen. cacheSize then holds the raw field text, so
		// a single space passes because its length is 1.
		if (sizeCacheButton.isSelected())
		{
			if (editedSequence.cacheSize.length() == 0)
			{
				info.sequence = 2;
				info.objectName = Messages.get("SequenceDialog.Msg-DB2I-CacheSizeRequired", "You must specify a cache size.");
				info.ownerName  = Messages.get("SequenceDialog.Msg-DB2I-RequiedCacheSize","/* Required: Cache size */");
				info.index      = 0;
				info.component = cacheSizeField;

				return info;
			}
		}

		// In alter mode only a name change counts as a change. If none, just return.
		if (mode == MODE_ALTER)
		{
			// The names are compared after trimming and the comparison is case-sensitive. "SEQ "
			// equals "SEQ", but "seq" does not.
			nameHasChanged = !editedSequence.getName().trim().equals(originalSequence.getName().trim());

			if (!nameHasChanged)
			{
				// sequence 0 marks a request with no change, and the name field gets the focus.
				info.sequence   = 0;
				info.objectName = Messages.get("SequenceDialog.Msg-NoChangesMade", "No changes have been made.");
				info.ownerName  = Messages.get("SequenceDialog.Msg-MadeNoChanges", "/* No changes have been made */");
				info.index      = 0;
				info.component  = namePanel.nameField;

				return info;
			}
		}

		String script = "";

		// A newline and a tab are passed to the SQL builder as one string.
		String cr = "\n";
		String tab = "\t";

		String createScript = "";

		// Create mode builds the full create SQL from the edited sequence, using the ownerName and
		// tableName fields of the base class.
		if (mode == MODE_CREATE)
			script = SequenceSqlBuilder.createSequenceSql(schemaObject, editedSequence, cr + tab,
																ownerName, tableName, true);
		else if (mode == MODE_ALTER)
		{
			if (nameHasChanged)
			{
				// Alter mode emits only the rename SQL, built from the original and edited
				// sequences. A null result leaves the script empty. Otherwise the batch separator
				// follows on its own line.
				createScript = SequenceSqlBuilder.renameSequenceSql(schemaObject, originalSequence, editedSequence,
																	ownerName, tableName, true);
				if (createScript != null)
				{
					script += createScript;
					script += cr + batchSeparator + cr;
				}
			}

			script += "";
		}

		// sequence 1 marks success, with the script text carried in ownerName. In properties mode
		// the script is empty.
		info.sequence = 1;
		info.ownerName = script;

		return info;
	}

	/**
	 * Only the three cache buttons register this dialog as a listener. The "size" command enables
	 * the size field and its label. Any other command disables them but keeps the field's text,
	 * which collectFields ignores unless Size is selected.
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		if( e.getActionCommand().equals( "size" ) )
		{
			cacheSizeField.setEnabled( true );
			cacheValuesLabel.setEnabled( true );
		}
		else
		{
			cacheSizeField.setEnabled( false );
			cacheValuesLabel.setEnabled( false );
		}
	}

	/**
	 * This always returns 1, the length of titles.
	 */
	@Override
	public int getTabCount()
	{
		return titles.length;
	}

	/**
	 * Any tabNum other than 0 throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String getTabTitle(int tabNum )
	{
		return titles[ tabNum ];
	}

	/**
	 * Returns null before initComponents has run, and throws for any index other than 0.
	 */
	@Override
	public JPanel getTabPanel(int tabNum )
	{
		return tabPanels[ tabNum ];
	}

	/**
	 * Returns the icon loaded in initComponents. Like the other accessors, it accepts only index
	 * 0.
	 */
	@Override
	public Icon getTabIcon(int tabNum )
	{
		return tabIcons[ tabNum ];
	}

	/**
	 * Informix always allows renaming in alter mode. Oracle allows it only when isSequenceLocked
	 * returns true. Every other database keeps the name read-only.
	 */
	private boolean canEditName()
	{
		boolean canEdit = false;

		if (schemaObject.isInformix() || (schemaObject.isOracle() && isSequenceLocked()))
			canEdit = true;

		return canEdit;
	}

	/**
	 * Passes originalSequence and the schema object to NameMatcher.namesMatch. originalSequence is
	 * set only by the alter constructor, and canEditName calls this only in alter mode.
	 */
	private boolean isSequenceLocked()
	{
		return NameMatcher.namesMatch(originalSequence, schemaObject);
	}
}
