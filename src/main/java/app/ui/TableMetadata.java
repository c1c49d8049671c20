package app.ui;

import java.io.Serializable;

/**
 * Serializable read-only view giving execution entries, a type code, and for a reference number
 * its keys and referenced properties.
 */
public interface TableMetadata extends Serializable
{
    ExecutionInfo[] getEntries();

    LineNumbered[] getKeysOf( int ref );

    short getType();

    TypedProperty[] getReferencesOf( int ref );
}
