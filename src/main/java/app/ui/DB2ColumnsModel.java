package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2ColumnsModel extends RowListTableModel {
	/**
	 * This static model is shared by all instances. Its column order must match the indices 0 to 9
	 * used in getColumnClass and getCellValue.
	 */
	private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();
	private ArrayList rows = null;

	private boolean loading = false;

	private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_COLUMN");

	static {
		// Column 0 is an unlabelled 20-pixel column that holds the row icon.
		TableColumn localTableColumn1 = new TableColumn();
		localTableColumn1.setHeaderValue(" ");
		localTableColumn1.setPreferredWidth(20);

		columns.addColumn(localTableColumn1);

		TableColumn localTableColumn2 = new TableColumn();
		localTableColumn2.setHeaderValue(Messages.get("DB2ColumnsModel.columnName", "Name"));
		localTableColumn2.setPreferredWidth(175);

		columns.addColumn(localTableColumn2);

		TableColumn localTableColumn3 = new TableColumn();
		localTableColumn3.setHeaderValue(Messages.get("DB2ColumnsModel.columnDataType", "Data Type"));
		localTableColumn3.setPreferredWidth(100);

		columns.addColumn(localTableColumn3);

		TableColumn localTableColumn4 = new TableColumn();
		localTableColumn4.setHeaderValue(Messages.get("DB2ColumnsModel.columnLength", "Length"));
		localTableColumn4.setPreferredWidth(60);

		columns.addColumn(localTableColumn4);

		TableColumn localTableColumn5 = new TableColumn();
		localTableColumn5.setHeaderValue(Messages.get("DB2ColumnsModel.columnPrecision", "Precision"));
		localTableColumn5.setPreferredWidth(60);

		columns.addColumn(localTableColumn5);

		TableColumn localTableColumn6 = new TableColumn();
		localTableColumn6.setHeaderValue(Messages.get("DB2ColumnsModel.columnScale", "Scale"));
		localTableColumn6.setPreferredWidth(60);

		columns.addColumn(localTableColumn6);

		TableColumn localTableColumn7 = new TableColumn();
		localTableColumn7.setHeaderValue(Messages.get("DB2ColumnsModel.columnNulls", "Nulls"));
		localTableColumn7.setPreferredWidth(50);

		columns.addColumn(localTableColumn7);

		TableColumn localTableColumn8 = new TableColumn();
		localTableColumn8.setHeaderValue(Messages.get("DB2ColumnsModel.columnDefault", "Default"));
		localTableColumn8.setPreferredWidth(100);

		columns.addColumn(localTableColumn8);

		TableColumn localTableColumn9 = new TableColumn();
		localTableColumn9.setHeaderValue(Messages.get("DB2ColumnsModel.columnGenerated", "Generated"));
		localTableColumn9.setPreferredWidth(90);

		columns.addColumn(localTableColumn9);

		TableColumn localTableColumn10 = new TableColumn();
		localTableColumn10.setHeaderValue(Messages.get("DB2ColumnsModel.columnIdentity", "Identity"));
		localTableColumn10.setPreferredWidth(90);

		columns.addColumn(localTableColumn10);
	}

	public DB2ColumnsModel(ArrayList paramArrayList) {
		// The base class receives ten null names. The headers come from getColumnName instead.
		super(new String[columns.getColumnCount()], paramArrayList);
		this.rows = paramArrayList;
	}

	@Override
	public int getRowCount() {
		// A null row list reports zero rows.
		int i = 0;
		if (this.rows != null) {
			i = this.rows.size();
		}
		return i;
	}

	@Override
	public Class getColumnClass(int paramInt) {
		// Any index outside 0 to 9 returns a null class.
		Class localClass = null;

		if (paramInt == 0) {
			localClass = ImageIcon.class;
		} else if (paramInt == 1) {
			localClass = String.class;
		} else if (paramInt == 2) {
			localClass = String.class;
		} else if (paramInt == 3) {
			localClass = Integer.class;
		} else if (paramInt == 4) {
			localClass = Integer.class;
		} else if (paramInt == 5) {
			localClass = Integer.class;
		} else if (paramInt == 6) {
			localClass = String.class;
		} else if (paramInt == 7) {
			localClass = String.class;
		} else if (paramInt == 8) {
			localClass = String.class;
		} else if (paramInt == 9) {
			localClass = String.class;
		}

		return localClass;
	}

	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override
	public String getColumnName(int paramInt) {
		return (String) columns.getColumn(paramInt).getHeaderValue();
	}

	/**
	 * Every cell is read-only, so setValueAt is never reached through editing.
	 */
	@Override
	public boolean isCellEditable(int paramInt1, int paramInt2) {
		return false;
	}

	/**
	 * Returns null when the list is null or the row index is out of range. A column index outside
	 * 0 to 9 returns an empty string instead.
	 */
	public Object getCellValue(Object paramObject, int paramInt1, int paramInt2) {
		Object localObject1 = null;
		Object localObject2 = (ArrayList) paramObject;

		if ((localObject2 != null) && (paramInt1 >= 0) && (paramInt1 < ((ArrayList) localObject2).size())) {
			TableColumn2 localDefinitionClasses = (TableColumn2) ((ArrayList) localObject2).get(paramInt1);

			if (paramInt2 == 0) {
				localObject1 = this.treeIcon;
			} else if (paramInt2 == 1) {
				localObject1 = localDefinitionClasses._name;
			} else if (paramInt2 == 2) {
				localObject1 = localDefinitionClasses.dataType;
			} else if (paramInt2 == 3) {
				// Any exception while boxing the length, precision or scale leaves the cell null,
				// which shows as empty.
				try {
					localObject1 = Integer.valueOf(localDefinitionClasses.typeLength);
				} catch (Exception localException) {
					localObject1 = null;
				}
			} else if (paramInt2 == 4) {
				try {
					localObject1 = Integer.valueOf(localDefinitionClasses.numericPrecision);
				} catch (Exception localException1) {
					localObject1 = null;
				}
			} else if (paramInt2 == 5) {
				try {
					localObject1 = Integer.valueOf(localDefinitionClasses.numericScale);
				} catch (Exception localException2) {
					localObject1 = null;
				}
			} else if (paramInt2 == 6) {
				localObject1 = localDefinitionClasses._nullable;
			} else if (paramInt2 == 7) {
				localObject1 = localDefinitionClasses.defaultValue;
			} else if (paramInt2 == 8) {
				localObject1 = localDefinitionClasses.generation;
			} else if (paramInt2 == 9) {
				// Identity is shown as the text "true" or "false", matching the String class
				// declared for column 9.
				localObject1 = String.valueOf(localDefinitionClasses.isIdentity());
			} else {
				localObject1 = "";
			}
		}

		return localObject1;
	}

	@Override
	public Object getValueAt(int paramInt1, int paramInt2) {
		Object localObject = null;

		if (this.rows != null) {
			localObject = getCellValue(this.rows, paramInt1, paramInt2);
		}

		return localObject;
	}

	@Override
	public void setValueAt(Object paramObject, int paramInt1, int paramInt2) {
	}

	public boolean isCellEditableAt(int paramInt1, int paramInt2, Object paramObject) {
		return false;
	}

	public void beginLoading() {
		this.loading = true;
	}

	public void endLoading() {
		this.loading = false;
	}

	/**
	 * Returns the shared static model. Changes to it affect every instance.
	 */
	@Override
	public TableColumnModel getColumnModel() {
		return columns;
	}
}
