/*
 * Models one table column for an editor view: its name, SQL type descriptor, length, nullability
 * and a per-type array of SQL attributes that hold precision and scale as strings. An optional
 * base column makes the column inherited; type and length are then read through that base, while
 * name, nullability and attributes stay local. The owning table set through setKeyInfo answers the
 * primary-key and index questions that pick the icon, and copyForTarget needs it to map the column
 * onto another dialect. Relations register themselves through addReference and removeReference,
 * and getFullName and getTypeDeclaration build type text from the same length, precision and scale
 * accessors.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;

public class Column
{
  public static final ImageIcon PRIMARY_KEY_ICON = EditorResources.getIcon("GENERAL_PRIMARYKEY");
  public static final ImageIcon PRIMARY_KEY_INDEXED_ICON = EditorResources.getIcon("GENERAL_PRIMARYKEYINDEXED");
  public static final ImageIcon INDEXED_ICON = EditorResources.getIcon("GENERAL_INDEXED");
  public static final ImageIcon INHERITED_ICON = IconLoader.loadElegantIcon("er/inherited.png");
  public static final ImageIcon EMPTY_ICON = new BlankImageIcon(PRIMARY_KEY_ICON);
  public static final String MAX_TEXT = "max";
  /**
   * Owning table, null until setKeyInfo is called; while null, isPrimaryKey and isIndex report
   * false, and copyForTarget needs it set for non-computed types.
   */
  private Table keyInfo;
  private String name;
  private ColumnDescriptor5 type;
  private long length;
  private boolean nullable;
  /**
   * Relations this column takes part in, kept free of duplicates by addReference; never null,
   * because every constructor creates a new list.
   */
  private ArrayList<ERelation> referencingConstraints;
  /**
   * Stays null for columns built with only a name, name and nullability, or name and length, and
   * findProperty then returns null for every id.
   */
  private SqlAttribute[] properties;
  private Column baseColumn;
  /**
   * Not serialized; taken from the shared counter on creation, but the copy constructor reuses the
   * source's id, so a copy and its source report the same getID.
   */
  private transient int id;
  /**
   * Shared by all instances and changed only inside the synchronized nextId.
   */
  private static int lastId = 0;

  public Column(ColumnDescriptor5 columnType, TableColumn2 def)
  {
    this(columnType, def.getName(), def.isNullable());
    // Attributes come from the type and then load their values from the definition.
    this.properties = columnType.copyItems();
    for (SqlAttribute prop : this.properties)
      prop.loadFrom(def);
  }

  public Column(ColumnDescriptor5 columnType, String columnName, boolean nullable)
  {
    this(columnType, columnName);
    this.nullable = nullable;
  }

  public Column(ColumnDescriptor5 columnType, String columnName)
  {
    this.type = columnType;
    this.name = columnName;
    this.referencingConstraints = new ArrayList();
    this.id = nextId();
  }

  public Column(ColumnDescriptor5 columnType, String columnName, int precision, int scale)
  {
    this(columnType, columnName);
    // The attributes must exist before setPrecision and setScale run, because both do nothing when
    // the matching attribute is missing.
    this.properties = columnType.copyItems();
    setPrecision(precision);
    setScale(scale);
  }

  public Column(ColumnDescriptor5 columnType, String columnName, long length)
  {
    this(columnType, columnName);
    setLength(length);
  }

  /**
   * Copies name, type, length, nullability, base column and id, and copies each attribute. It
   * starts with no relations and no owning table, so the copy reports no primary key or index
   * until setKeyInfo is called.
   */
  public Column(Column column)
  {
    this.name = column.name;
    this.type = column.type;
    this.length = column.length;
    this.nullable = column.nullable;
    this.referencingConstraints = new ArrayList();
    this.baseColumn = column.baseColumn;
    this.id = column.id;

    SqlAttribute[] props = column.getProperties();
    this.properties = new SqlAttribute[props.length];
    for (int i = 0; i < props.length; ++i)
      this.properties[i] = new SqlAttribute(props[i]);
  }

  // Wraps back to 1 on overflow.
  private static synchronized int nextId()
  {
    ++lastId;
    if (lastId < 0)
      lastId = 1;
    return lastId;
  }

  public int getID()
  {
    return this.id;
  }

  public void setBaseColumn(Column column)
  {
    this.baseColumn = column;
  }

  public Column getBaseColumn()
  {
    return this.baseColumn;
  }

  public boolean isInherited()
  {
    return this.baseColumn != null;
  }

  public void setKeyInfo(Table keyInfo)
  {
    this.keyInfo = keyInfo;
  }

  public SqlAttribute[] getProperties()
  {
    return this.properties;
  }

  public SqlAttribute findProperty(String id)
  {
    if (this.properties != null)
      for (SqlAttribute prop : this.properties)
        if (id.equals(prop.getID()))
          return prop;
    return null;
  }

  public void setProperties(SqlAttribute[] properties)
  {
    this.properties = SqlAttribute.copyAll(properties);
  }

  public Table getKeyInfo()
  {
    return this.keyInfo;
  }

  public ColumnDescriptor5 getType()
  {
    // An inherited column always reports its base column's type, so setType has no visible effect
    // until the base is cleared with setBaseColumn(null).
    return isInherited() ? this.baseColumn.getType() : this.type;
  }

  public void setType(ColumnDescriptor5 type)
  {
    this.type = type;
  }

  public boolean isNullable()
  {
    return this.nullable;
  }

  public void setNullable(boolean nullable)
  {
    this.nullable = nullable;
  }

  public ERelation[] getReferencingConstraints()
  {
    return this.referencingConstraints.toArray(new ERelation[this.referencingConstraints.size()]);
  }

  public boolean hasReferencingConstraints()
  {
    return this.referencingConstraints.size() != 0;
  }

  void removeReference(ERelation reference, boolean isChild)
  {
    // The relation is dropped only if this column is no longer listed on the given side, so a call
    // made before the relation's column list changes keeps the reference.
    if (GuiUtils.indexOf(isChild ? reference.getChildColumns() : reference.getParentColumns(), this) < 0)
      this.referencingConstraints.remove(reference);
  }

  void addReference(ERelation reference)
  {
    if (!this.referencingConstraints.contains(reference))
      this.referencingConstraints.add(reference);
  }

  public String toString()
  {
    return getName();
  }

  public String getName()
  {
    return this.name;
  }

  public String getFullName()
  {
    try
    {
      // Required types show the length, so length 20 gives "name : T (20)" and length -1 gives
      // "name : T (max)". Otherwise a non-zero precision is shown as "(precision,scale)". Any
      // exception falls back to the bare name.
      if (getType().isRequired())
      {
        return this.name + " : " + getType() + " (" + formatLength(getLength()) + ")";
      }
      if (getPrecision() != 0)
      {
        return this.name + " : " + getType() + " (" + getPrecisionString() + "," + getScale() + ")";
      }
      return this.name + " : " + getType();
    }
    catch (Exception ex)
    {
    }
    return this.name;
  }

  public String getTypeDeclaration()
  {
    StringBuilder ts = new StringBuilder();
    ColumnDescriptor5 t = getType();
    ts.append(t);
    // Only required types get a suffix: length 50 with a blank precision gives T(50), and with
    // precision 10 gives T(50,10). Here the precision follows the length, whereas getFullName
    // pairs precision with scale.
    if (t.isRequired())
    {
      ts.append("(");
      ts.append(formatLength(getLength()));
      String p = getPrecisionString();
      if (!GuiUtils.isBlank(p))
        ts.append(",").append(p);
      ts.append(")");
    }
    return ts.toString();
  }

  // A length of -1 stands for "max".
  protected String formatLength(long length)
  {
    if (length == -1L)
      return "max";
    return String.valueOf(length);
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public boolean isPrimaryKey()
  {
    // False without an owning table; otherwise the result is whatever the table's
    // removeFromPrimaryKey reports for this column.
    return this.keyInfo == null ? false : this.keyInfo.removeFromPrimaryKey(this);
  }

  public boolean isReferenced()
  {
    // True only when this exact instance, compared by identity, is a child column of one of its
    // relations; appearing as a parent column does not count.
    for (ERelation reference : this.referencingConstraints)
    {
      Column[] cols = reference.getChildColumns();
      if (cols != null)
        for (Column col : cols)
          if (col == this)
            return true;
    }
    return false;
  }

  public boolean isIndex()
  {
    return this.keyInfo == null ? false : this.keyInfo.hasIndexOn(this);
  }

  public int getPrecision()
  {
    // A missing attribute yields "", which fails to parse, so the precision is 0; null or
    // non-numeric text also gives 0 through intValue.
    return intValue(getPrecisionString());
  }

  public String getPrecisionString()
  {
    SqlAttribute prop = findProperty(SqlAttribute.PRECISION.getID());
    return prop == null ? "" : prop.getValueOrEmpty();
  }

  public void setPrecision(int precision)
  {
    SqlAttribute prop = findProperty(SqlAttribute.PRECISION.getID());
    if (prop != null)
      prop.setValue(precision);
  }

  public int getScale()
  {
    SqlAttribute prop = findProperty(SqlAttribute.SCALE.getID());
    if (prop == null)
      return 0;
    return intValue(prop.getValue());
  }

  protected int intValue(String value)
  {
    try
    {
      if (null == value)
        return 0;
      return Integer.parseInt(value);
    }
    catch (Exception ex)
    {
    }
    return 0;
  }

  public void setScale(int scale)
  {
    SqlAttribute prop = findProperty(SqlAttribute.SCALE.getID());
    if (prop != null)
      prop.setValue(scale);
  }

  public long getLength()
  {
    // For inherited columns the length follows the base column, as getType does.
    if (this.baseColumn != null)
      return this.baseColumn.getLength();
    return this.length;
  }

  public void setLength(long length)
  {
    this.length = length;
  }

  public void setLengthFrom(TableColumn2 def)
  {
    try
    {
      // A null or non-numeric typeLength such as "abc" leaves the length at 0.
      setLength(Long.parseLong(def.typeLength));
    }
    catch (Exception ex)
    {
      setLength(0L);
    }
  }

  public void applyPrecisionAndScaleDefault(TableColumn2 def)
  {
    applyPrecisionAndScale(def, 0);
  }

  public void applyPrecisionAndScale(TableColumn2 def, int defaultPrecision)
  {
    // Precision falls back to defaultPrecision when the definition's text does not parse, while
    // scale always falls back to 0.
    try
    {
      setPrecision(Integer.parseInt(def.numericPrecision));
    }
    catch (Exception ex)
    {
      setPrecision(defaultPrecision);
    }
    try
    {
      setScale(Integer.parseInt(def.numericScale));
    }
    catch (Exception ex)
    {
      setScale(0);
    }
  }

  public NodeItem getIndexInfo()
  {
    return this.keyInfo;
  }

  public void setParameter(String parID, String strVal)
  {
    // Only the first attribute with a matching id is updated; an unknown id changes nothing.
    for (SqlAttribute prop : this.properties)
    {
      if (prop.getID().equals(parID))
      {
        prop.setValue(strVal);
        return;
      }
    }
  }

  public ImageIcon getIcon()
  {
    // Four outcomes: key and index, key only, index only, or the blank icon.
    if (isPrimaryKey())
    {
      if (isIndex())
        return PRIMARY_KEY_INDEXED_ICON;
      return PRIMARY_KEY_ICON;
    }
    if (isIndex())
      return INDEXED_ICON;
    return EMPTY_ICON;
  }

  public TableColumn2 toColumnDef()
  {
    // Length, scale and nullability are passed as text, so a nullable column gives "true".
    // Precision is "" when the attribute is missing, the first argument is null, and the trailing
    // fields are empty strings.
    return new TableColumn2(
      null, getName(), getType().getName(),
      String.valueOf(getLength()),
      getPrecisionString(), String.valueOf(getScale()),
      String.valueOf(isNullable()),
      "", "", "", "", "", "", "", "", "", "");
  }

  public Column copyForTarget(DatabaseDialect targetDialect, ObjectMap map)
  {
    Column column = null;
    // Computed types are not mapped; the target gets its unknown type under the same name.
    if (getType().isComputed())
      column = new Column(targetDialect.createUnknownType(getName()), getName());
    else
    {
      // When the dialect is of the same kind, a type with the same name is looked up, and the new
      // column keeps the length, precision and scale.
      if (getKeyInfo().getProject().isSameType(targetDialect))
      {
        ColumnDescriptor5 t = targetDialect.findCandidate(getType().getName());
        if (t != null)
        {
          column = new Column(t, getName());
          column.setLength(getLength());
          column.setPrecision(getPrecision());
          column.setScale(getScale());
        }
      }
      if (column == null)
      {
        // Otherwise the project maps the type together with its sizes, and the length is narrowed
        // to int for this call.
        Value2 sizedValue = getKeyInfo().getProject().createSizedType(getType(), (int)getLength(), getPrecision(), getScale());
        if (sizedValue != null)
          column = targetDialect.buildQuery(sizedValue, getName());
      }
    }
    if (column == null)
    {
      // Last resort: the dialect's default type, carrying the source's sizes.
      column = new Column(targetDialect.getDialectInfo().getType(), getName(), isNullable());
      column.setLength(getLength());
      column.setPrecision(getPrecision());
      column.setScale(getScale());
    }
    // Every path keeps the source's nullability, and properties are replaced with fresh copies
    // from the chosen type, then given the source's precision and scale.
    column.setNullable(isNullable());
    column.setProperties(column.getType().copyItems());
    column.setPrecision(getPrecision());
    column.setScale(getScale());
    return column;
  }
}
