package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the results of a query: whether it was truncated or canceled,
 * and the row count and actual results.
 */
public class QueryResult
{
    /**
     * A new result has a count of 0 and an empty, non-null row list.
     */
    public int count = 0;
    public boolean truncated = false;
    public boolean canceled = false;
    public List<Object> rows = new ArrayList<Object>();
}
