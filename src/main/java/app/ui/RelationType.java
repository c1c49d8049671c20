/*
 * Models relation cardinality as an id, a display name and a number, where the number is -1 for
 * the named kinds and the count for an exact kind.
 */
package app.ui;

/**
 * The cardinality of a relation's child side: zero or more, one or more, zero or one, or an exact
 * count. The three named kinds are shared instances and are compared by identity.
 */
public class RelationType
{
	public static final RelationType ZERO_OR_MORE = new RelationType("ZM", Messages.get("RelationType.zero.or.more", "Zero or More"), -1);
	public static final RelationType ONE_OR_MORE = new RelationType("OM", Messages.get("RelationType.one.or.more", "One or More"), -1);
	public static final RelationType ZERO_OR_ONE = new RelationType("ZO", Messages.get("RelationType.zero.or.one", "Zero or One"), -1);
	/** A one to many relation has zero or more children; whether it identifies them is set apart. */
	public static final RelationType ONE_TO_MANY = ZERO_OR_MORE;
	/**
	 * All three aliases point at the ZERO_OR_MORE instance, so each is identical to it.
	 */
	public static final RelationType ONE_TO_MANY_NI = ZERO_OR_MORE;
	public static final RelationType DEFAULT = ZERO_OR_MORE;

	private final String id;
	private final String name;
	private final int number;

	private RelationType(String id, String name, int number)
	{
		this.id = id;
		this.name = name;
		this.number = number;
	}

	/**
	 * Exactly count children.
	 */
	public RelationType(int count)
	{
		// For count 3 the id is "3" and the number is 3, and the name comes from the "Exactly {0}"
		// message formatted with 3.
		this(String.valueOf(count), Messages.getFormatted("RelationType.exactly", "Exactly {0}", Integer.valueOf(count)), count);
	}

	public int getNumber()
	{
		return number;
	}

	/**
	 * The text the diagram files store: a named kind's code, or the exact count.
	 */
	public String getID()
	{
		return id;
	}

	/**
	 * The named kinds are shared; an exact count gets its own instance.
	 */
	public static RelationType copy(RelationType type)
	{
		// A null type or a named kind (number -1) is returned as is; an exact kind yields a new
		// instance with the same count, so copies never share an exact instance.
		if (type == null || type.number < 0)
			return type;
		return new RelationType(type.number);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
