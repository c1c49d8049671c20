/*
 * Result provider that also hands out its session as a ColumnStructure.
 */
package app.ui;

public interface SessionHandle extends ResultProvider
{
    public ColumnStructure	getSession();
    

    //--------------------------------------------------------------------------------
    @Override
    public void close();
}
