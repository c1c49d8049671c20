/*
 * Mutable holder that pairs a ByteBuffer with a width and a height, all three set through the
 * setters. The buffer is stored by reference, so the caller and getBuffer share the same object.
 */
package app.ui;

import java.nio.ByteBuffer;

public class ImageBuffer
{
    public ImageBuffer(ByteBuffer buffer, int width, int height)
    {
        setBuffer(buffer);
        setWidth(width);
        setHeight(height);
    }

    public ByteBuffer getBuffer()
    {
        return buffer;
    }

    public void setBuffer(ByteBuffer buffer)
    {
        this.buffer = buffer;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    private ByteBuffer buffer;
    private int width;
    private int height;
}
