package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.SybaseDependenciesTableModel;

/**
 * Representation of Database Dependency Table in the schema tree
 */
public final class SybaseDependancyNode extends BaseTreeNode
{
    /**
     * Leaf for a dependency whose type has no dedicated node. It carries only the name.
     */
    public final ConnectionProfile context;
    private String _name = "";

    /**
     * Constructs Database Dependency node.
     * 
     * @param context The connection object used to invoke the database
     * @param dependencyName
     *            The dependency name
     */
    public SybaseDependancyNode(final ConnectionProfile context,
            final String dependencyName)
    {
        super(dependencyName, "TREE_CONN_DEPENDENCY", "TREE_CONN_DEPENDENCY");
        this.context = context;
        _name = dependencyName;
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    @Override
    public String toString()
    {
        return _name;
    }
    /**
     * Method is responsible for creating <code>TableModel</code> for Dependency Table Node
	 * object
     */
    @Override
    public TableModel createTableModel()
    {
        // This leaf has no rows of its own, so the model is given null.
        return new SybaseDependenciesTableModel(null);
    }
}
