package app.ui;

import javax.swing.ImageIcon;

/**
 * A constraint node that carries a type name.
 */
public class TypedTreeNode extends ConstraintBase
{
	private String typeName;
	
	public TypedTreeNode(Table table, String condition, String typeName) 
	{
		super(table, condition);
		this.typeName = typeName;
	}
	
	public TypedTreeNode(Table table, TypedTreeNode node) 
	{
		super(table, node);
		this.typeName = node.typeName;
	}

	@Override
	public ConstraintBase copyWith(DatabaseDialect dialect, ObjectMap map, Table table)
	{
		// The copy passes getName() as the condition and takes the target dialect's check
		// options, the getClobType() registry that the model and ConstraintCheckEditor use.
		TypedTreeNode check = new TypedTreeNode(table, getName(), getTypeName2());
		check.setChildren(mapChildren(map));
		dialect.getClobType().save(check);
		return check;
	}
	
	@Override
	public ConstraintBase copyFor(Table table)
	{
		return new TypedTreeNode(table, this);
	}
	
	@Override
	public boolean isValid()
	{
		// This node type always reports itself as not valid.
		return false;
	}
	
	@Override
	public int compareTo(ConstraintBase otherCheck)
	{
		// Nodes of this type are ordered by name. Any other constraint type compares as 1, so this
		// node sorts after it.
		int result = 0;
		if (otherCheck instanceof TypedTreeNode)
		{
			result = GuiUtils.compare(getName(), otherCheck.getName());
		}
		else
		{
			result = 1;
		}
		return result;
	}
	
	public String getTypeName2()
	{
		return typeName;
	}
	
	public void setTypeName(String c)
	{
		typeName = c;
	}
	
	@Override
	public ImageIcon getIcon()
	{
		return checkConstraintIcon;
	}
	
	@Override
	public void addTo(DiagramEditor diagram, Table table)
	{
		ConstraintCheckEditor.show(diagram, table, this);
	}
}
