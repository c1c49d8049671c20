/*
 * Holds the privilege entry for one sequence, which has a single "Usage" privilege column. With no
 * DbRole attached, the flags live in the base class array. Otherwise index 0 is read from and
 * written to the role's usagePriv. getOwner returns the attached role, or builds a new one from
 * the base flag. copy gives the clone its own role and schema node.
 */
package app.ui;

import javax.swing.Icon;

public class SequencesNode extends ObjectPrivilege
{
	private static final String[] COLUMN_NAMES = new String[] {"Usage"};
	private SequenceObject schemaNode;
	private DbRole sequences;

	public SequencesNode()
	{
		super("", "");
		privilegeNames = COLUMN_NAMES;
		privilegeFlags = new int[COLUMN_NAMES.length];
		setObjectNameCaption(SequenceObject.typeLabel);
	}

	public SequencesNode(SequenceObject schemaNode, DbRole sequences, String objectType, int granteeType)
	{
		super(schemaNode._schema, schemaNode._name);
		privilegeNames = COLUMN_NAMES;
		privilegeFlags = new int[COLUMN_NAMES.length];
		setObjectNameCaption(SequenceObject.typeLabel);
		this.granteeType = granteeType;
		this.objectType = objectType;
		this.schemaNode = schemaNode;
		this.sequences = sequences;
	}

	@Override
	public Icon getIcon()
	{
		return EditorResources.getIcon("TREE_CONN_SEQUENCES");
	}

	@Override
	public int getPrivilegeFlag(int index)
	{
		// Without an attached DbRole the base class holds the flags. Otherwise index 0
		// maps to usagePriv and every other index reads 0.
		if (sequences == null)
			return super.getPrivilegeFlag(index);
		switch (index)
		{
			case 0 :
				return sequences.usagePriv;
			default :
				return 0;
		}
	}

	@Override
	public void setPrivilegeFlag(int index, int flag)
	{
		if (sequences == null)
		{
			super.setPrivilegeFlag(index, flag);
		}
		else
		{
			// While a role is attached, writes to any index other than 0 are silently dropped.
			switch (index)
			{
				case 0 :
					sequences.usagePriv = flag;
					break;
			}
		}
	}

	@Override
	public DbRole getOwner()
	{
		if (sequences != null)
		{
			// This call sets the owner on the attached role itself, so each call updates that
			// shared object.
			sequences.setOwner(schemaNode);
			return sequences;
		}
		else
		{
			// This builds a new DbRole on every call, so changes made to the returned role are not
			// kept in this node.
			DbRole semi = new DbRole(schemaNode._name, schemaNode._schema, "Sequences", objectType, granteeType);
			semi.usagePriv = super.getPrivilegeFlag(0);

			semi.setOwner(schemaNode);
			return semi;
		}
	}

	@Override
	public ObjectPrivilege copy()
	{
		SequencesNode copy = null;
		try {
			copy = (SequencesNode) super.copy();
			if (sequences != null)
			{
				// The clone gets the result of duplicate() rather than the original role, so
				// setting flags on the clone goes to that separate object.
				copy.sequences = this.sequences.duplicate();
			}
			if (schemaNode != null)
			{
				copy.schemaNode = schemaNode.copy();
			}

		} catch (Exception e) {
			// If copying throws, the stack trace is printed and null is returned.
			e.printStackTrace();
		}
		return copy;
	}
}
