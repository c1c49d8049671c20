/*
 * Equality and hashing both follow the receiving key's caseSensitive flag, so keys that compare
 * equal also hash alike in hash maps and sets. The owner is stored but plays no part in either.
 */
package app.ui;

/**
 * Object key of a schema differ, such as TABLE|ORDERS. Unless caseSensitive is set, equals and
 * hashCode ignore case.
 */
class NamedItemKey
{
    final SchemaDiffer owner;
    final String key;
    final boolean caseSensitive;

    NamedItemKey(SchemaDiffer owner, String key, boolean caseSensitive)
    {
        this.owner = owner;
        this.key = key;
        this.caseSensitive = caseSensitive;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof NamedItemKey)
        {
            if (caseSensitive)
                return key.equals(((NamedItemKey)obj).key);
            else
                return key.equalsIgnoreCase(((NamedItemKey)obj).key);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // For example TABLE|orders and TABLE|ORDERS both hash as TABLE|ORDERS when case is
        // ignored, which agrees with equalsIgnoreCase.
        return caseSensitive ? key.hashCode() : key.toUpperCase().hashCode();
    }
}
