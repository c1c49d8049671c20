/*
 * The contract for a result source: row fetching and info fetching, both of which may throw, plus
 * close.
 */
package app.ui;

public interface ResultProvider
{
    public DataRow fetchData() throws Exception;

    public ResultSetBuffer fetchInfo() throws Exception;

    public void close();
}
