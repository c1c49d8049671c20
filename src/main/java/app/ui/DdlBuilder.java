/*
 * Static converters that turn diagram model objects into definition objects: tables, views,
 * indexes, plain constraints and relations (as foreign keys). A null input always gives null back.
 * buildTableDef calls buildProcedure for both sides of a relation, so the table conversion is
 * shared.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DdlBuilder {
	/**
	 * Copies each column's own definition, then writes every SQL attribute of that column onto it.
	 * The table's comments travel with the result.
	 */
	public static TableInfo2 buildProcedure(ConnectionProfile cp, Table table) {
		TableInfo2 td = null;
		if (table == null) {
			return null;
		}
		td = new TableInfo2(table.getDatabase(), table.getSchema(), table.getName());
		List<Column> columns = table.getColumns();
		for (Column column : columns) {
			TableColumn2 tc = column.toColumnDef();
			SqlAttribute[] attrs = column.getProperties();
			for (SqlAttribute attr : attrs) {
				// Each attribute is stored by its sid into the column definition, so a later
				// attribute with the same sid writes over an earlier one.
				SqlAttribute.storeValue(attr.getSid(), tc, attr.getValue());
			}
			td.columns.add(tc);
		}
		td.comment = table.getComments();
		return td;
	}

	/**
	 * The view text is the prefix plus a space plus the stored definition. For schema "HR", name
	 * "V1" and definition "SELECT 1", it becomes "CREATE VIEW HR.V1 AS  SELECT 1", with two spaces
	 * after AS. A null or empty schema leaves the prefix unqualified.
	 */
	public static ViewEntry buildView(ConnectionProfile cp, DiagramViewNode view) {
		if (view == null) {
			return null;
		}
		ViewEntry vd = new ViewEntry(view.getDatabase(), view.getSchema(), view.getName());
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE VIEW ");
		if (vd._schema != null && vd._schema.length() > 0) {
			builder.append(vd._schema);
			builder.append(".");
		}
		builder.append(vd._name);
		builder.append(" AS ");
		vd.setViewDescription(view.getDefinition());
		vd.setViewText(builder.toString() + " " + view.getDefinition());
		if (cp.isDerby() || cp.isDb2Luw() || cp.isDb2iSeries()
				|| cp.isInformix() || cp.isSqlServer() || cp.isMySql()
				|| cp.isOracle() || cp.isPostgres()
				|| cp.isSybaseAnywhere() || cp.isSybaseAse()
				|| cp.isSybaseIq()) {
		}
		vd.comment = view.getComments();
		return vd;
	}

	public static IndexDefinition buildIndex(ConnectionProfile cp,
			IndexNode index) {
		if (index == null) {
			return null;
		}
		IndexDefinition ri = new IndexDefinition(index.getDatabase(),
				index.getSchema(), index.getName(), true,
				1, 1);
		SortKey[] columns = index.getColumnArray();
		// The columns are sorted with SequenceComparator before being numbered, so position i
		// follows that order and not the order the index node returned.
		Arrays.sort(columns, new SequenceComparator());
		for (int i = 0; i < columns.length; i++) {
			SortKey col = columns[i];
			int direction = col.isAscending() ? IndexColumn.ASC
					: IndexColumn.DESC;
			ri.columns.add(new IndexColumn(col.getName(),
					direction, i));
		}
		// The finished definition is passed to the index node's session before it is returned.
		index.createSession().onItemRemoved(ri);
		return ri;
	}

	public static ConstraintInfo buildConstraint(ConnectionProfile cp,
			ConstraintBase constraint) {
		if (constraint == null) {
			return null;
		}
		ConstraintInfo ck = new ConstraintInfo(
				constraint.getSchema(), constraint.getName());
		// The type is picked from the constraint's runtime class, checking PrimaryKey first, then
		// LeafItem, then TypedTreeNode. A constraint that matches none of these keeps its default
		// _type. Only the check kind copies an expression.
		if (constraint instanceof PrimaryKey) {
			ck._type = ConstraintInfo.PRIMARY_KEY;
		} else if (constraint instanceof LeafItem) {
			ck._type = ConstraintInfo.UNIQUE;
		} else if (constraint instanceof TypedTreeNode) {
			ck._type = ConstraintInfo.CHECK;
			ck.checkExpression = ((TypedTreeNode) constraint)
					.getTypeName2();
		}
		Table table = constraint.getOwner();
		ArrayList cols = constraint.getChildren();
		// A null child list gives a constraint with no columns, and null entries are skipped. Each
		// column name is qualified with the owning table's schema and name.
		if (cols != null) {
			for (int i = 0; i < cols.size(); i++) {
				Column col = (Column) cols.get(i);
				if (col != null) {
					ConstraintColumn cc = new ConstraintColumn(table.getSchema(), table.getName(), col.getName());
					ck.addColumn(cc);
				}
			}
		}
		// Options are applied after the columns are added.
		constraint.applyOptionsTo(ck);
		return ck;
	}

	public static ConstraintInfo buildTableDef(ConnectionProfile cp,
			ERelation relation) {
		if (relation == null) {
			return null;
		}
		ConstraintInfo fk = new ConstraintInfo(
				relation.getSchema(), relation.getName());
		fk._type = ConstraintInfo.FOREIGN_KEY;
		// table is built from the child table and paired with the parent columns as
		// refColumnNames. refTable (and storage, where the scripts read it) is built from the parent
		// table and paired with the child columns. Both column arrays must be non-null.
		Table ptable = relation.getChildTable();
		Column[] pcols = relation.getParentColumns();
		fk.table = buildProcedure(cp, ptable);
		fk.refColumnNames = new ArrayList<>();
		for (int i = 0; i < pcols.length; i++) {
			Column col = pcols[i];
			fk.refColumnNames.add(col.getName());
		}
		Table ctable = relation.getParentTable();
		Column[] ccols = relation.getChildColumns();
		// refTable and storage hold the same table definition object, so a change through one is
		// seen through the other.
		fk.storage = fk.refTable = buildProcedure(cp, ctable);
		fk.columnNames = new ArrayList<>();
		for (int i = 0; i < ccols.length; i++) {
			Column col = ccols[i];
			fk.columnNames.add(col.getName());
		}
		relation.applyOptions(fk);
		fk.comment = relation.getComments();
		return fk;
	}

}
