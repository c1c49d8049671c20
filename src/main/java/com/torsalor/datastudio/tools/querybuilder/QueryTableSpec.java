/*
 * Holds one saved table selection for a query: a name, a table name, select-all and
 * select-distinct flags, and a list of QueryColumn2 entries. It is filled from an IndexDefinition
 * or through setters, and clone gives a copy whose column list and columns are separate from the
 * original's.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.IndexColumn;
import app.ui.IndexDefinition;

public class QueryTableSpec
    implements Cloneable
{

    public QueryTableSpec()
    {
        _columns = new ArrayList();
    }

    /**
     * selectAll is set only when objectId equals 1, and selectDistinct only when position equals
     * 6. Each index column becomes a QueryColumn2 built with the whole definition, kept in the
     * definition's order.
     */
    public QueryTableSpec(IndexDefinition indexdefinition)
    {
        this();
        _name = indexdefinition.name;
        _table = indexdefinition._tableName;
        selectAll = indexdefinition.objectId == 1;
        selectDistinct = indexdefinition.position == 6;
        IndexColumn indexcolumn;
        for(Iterator iterator = indexdefinition.columns.iterator(); iterator.hasNext(); _columns.add(new QueryColumn2(indexdefinition, indexcolumn)))
            indexcolumn = (IndexColumn)iterator.next();

    }

    /**
     * Column entries are cloned one by one, so editing a copy's columns leaves this spec
     * unchanged.
     */
    @Override
    public QueryTableSpec clone()
    {
        QueryTableSpec querytablespec = new QueryTableSpec();
        querytablespec._name = _name;
        querytablespec._table = _table;
        querytablespec.selectAll = selectAll;
        querytablespec.selectDistinct = selectDistinct;
        QueryColumn2 querycolumn2;
        for(Iterator iterator = _columns.iterator(); iterator.hasNext(); querytablespec._columns.add(querycolumn2.clone()))
            querycolumn2 = (QueryColumn2)iterator.next();

        return querytablespec;
    }

    public String getName()
    {
        return _name;
    }

    public void setName(String s)
    {
        _name = s;
    }

    public String getTable()
    {
        return _table;
    }

    public void setTable(String s)
    {
        _table = s;
    }

    public boolean isSelectAll()
    {
        return selectAll;
    }

    public void setSelectAll(boolean all)
    {
        selectAll = all;
    }

    public boolean isSelectDistinct()
    {
        return selectDistinct;
    }

    public void setSelectDistinct(boolean distinct)
    {
        selectDistinct = distinct;
    }

    /**
     * Returns the live list, so adding to it changes this spec.
     */
    public List<QueryColumn2> getColumns()
    {
        return _columns;
    }

    String _name;
    String _table;
    List<QueryColumn2> _columns;
    boolean selectAll;
    boolean selectDistinct;
}
