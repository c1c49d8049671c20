/*
 * Dialog for creating, altering or viewing a redo log group. It has a single General tab with a
 * group number field, a size entered as a number plus a KB/MB unit, and an editable table of
 * member files. The constructor builds the components and keeps the given definition alongside a
 * deep copy, then loads the copy into the fields and the table. getChangeScript turns the fields
 * and the table's tracked row changes into a ScriptInfo. In create mode it validates the input and
 * builds one group statement. In alter mode it emits one GO-terminated statement per changed
 * member. prepareChanges commits any open cell edit so that the model is up to date first.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;

public final class RedoLogDialog extends CommonSchemaDialog
{
	/**
	 * This placeholder is not numeric, so if the user leaves it in place, create-mode validation
	 * fails and asks for a group number.
	 */
	private static final String NEW = Messages.get("RedoLogDialog.newGroupNumber", "<NEW_GROUP_NUMBER>");
	
	/**
	 * The length of this array sets the tab count, and the panels and icons arrays are sized from
	 * it.
	 */
	private static final String [] titles =
	{
		Messages.get("RedoLogDialog.tabGeneral", "General")
	};

	private JPanel []	panels = null;

	private Icon []		icons = null;

	private static final Object []	sizeUnits =
	{
		SizeUnit.SIZE_KBYTES,
		SizeUnit.SIZE_MBYTES
	};

	private JTextField		groupNumberField;
	private JTextField		fileSizeField;
	private StrictComboBox	sizeUnitCombo;
	private SizeTextField	fileSizeSpinner;

	private OraRedoLogTableModel redoLogMembers;
	private CustomizableTablePanel membersScrollPane;
	private JTable mainTable;

	private ObjectDefinition		redoLog;
	
	private ObjectDefinition		redoLogBackup;


	public RedoLogDialog(JFrame parent, 
		ConnectionProfile profile,
		Connection conn, ObjectDefinition redoLog, int mode)
	{
		super(parent,
			Messages.get("RedoLogDialog.titleRedoLog", "Redo Log"),
			530 + 20, 530, profile, conn, mode);

		initComponents();

		// With no definition given, both the working definition and its copy start empty.
		if ( redoLog == null )
		{
			this.redoLog = new ObjectDefinition();
			this.redoLogBackup = new ObjectDefinition();
		}
		else
		{
			this.redoLog = redoLog;
			this.redoLogBackup = redoLog.deepCopy();
		}

		// 3 = view, 2 = modify, 1 = create
		if ( this.mode == MODE_PROPERTIES )
		{
			setReadOnly();
		}
		else if ( this.mode == MODE_ALTER )
		{
			// Alter mode locks the group number and the size, so only the members table stays
			// editable.
			groupNumberField.setEditable(false);
			fileSizeField.setEditable(false);
			sizeUnitCombo.setEnabled(false);
		}

		if ( this.mode == MODE_CREATE )
		{
			// These defaults are written before loadRedoLog, which sets the group field again from
			// the definition's name.
			groupNumberField.setText(NEW);
			fileSizeField.setText("1024");
		}

		// The copy is what gets loaded, and loadRedoLog also passes the original definition to the
		// table model.
		loadRedoLog(this.redoLogBackup);
	}

	
	@Override
	public void prepareChanges()
	{
		if ( mainTable != null )
		{
			TableCellEditor editor = mainTable.getCellEditor();

			// If we are editing a cell, stop the editing before we prepare
			// the change script.  This will fire updates to the underlying
			// table model.

			if ( editor != null )
			{
				// Stopping the editor pushes the half-typed value into the table model, so
				// getChangeScript sees it.
				editor.stopCellEditing();
			}
		}
	}
	
	@Override
	public void initComponents()
	{
		// The tab arrays are filled before super.initComponents runs, and createPanels then adds
		// the content of panels[0].
		panels = new JPanel[titles.length];
		panels[0] = new JPanel(new BorderLayout());

		icons = new Icon[titles.length];
		icons[0] = EditorResources.getIcon("TAB_GENERAL");

		super.initComponents();

		createPanels();

		// groupNumberField exists only after createPanels has run, so this call must come after
		// it.
		addWindowCloseHandler(groupNumberField);
	}


	private void setReadOnly()
	{
		groupNumberField.setEditable(false);
		fileSizeField.setEditable(false);
		sizeUnitCombo.setEnabled(false);
		redoLogMembers.disableEditing();
	}


	private void createPanels()
	{
		JLabel groupNumberLabel = new JLabel(Messages.get("RedoLogDialog.lblGroupNum", "Group #:"));
		groupNumberField = new JTextField();

		JLabel fileSizeLabel = new JLabel(Messages.get("RedoLogDialog.lblFileSize", "File Size:"));

		fileSizeField = new JTextField();
		sizeUnitCombo = new StrictComboBox(sizeUnits);
		fileSizeSpinner =
			new SizeTextField(fileSizeField, sizeUnitCombo, SizeUnit.SIZE_KBYTES);

		String defaultPath = SqlBatchRunner.getDefaultDbPath(this.schemaObject, this._conn, 1);

		redoLogMembers =
			new OraRedoLogTableModel(defaultPath);


		membersScrollPane =
			CustomizableTablePanel.create(redoLogMembers, false, redoLogMembers.getColumnModel());


		mainTable = membersScrollPane.getMainTable();
		// The same key handler is attached to both the row header table and the main table.
		GridKeyHandler tkh = new GridKeyHandler(mainTable, membersScrollPane, redoLogMembers);
		membersScrollPane.getRowHeaderTable().addKeyListener(tkh);
		mainTable.addKeyListener(tkh);

		TableKeyNavigator tkn = new TableKeyNavigator(mainTable, redoLogMembers, null);
		mainTable.addKeyListener(tkn);


		membersScrollPane.getViewport().setBackground(Color.white);


		JPanel buttonPanel = new JPanel(new BorderLayout());

		buttonPanel.setBorder(
			new CompoundBorder(new EmptyBorder(10, 10, 10, 10),
				new CompoundBorder(
					new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
						Messages.get("RedoLogDialog.borderRedoLogMembers", " Redo Log Members ")),
					new EmptyBorder(10, 10, 10, 10)
				)
			)
		);

		buttonPanel.add(membersScrollPane);

		// Holds the size field, a spacer and the unit combo on a single form row.
		JPanel innerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

		fileSizeField.setPreferredSize(new Dimension(100, 20));
		sizeUnitCombo.setPreferredSize(new Dimension(100, 20));

		innerPanel.add(fileSizeField);
		innerPanel.add(new JLabel("  "));
		innerPanel.add(sizeUnitCombo);

		// Labels and fields are paired by index: the group number first, then the file size row.
		JComponent []	labels =
		{
			groupNumberLabel, 
			fileSizeLabel
		};

		JComponent []	fields =
		{
			groupNumberField,
			innerPanel
		};

		FormPanel formPanel = new FormPanel(labels, fields, new Dimension(60, 20), new Dimension(230, 20));

		panels[0].add(formPanel, BorderLayout.NORTH);

		panels[0].add(buttonPanel, BorderLayout.CENTER);

	}


	private void loadRedoLog(ObjectDefinition definition)
	{
		if ( definition == null )
		{
			return;
		}

		// A null definition leaves the dialog as it is.
		redoLogMembers.setData(redoLog, definition);

		groupNumberField.setText(definition.name);

		if ( definition.size != null )
		{
			// The size is kept as a byte count, and the unit is reset to KB before the bytes are
			// handed to the size field.
			sizeUnitCombo.setSelectedItem(SizeUnit.SIZE_KBYTES);
			fileSizeSpinner.setBytes(BigInteger.valueOf(definition.size.longValue()));
		}
	}

	private void saveRedoLog(ObjectDefinition definition)
	{
		if ( definition == null )
		{
			return;
		}

		definition.name = groupNumberField.getText();
		// The list from getDeletedRows goes into columns, and create-mode validation counts it as
		// the member files.
		definition.columns = redoLogMembers.getDeletedRows();

		try
		{
			// If the size cannot be parsed, the previous value of definition.size stays in place.
			definition.size = new BigDecimal(fileSizeSpinner.getBytes());
		}
		catch (Exception e)
		{
		}
	}


	@Override
	public ScriptInfo getChangeScript()
	{
		ObjectDefinition	definition = new ObjectDefinition();

		saveRedoLog(definition);

		ScriptInfo				si = new ScriptInfo();
		ArrayList				deleted = redoLogMembers.getDeletedRows();
		ArrayList []			renamed = redoLogMembers.getChangedRows();
		ArrayList				added = redoLogMembers.getModifiedRows();

		// Create mode checks, in order, the group number, the size, at least one member, and
		// numeric size text. The first failure returns sequence 2 with the message, an SQL comment
		// and the field to focus. Because -1 marks a failed parse, both the placeholder text and a
		// typed "-1" are reported as a missing group number.
		if ( mode == MODE_CREATE )
		{
			long	id = -1l;

			try
			{
				id = Long.parseLong(groupNumberField.getText());
			}
			catch (Exception e)
			{
				id = -1l;
			}

			if ( id == -1l )
			{
				si.sequence = 2;
				si.objectName = Messages.get("RedoLogDialog.msgSpecifyGroupNum", "You must specify a numeric group number.");
				si.ownerName = Messages.get("RedoLogDialog.msgRequiredGroupNum", "/* Required: Group number */");
				si.index = 0;
				si.component = groupNumberField;

				return si;
			}

			try
			{
				// The size is read again here, and a parse failure leaves it null so that the next
				// check reports it.
				definition.size = new BigDecimal(fileSizeSpinner.getBytes());
			}
			catch (Exception e)
			{
			}

			if ( definition.size == null )
			{
				si.sequence = 2;
				si.objectName = Messages.get("RedoLogDialog.msgSpecifyValidSize", "You must specify a valid size.");
				si.ownerName = Messages.get("RedoLogDialog.msgRequiredNumSize", "/* Required: Numeric Size */");
				si.index = 0;
				si.component = fileSizeField;

				return si;
			}

			if ( definition.columns.size() < 1 )
			{
				si.sequence = 2;
				si.objectName = Messages.get("RedoLogDialog.msgSpecifyLogFile", "You must specify at least one log file.");
				si.ownerName = Messages.get("RedoLogDialog.msgRequiredLogFile", "/* Required: Log file */");
				si.index = 0;
				si.component = groupNumberField;

				return si;
			}

			if ( ! InputValidator.isNumeric(fileSizeField.getText()) )
			{
				si.sequence = 2;
				si.objectName = Messages.get("RedoLogDialog.msgSpecifyNumericSize", "You must specify a numeric size.");
				si.ownerName = Messages.get("RedoLogDialog.msgRequiredNumericSize", "/* Required: Numeric Size */");
				si.index = 0;
				si.component = fileSizeField;

				return si;
			}
		}
		else if (
			mode == MODE_ALTER
			&& (deleted == null || deleted.size() == 0)
			&& (renamed == null || renamed[0].size() == 0)
			&& (added == null || added.size() == 0) )
		{
			// Alter mode with all three change lists null or empty returns sequence 0 and index -1
			// instead of a script. For the renamed pair, only its first list is checked.
			si.sequence = 0;
			si.objectName = Messages.get("RedoLogDialog.msgDialogNoChanges", "No changes have been made.");
			si.ownerName = Messages.get("RedoLogDialog.msgSQLNoChanges", "/* No changes have been made */");
			si.index = -1;
			si.component = null;

			return si;
		}

		String				owner = "";

		if ( mode == MODE_CREATE )
		{
			owner =
					LogFileGroupSqlBuilder.createLogFileGroupSql(
						schemaObject, 
						definition, 
						"\n\t",
						ownerName,
						tableName,
						true);
		}
		else if ( mode == MODE_ALTER )
		{
			// Each statement is stamped with the current group number and ends with "\nGO\n", so
			// the batch runs one statement at a time.
			for ( int i = 0; i < deleted.size(); i++ )
			{
				SqlFragment column = (SqlFragment)deleted.get(i);

				column.qualifier = groupNumberField.getText();

				owner +=
					RedoLogSqlBuilder.addMemberSql(
						schemaObject, 
						column, 
						"\n\t",
						ownerName,
						tableName,
						true);

				owner += "\nGO\n";
			}

			for ( int i = 0; i < renamed[0].size(); i++ )
			{
				// renamed[0] and renamed[1] are read at the same index, so the two lists must stay
				// the same length.
				SqlFragment	logFile1 = (SqlFragment)renamed[0].get(i);
				SqlFragment	logFile2 = (SqlFragment)renamed[1].get(i);

				logFile1.qualifier = groupNumberField.getText();

				owner +=
					RedoLogSqlBuilder.renameFileSql(
						schemaObject, 
						logFile1, 
						logFile2.render(schemaObject), 
						"\n\t",
						ownerName,
						tableName,
						true);

				owner += "\nGO\n";
			}

			for ( int i = 0; i < added.size(); i++ )
			{
				SqlFragment column = (SqlFragment)added.get(i);

				column.qualifier = groupNumberField.getText();

				owner +=
					RedoLogSqlBuilder.dropMemberSql(
						schemaObject, 
						column, 
						"\n\t",
						ownerName,
						tableName,
						true, false);

				owner += "\nGO\n";
			}
		}
		else
		{
			// Properties mode produces an empty script.
			owner = "";
		}

		// Sequence 1 marks a successful result, with the script text carried in ownerName.
		si.sequence = 1;
		si.ownerName = owner;

		return si;
	}


	@Override
	public int getTabCount()
	{
		// Every tab accessor indexes arrays built in initComponents from titles, so only index 0
		// is valid.
		return titles.length;
	}

	@Override
	public String getTabTitle(int index)
	{
		return titles[index];
	}

	@Override
	public JPanel getTabPanel(int index)
	{
		return panels[index];
	}

	@Override
	public Icon getTabIcon(int index)
	{
		return icons[index];
	}
}
