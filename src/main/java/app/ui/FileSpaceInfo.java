/*
 * Plain mutable holder with public fields and no behaviour. Sizes are BigDecimal, so large figures
 * keep their exact value.
 */
package app.ui;

import java.math.BigDecimal;

/**
 * One data file's I/O and space figures: its tablespace name, file name and folder, and sizes.
 */
public class FileSpaceInfo
{
    public String name;
    public String _filename;
    public String path;
    public BigDecimal totalSize;
    public BigDecimal usedSize;
    public BigDecimal freeSize;
    public BigDecimal reservedSize;
    public BigDecimal allocatedSize;
    public BigDecimal maxSize;
    public BigDecimal minSize;
}
