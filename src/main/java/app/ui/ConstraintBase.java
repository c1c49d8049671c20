/*
 * Abstract base for a table constraint shown as a diagram node. Each constraint holds its owning
 * table, a name, a column list and an option map; the last two are created only when first needed.
 * Database, schema, dialect and diagram details are all read through the owning table. The copying
 * constructor rebinds columns to a new owner by lookup. Subclasses supply the icon, ordering,
 * validity check, diagram attachment and copying.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public abstract class ConstraintBase implements NodeItem, OptionsHolder
{
	/**
	 * Icons are static and shared, loaded once when the class is initialised.
	 */
	public static ImageIcon primaryKeyIcon = IconLoader.loadElegantIcon("general/primarykey.gif");
	public static ImageIcon constraintIcon = IconLoader.loadElegantIcon("tree/connection/constraint.gif");
	public static ImageIcon checkConstraintIcon = IconLoader.loadElegantIcon("er/check-constraint.png");

	private Table owner;
	private String name;
	/**
	 * Null until addChild, setChildren or the copying constructor assigns it, so getChildren can
	 * return null.
	 */
	private ArrayList<Column> children; //List of columns
	/**
	 * Null until setOption or setOptions assigns it; getOptions can return null.
	 */
	private Map<String, Object> options;

	@Override
	public String getName() { return name; }
	@Override
	public void setName(String name) { this.name = name; }
    @Override
    public String getTypeName() {
        // Builds a qualified name from the owner's database and schema, the owner table's name and
        // this constraint's name, joined by DiagramModel.joinNames.
        String db = getDatabase();
        String schema = getSchema();
        String owner = getOwner().getName();
        return DiagramModel.joinNames(db, schema, owner, name);

    }
	public ConstraintBase(Table owner, String name) {
		this.owner = owner;
		this.name = name;
	}
	// Copies another constraint onto a new owner, resolving its columns within that owner.
	public ConstraintBase(Table owner, ConstraintBase other) {
		this.owner = owner;
		name = other.name;
		// A null source list stays null in the copy rather than becoming empty.
		if(other.children != null) {
			children = new ArrayList<Column>();
			for(Column c : other.children) {
				if(c == null)
					continue;
				// Each column is looked up in the new owner; a column that is not found there is
				// dropped, so the copy can hold fewer columns than the source.
				Column copy = owner.findColumn(c, c.getName());
				if(copy != null)
					children.add(copy);
			}
		}
		if(other.options != null) {
			// Options are copied key by key into a fresh map, but the value objects themselves are
			// shared with the source.
			for(String key : other.options.keySet()) {
				setOption(key, other.options.get(key));
			}
		}
	}
    public String getDatabase()
    {
        return owner.getDatabase();
    }

    public String getSchema() { return owner.getSchema(); }
    public Table getOwner() { return owner; }

    public DatabaseDialect getDialect()
    {
        return this.getDetails().getContext();
    }

    public ArrayList<Column> getChildren() { return children; }

    /**
     * Matches by identity and returns true only when the removal leaves the list empty; removing
     * the sole column of a one-column list gives true. Returning right after the remove avoids
     * iterating a list modified mid-loop.
     */
    public boolean removeChild(Column node) {
        if(children != null) {
            for(Column n : children) {
                if(n == node) {
                    children.remove(node);
                    return children.size() == 0;
                }
            }
        }
        return false;
    }

    public void addChild(Column node) {
    	if(children == null)
			children = new ArrayList<Column>();
    	children.add(node);
	}

	public void setChildren(ArrayList<Column> children) {
    	this.children = children;
	}

    /**
     * Unlike removeChild, this matches by column name; a column whose name is null never matches.
     */
    public boolean containsChild(Column node) {
        if( children != null ) {
            String nodeName = node.getName();
            if( nodeName != null ) {
				for( Column c : children ) {
					if( c != null && nodeName.equals(c.getName()) )
						return true;
				}
			}
        }
        return false;
    }

    /**
     * True if any constraint of the table is a PrimaryKey. A null table gives false.
     */
    public static boolean containsSpecialObject(Table owner) {
        if(owner != null) {
            for(ConstraintBase cb : owner.getConstraints()) {
                if(cb instanceof PrimaryKey) return true;
            }
        }
        return false;
    }

	@Override
	public Map<String, Object> getOptions() { return options; }
	@Override
	public void setOptions(Map<String, Object> options) { this.options = options; }
	public void setOption(String name, Object val) {
		// Creates the map on first use, so options set later survive a null options field.
		if(options == null) options = new HashMap<String, Object>();
		options.put(name, val);
	}
	@Override
	public void delete() {
		owner.removeConstraint(this);
	}
	@Override
	public String getStatusString() {	return this.getName(); }
	@Override
	public boolean isSelectable() {	return false; }

	@Override
	public DiagramModel getDetails() { return getOwner().getDetails();}

	@Override
	public JComponent getComponent() { return null;	}

	@Override
	public boolean isReadOnly() { return false; }

	@Override
	public void attach(DiagramEditor diagram) {
		// Attaches using the constraint's current owner table.
		addTo(diagram, getOwner());
	}



	@Override
	public abstract ImageIcon getIcon();
	public abstract int	compareTo(ConstraintBase other);

	public abstract void addTo(DiagramEditor diagram, Table owner);

	public abstract boolean isValid();

	public abstract ConstraintBase copyFor(Table newOwner);
    public abstract ConstraintBase copyWith(DatabaseDialect dest, ObjectMap options, Table newOwner);

	public static boolean isConstraintNode(NodeItem item)
	{
		return (item instanceof ConstraintBase);
	}

	/**
	 * The dialect comes from the owner's diagram details, and getOptions may pass a null map.
	 */
	public void applyOptionsTo(ConstraintInfo con) {
		this.getDialect().applyOptionMap(this.getOptions(), con);
	}

	/**
	 * Returns null when there is no column list; otherwise it skips null columns and maps each
	 * remaining column through the given ObjectMap.
	 */
	protected ArrayList<Column> mapChildren(ObjectMap options) {
		if(this.children == null)
			return null;

		ArrayList<Column> ret = new ArrayList<Column>(this.children.size());
		for(Column c : this.children) {
			if(c != null)
				ret.add(options.getColumnObject(c));
		}
		return ret;
	}
}
