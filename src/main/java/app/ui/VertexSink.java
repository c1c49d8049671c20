package app.ui;

/**
 * Interface for something which receives appended vertices.
 *
 */
public interface VertexSink
{
    /**
     * Appends a vertex with x and y only. moveTo3 also takes z.
     */
    public void moveTo2(float x, float y);
    
    public void setScale(float s);

    public void moveTo3(float x, float y, float z);
}
