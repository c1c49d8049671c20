/*
 * Providers come from two places: the server's own list, through the public constructor that
 * offers every field, or listProviders with fixed flags per provider. The getter names differ from
 * the fields they return, and each getter's comment gives its field. Equality and hashCode use
 * only the provider name, so a listed provider matches a built-in one of the same name even when
 * the display name or flags differ. toString gives the display name, which is what a combo box or
 * list shows.
 */
package app.ui;

import java.util.ArrayList;

/**
 * An OLE DB provider that a SQL Server linked server can use: the name shown in the list, the
 * provider name that is stored, and which of the provider string, location and catalog fields of
 * the linked server it takes. Providers are equal when their provider names are.
 */
public class OleDbProvider {

    private final String displayName;
    private final String providerName;
    private final boolean providerString;
    private final boolean location;
    private final boolean catalog;

    /**
     * A provider that the server listed: all three fields are offered.
     */
    public OleDbProvider(String displayName, String providerName) {
        this(displayName, providerName, true, true, true);
    }

    private OleDbProvider(String displayName, String providerName, boolean providerString, boolean location, boolean catalog) {
        this.displayName = displayName;
        this.providerName = providerName;
        this.providerString = providerString;
        this.location = location;
        this.catalog = catalog;
    }

    /**
     * The providers that SQL Server ships with, for servers that cannot list their own.
     */
    public static ArrayList listProviders() {
        // A new list is built on each call, so callers may change it without affecting other
        // callers.
        ArrayList providers = new ArrayList();
        // The flags are provider string, location and catalog, in that order; no built-in provider
        // offers the location field.
        providers.add(new OleDbProvider(Messages.get("OleDbProvider.SqlServer", "Microsoft OLE DB Provider for SQL Server"), "SQLOLEDB", true, false, true));
        providers.add(new OleDbProvider(Messages.get("OleDbProvider.Odbc", "Microsoft OLE DB Provider for ODBC Drivers"), "MSDASQL", true, false, true));
        providers.add(new OleDbProvider(Messages.get("OleDbProvider.Oracle", "Microsoft OLE DB Provider for Oracle"), "MSDAORA", false, false, false));
        providers.add(new OleDbProvider(Messages.get("OleDbProvider.Jet", "Microsoft Jet 4.0 OLE DB Provider"), "Microsoft.Jet.OLEDB.4.0", true, false, false));
        providers.add(new OleDbProvider(Messages.get("OleDbProvider.IndexingService", "Microsoft OLE DB Provider for Indexing Service"), "MSIDXS", false, false, false));
        providers.add(new OleDbProvider(Messages.get("OleDbProvider.DirectoryServices", "OLE DB Provider for Microsoft Directory Services"), "ADsDSOObject", false, false, false));
        providers.add(new OleDbProvider(Messages.get("OleDbProvider.Db2", "Microsoft OLE DB Provider for DB2"), "DB2OLEDB", true, false, true));
        return providers;
    }

    public String getProvider() {
        return providerName;
    }

    /** Whether the provider string field applies. */
    public boolean supportsCatalogs() {
        return providerString;
    }

    /** Whether the location field applies. */
    public boolean usesOpenRowset() {
        return location;
    }

    /** Whether the catalog field applies. */
    public boolean supportsDatabaseList() {
        return catalog;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OleDbProvider && GuiUtils.equals(providerName, ((OleDbProvider) obj).providerName);
    }

    @Override
    public int hashCode() {
        // A null provider name hashes to 0 instead of throwing.
        return providerName == null ? 0 : providerName.hashCode();
    }

    @Override
    public String toString() {
        return displayName;
    }
}
