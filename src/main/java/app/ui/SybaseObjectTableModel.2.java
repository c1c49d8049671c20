package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Four text columns and four BigDecimal columns, the latter scaled by the current size unit.
 */
public class SybaseObjectTableModel extends NumberFormattingModel {
	public SybaseObjectTableModel(ArrayList list) {
		this.addColumn(new DataColumn(Messages.get("SybaseObjectModel.columnObjectName", "Object Name"), 130, String.class));
		this.addColumn(new DataColumn(Messages.get("SybaseObjectModel.columnSchema", "Schema"), 100, String.class));
		this.addColumn(new DataColumn(Messages.get("SybaseObjectModel.columnSegment", "Segment"), 100, String.class));
		this.addColumn(new DataColumn(Messages.get("SybaseObjectModel.columnObjectType", "Object Type"), 130, String.class));
		this.addColumn(new DataColumn(Messages.get("SybaseObjectModel.columnReserved", "Reserved"), 100, BigDecimal.class));
		this.addColumn(new DataColumn(Messages.get("SybaseObjectModel.columnData", "Data"), 100, BigDecimal.class));
		this.addColumn(new DataColumn(Messages.get("SybaseObjectModel.columnIndexes", "Indexes"), 100, BigDecimal.class));
		this.addColumn(new DataColumn(Messages.get("SybaseObjectModel.columnUnused", "Unused"), 100, BigDecimal.class));
		this.setList(list);
	}

	@Override
	public void setSizeUnit(SizeUnit sizeUnit) {
		// Titles of columns 4 to 7 are refreshed after every unit change.
		super.setSizeUnit(sizeUnit);
		this.configureNumericColumns();
	}

	private void configureNumericColumns() {
		this.localizeColumnTitle(4);
		this.localizeColumnTitle(5);
		this.localizeColumnTitle(6);
		this.localizeColumnTitle(7);
	}

	@Override
	public Object getColumnValue(Object row, int column) {
		// Fields map by position: release, vendor, product, edition for 0 to 3, and balance,
		// credit, debit, discount for 4 to 7.
		ObjectInfo table = (ObjectInfo) row;
		if (table != null) {
			try {
				if (column == 0) {
					return table.release;
				} else if (column == 1) {
					return table.vendor;
				} else if (column == 2) {
					return table.product;
				} else if (column == 3) {
					return table.edition;
				} else if (column == 4) {
					// A null amount stays null instead of being scaled, and any exception while
					// reading gives a null cell.
					return table.balance != null ? this.scaleDecimal(table.balance) : null;
				} else if (column == 5) {
					return table.credit != null ? this.scaleDecimal(table.credit) : null;
				} else if (column == 6) {
					return table.debit != null ? this.scaleDecimal(table.debit) : null;
				} else if (column == 7) {
					return table.discount != null ? this.scaleDecimal(table.discount) : null;
				}
			} catch (Exception e) {
				return null;
			}

			// Column indexes above 7 and null rows give null.
			return null;
		} else {
			return null;
		}
	}
}
