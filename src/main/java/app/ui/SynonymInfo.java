/*
 * Describes a database synonym: its own owner and name, the target owner and name it points to, an
 * optional database link, and a visibility code. The getters read the synonym's own fields. The
 * two builders feed either the synonym's or the target's owner and name into the inherited
 * buildQualifiedName.
 */
package app.ui;

public class SynonymInfo extends TableInfo2 implements Cloneable
{
    /** Synonym type name. */
    public static final String SYNONYM_TYPE_NAME = Messages.get("type.Synonym", //$NON-NLS-1$
            "Synonym"); //$NON-NLS-1$

    /** Public type code. */
    public static final int PUBLIC = 0;
    /** Private type code. */
    public static final int PRIVATE = 1;

    public String _database;
    public String name;
    public String targetName;
    public String targetOwner;
    public String dbLink;
    public String owner2;
    public String comment2;
    /**
     * Expected to be PUBLIC or PRIVATE; the constructor stores whatever int it receives.
     */
    public int visibility;

    public SynonymInfo(String database2, String ownerString,
            String synonymName, String dbLinkName, String targetOwnerString,
            String targetNameString, int typeCode)
    {
        // The base class gets database, owner and name as well, and the getters here read this
        // class's copies.
        super(database2, ownerString, synonymName);
        this._database = database2;
        this.name = synonymName;
        this.owner2 = ownerString;
        this.targetName = targetNameString;
        this.targetOwner = targetOwnerString;
        this.dbLink = dbLinkName;
        this.visibility = typeCode;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    /** {@inheritDoc} */
    @Override
    public String getQualifier()
    {
        return this.owner2;
    }

    @Override
    public String getDisplayName()
    {
        return SYNONYM_TYPE_NAME;
    }

    @Override
    public String buildColumnListForTable(ConnectionProfile profile,
            boolean qualifiedName, String qualifiedPlaceholder,
            String nonqualifiedPlaceholder)
    {
        // Returns the synonym's own owner-qualified name through buildQualifiedName.
        return buildQualifiedName(profile, qualifiedName,
                qualifiedPlaceholder, nonqualifiedPlaceholder, this.owner2,
                this.name);
    }

    /**
     * Builds the qualified name of the synonym target.
     */
    public String buildTargetScript(ConnectionProfile profile,
            boolean qualifiedName, String qualifiedPlaceholder,
            String nonqualifiedPlaceholder)
    {
        return buildQualifiedName(profile, qualifiedName,
                qualifiedPlaceholder, nonqualifiedPlaceholder, this.targetOwner,
                this.targetName);
    }

    @Override
    public boolean isEmpty()
    {
        boolean result = false;

        // A null or zero-length name both count as empty.
        if (this.name == null ||
                this.name.length() == 0)
        {
            result = true;
        }

        return result;
    }
}
