/*
 * Orders assembly entries for the assemblies table view: dbo schema first, then by schema name,
 * then by object name. Example: dbo.b, app.a, dbo.a sorts as dbo.a, dbo.b, app.a.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import java.util.Comparator;

import app.ui.ObjectName;

class MSAssembliesComparator implements Comparator<ObjectName> {
    final MSAssembliesNode owner;

    MSAssembliesComparator(MSAssembliesNode owner)
    {
        this.owner = owner;
    }

    public int compare(ObjectName r1, ObjectName r2)
    {
        if (r1._schema.equals("dbo") && !r2._schema.equals("dbo"))
        {
            return -1;
        }        
        else if (r2._schema.equals("dbo") && !r1._schema.equals("dbo"))
        {
            return 1;
        }        
        // Two non-dbo schemas, or two dbo rows, fall through to plain String comparison.
        int rc = r1._schema.compareTo(r2._schema);
		if (rc == 0)
		{
			return r1._name.compareTo(r2._name);
		}
		return rc;
    }

}
