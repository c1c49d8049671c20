/*
 * Column descriptor that can take its Java class from a bound type. It tracks the largest size
 * seen in scale and the row it came from in radix.
 */
package app.ui;

public final class SizedColumnDef
    extends ColumnDescriptor2 {

  public DataTypeInfo binding;
  /** Text output widths the script engine sets: the width asked for and the type's default. */
  public int preferredWidth;
  public int defaultWidth;
  /** True for character types. */
  public boolean stringType;

  public SizedColumnDef() {
    super();
  }

  public SizedColumnDef(String label, int type, String typeName,
                   boolean nullable, boolean searchable,
                   int precision, int displaySize, int scale) {
    super(label, type, typeName, nullable, searchable, precision, displaySize, scale);
  }

  @Override
  public Class getJavaClass() {
    if (binding == null)
      return super.getJavaClass();

    if (binding.valueClass == null)
      return super.getJavaClass();
    else
      return binding.valueClass;
  }

  public void extendMax(int novelSize, int novelRow) {
    // Only a strictly larger size replaces the stored one. With scale 5, extendMax(8, 3) sets
    // scale 8 and radix 3, and a later extendMax(8, 4) changes nothing.
    if (novelSize > this.scale) {
      this.scale = novelSize;
      this.radix = novelRow;
    }
  }

  public void updateMinima() {
    // Clamps displaySize and precision down to scale: scale 8 with displaySize 20 leaves
    // displaySize 8.
    if (scale < displaySize)
      displaySize = scale;

    if (scale < precision)
      precision = scale;
  }
}
