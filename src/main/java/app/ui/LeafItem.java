package app.ui;

import javax.swing.ImageIcon;

public class LeafItem extends ConstraintBase {


	public LeafItem(Table table, String name) {
		super(table, name);
	}

	public LeafItem(Table table, LeafItem c) {
		super(table, c);
	}

	@Override
	public ConstraintBase copyWith(DatabaseDialect dialect, ObjectMap options, Table targetTable) {
		// The copy takes the option defaults of the target dialect's varchar type after its children are
		// mapped from options.
		LeafItem c = new LeafItem(targetTable, this.getName());
		c.setChildren(mapChildren(options));

		dialect.getVarcharType().save(c);
		return c;
	}


	@Override
	public ConstraintBase copyFor(Table targetTable) {
		return new LeafItem(targetTable, this);
	}

	
	/**
	 * LeafItems sort by name among themselves, after any PrimaryKey, and before every other
	 * ConstraintBase type.
	 */
	@Override
	public int compareTo(ConstraintBase o) {
		if (o instanceof LeafItem) {
			return GuiUtils.compare(this.getName(), o.getName());
		} else if ( o instanceof PrimaryKey ) {
			return 1;
		} 
		return -1;
	}

	@Override
	public ImageIcon getIcon() {

		return constraintIcon;
	}
	
	@Override
	public void addTo(DiagramEditor window, Table table) {
		UniqueConstraintEditor.showEditor(window, table, this);
	}

	/**
	 * Always reports invalid, whatever its name or children.
	 */
	@Override
	public boolean isValid() {
		return false;
	}
}
