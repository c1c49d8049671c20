/*
 * Wraps one ObjectIdentifier as a tree node: its name goes to the superclass, and its _schema and
 * _database fields answer the schema and database queries.
 */
package app.ui;

/**
 * Node for a certificate of a database, as the metadata reader lists them.
 */
public class CertificateNode extends DatabaseObject implements Tagged {

    private ObjectIdentifier certificate;

    public CertificateNode(ServerConnection context, ObjectIdentifier certificate) {
        super(context, certificate.getName());
        this.certificate = certificate;
    }

    public String getTypeName() {
        // Every certificate node returns the same static display name.
        return ObjectIdentifier.typeDisplayName;
    }

    @Override
    public String getSchemaName2() {
        return certificate._schema;
    }

    @Override
    public String getDatabaseName2() {
        return certificate._database;
    }
}
