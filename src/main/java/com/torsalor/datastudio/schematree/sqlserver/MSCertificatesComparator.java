/*
 * Orders certificates for the table view: dbo schema first, then by name alone, ignoring any other
 * schema. Example: x.b, dbo.z, y.a sorts as dbo.z, y.a, x.b.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import java.util.Comparator;

import app.ui.ObjectIdentifier;

class MSCertificatesComparator implements Comparator<ObjectIdentifier> {
    final MSCertificatesNode owner;

    MSCertificatesComparator(MSCertificatesNode owner)
    {
        this.owner = owner;
    }

    public int compare(ObjectIdentifier r1, ObjectIdentifier r2)
    {
        if (r1._schema.equals("dbo") && !r2._schema.equals("dbo"))
        {
            return -1;
        }
        else if (r2._schema.equals("dbo") && !r1._schema.equals("dbo"))
        {
            return 1;
        }
        // String.compareTo is case-sensitive, so "B" sorts before "a".
        int rc = r1._name.compareTo(r2._name);
        if (rc == 0)
        {
            return r1._name.compareTo(r2._name);
        }
        return rc;
    }

}
