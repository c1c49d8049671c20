/*
 * Holds a start and end index pair alongside the diagram frame it belongs to.
 */
package app.ui;

class DimensionHolder
{
    private final ErDiagramFrame  owner;
    public int                    startIndex;
    public int                    endIndex;

    DimensionHolder(final ErDiagramFrame owner)
    {
        this.owner = owner;
    }

}
