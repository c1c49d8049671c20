/*
 * Converts column settings between TableColumn2 fields and the text shown for each attribute key.
 * valueFor reads the field matched by a key and storeValue writes text back, each by a chain of
 * equals checks against the static keys, so a new key must be added to both chains. loadFrom fills
 * an attribute's value through valueFor and setValue. copyAll gives an editor separate copies
 * whose values can change without touching the originals.
 */
package app.ui;

/**
 * One editable column attribute: an option key (sid), an optional fixed list of choices and the
 * current text value. Most keys are bare PropertyComboItem constants; only PRECISION and SCALE are full
 * attributes.
 */
public class SqlAttribute
{
  public static final PropertyComboItem BEGIN_DATE           = new PropertyComboItem( "BEGIN_DATE", ColumnProperties.beginDateLabel );
  public static final PropertyComboItem CHARSET              = new PropertyComboItem( "CHARSET", ColumnProperties.charsetLabel );
  public static final PropertyComboItem COLLATION            = new PropertyComboItem( "COLLATION", ColumnProperties.collationLabel );
  public static final PropertyComboItem COMMENTS             = new PropertyComboItem( "COMMENTS", ColumnProperties.commentsLabel );
  public static final PropertyComboItem COMPACT              = new PropertyComboItem( "COMPACT", ColumnProperties.compactLabel );
  public static final PropertyComboItem COMPRESS_SYS         = new PropertyComboItem( "COMPRESS_SYS", ColumnProperties.compressSysDefaultLabel );
  public static final PropertyComboItem DEFAULT_VALUE        = new PropertyComboItem( "DEFAULT_VALUE", ColumnProperties.defaultValueLabel );
  public static final PropertyComboItem END_DATE             = new PropertyComboItem( "END_DATE", ColumnProperties.endDateLabel );
  public static final PropertyComboItem ENUMERATION          = new PropertyComboItem( "ENUMERATION", ColumnProperties.enumerationLabel );
  public static final PropertyComboItem FOR_BIT_DATA         = new PropertyComboItem( "FOR_BIT_DATA", ColumnProperties.forBitDataLabel );
  public static final PropertyComboItem IDENTITY             = new PropertyComboItem( "IDENTITY", ColumnProperties.identityLabel );
  public static final PropertyComboItem IDENTITY_CACHE_VALUE = new PropertyComboItem( "IDENTITY_CACHE_VALUE", ColumnProperties.identityCacheValueLabel );
  public static final PropertyComboItem IDENTITY_CYCLE       = new PropertyComboItem( "IDENTITY_CYCLE", ColumnProperties.identityCycleLabel );
  public static final PropertyComboItem IDENTITY_INCREMENT   = new PropertyComboItem( "IDENTITY_INCREMENT", ColumnProperties.identityIncrementLabel );
  public static final PropertyComboItem IDENTITY_MAX_VALUE   = new PropertyComboItem( "IDENTITY_MAX_VALUE", ColumnProperties.identityMaxValueLabel );
  public static final PropertyComboItem IDENTITY_MIN_VALUE   = new PropertyComboItem( "IDENTITY_MIN_VALUE", ColumnProperties.identityMinValueLabel );
  public static final PropertyComboItem IDENTITY_ORDER       = new PropertyComboItem( "IDENTITY_ORDER", ColumnProperties.identityOrderLabel );
  public static final PropertyComboItem IDENTITY_SEED        = new PropertyComboItem( "IDENTITY_SEED", ColumnProperties.identitySeedLabel );
  public static final PropertyComboItem ISROWGUIDCOL         = new PropertyComboItem( "ISROWGUIDCOL", ColumnProperties.rowGuidColLabel );
  public static final PropertyComboItem LOGGED               = new PropertyComboItem( "LOGGED", ColumnProperties.loggedLabel );
  public static final PropertyComboItem NOT_FOR_REPLICATION  = new PropertyComboItem( "NOT_FOR_REPLICATION", ColumnProperties.notForReplicationLabel );
  public static final PropertyComboItem RULE_NAME            = new PropertyComboItem( "RULE_NAME", ColumnProperties.ruleNameLabel );
  public static final PropertyComboItem UNSIGNED             = new PropertyComboItem( "UNSIGNED", ColumnProperties.unsignedLabel );
  public static final PropertyComboItem ZERO_FILL            = new PropertyComboItem( "ZERO_FILL", ColumnProperties.zeroFillLabel );
  /**
   * PRECISION and SCALE are full attributes, so the chains compare against their getSid() rather
   * than the object itself. Their starting values, 15 and 5, are stored as the text "15" and "5".
   */
  public static final SqlAttribute PRECISION           = new SqlAttribute( new PropertyComboItem( "PRECISION", ColumnProperties.precisionLabel ), 15 );
  public static final SqlAttribute SCALE               = new SqlAttribute( new PropertyComboItem( "SCALE", ColumnProperties.scaleLabel ), 5 );

  /**
   * The key, giving both the stored id and the displayed name.
   */
  private PropertyComboItem sid;
  /**
   * Fixed choices for the value; null means free text, which hasChoices reports.
   */
  private String[] choices;
  /**
   * Current text; null until set or loaded.
   */
  private String value;

  public SqlAttribute( PropertyComboItem sid )
  {
    this.sid = sid;
  }

  /**
   * The choices array is stored as given, not copied, so later changes to a passed array show up
   * here.
   */
  public SqlAttribute( PropertyComboItem sid, String... choices )
  {
    this( sid );
    this.choices = choices;
  }

  /**
   * The copy shares the key and the choices array with the original; only value is its own. Since
   * strings are immutable, a later setValue on either side leaves the other unchanged.
   */
  public SqlAttribute( SqlAttribute other )
  {
    this.sid = other.sid;
    this.choices = other.choices;
    this.value = other.value;
  }

  /**
   * Stores the number as decimal text, so 15 becomes "15"; there are no choices.
   */
  public SqlAttribute( PropertyComboItem sid, int i )
  {
    this.sid = sid;
    this.value = String.valueOf( i );
  }

  /**
   * Null input gives null. Otherwise each element is copied one to one, and a null element would
   * fail in the copy constructor.
   */
  public static SqlAttribute[] copyAll( SqlAttribute[] attributes )
  {
    if ( attributes == null )
      return null;
    SqlAttribute[] copies = new SqlAttribute[ attributes.length ];
    for ( int i = 0; i < attributes.length; i++ )
      copies[ i ] = new SqlAttribute( attributes[ i ] );
    return copies;
  }

  public String[] getChoices()
  {
    return choices;
  }

  public boolean hasChoices()
  {
    return choices != null;
  }

  public String getLocalizedName()
  {
    return sid.getDisplayText();
  }

  public String getID()
  {
    return sid.getProperty();
  }

  public PropertyComboItem getSid()
  {
    return sid;
  }

  /**
   * Every attribute here reports itself supported.
   */
  public boolean isSupported()
  {
    return true;
  }

  public String getValue()
  {
    return value;
  }

  /**
   * Same as getValue but maps null to "", for callers that need text.
   */
  public String getValueOrEmpty()
  {
    return value == null ? "" : value;
  }

  /**
   * Accepts any object; turning it into text is left to GuiUtils.toNonBlankString.
   */
  public void setValue( Object o )
  {
    value = GuiUtils.toNonBlankString( o );
  }

  /**
   * Reads this attribute's field from the column through valueFor, then normalizes it through
   * setValue.
   */
  protected void loadFrom( TableColumn2 column )
  {
    setValue( valueFor( sid, column ) );
  }

  /**
   * Returns the column's text for the key, or "" when no branch matches or a matching branch does
   * not return. Booleans are shown as "YES" or "NO". Several keys map to fields with other names:
   * ENUMERATION to onUpdate, ISROWGUIDCOL to autoIncrement, COMMENTS to extraOption, ZERO_FILL to
   * sparse, COMPRESS_SYS to selfReference, LOGGED to getOrderFlag, COMPACT to getCycleFlag and
   * FOR_BIT_DATA to rowVersion.
   */
  protected static String valueFor( PropertyComboItem sid, TableColumn2 column )
  {
    if ( DEFAULT_VALUE.equals( sid ) )
      return column.defaultValue;
    else if ( PRECISION.getSid().equals( sid ) )
      return column.numericPrecision;
    else if ( SCALE.getSid().equals( sid ) )
      return column.numericScale;
    else if ( ENUMERATION.equals( sid ) )
      return column.onUpdate;
    else if ( ISROWGUIDCOL.equals( sid ) )
      return column.autoIncrement ? "YES" : "NO";
    else if ( IDENTITY.equals( sid ) )
    {
      // For an identity column whose generation is ALWAYS or DEFAULT in any case, the generation
      // text is returned as stored, for example "always". Anything else falls through to
      // getIdentity.
      if ( column.isIdentity() )
      {
        if ( "ALWAYS".equalsIgnoreCase( column.getGeneration() ) )
          return column.getGeneration();
        else if ( "DEFAULT".equalsIgnoreCase( column.getGeneration() ) )
          return column.getGeneration();
      }
      return column.getIdentity();
    }
    else if ( IDENTITY_SEED.equals( sid ) )
      return column.identityStart;
    else if ( IDENTITY_INCREMENT.equals( sid ) )
      return column.identityIncrement;
    else if ( IDENTITY_CACHE_VALUE.equals( sid ) )
      return column.identityCache;
    else if ( IDENTITY_MIN_VALUE.equals( sid ) )
      return column.identityMinValue;
    else if ( IDENTITY_MAX_VALUE.equals( sid ) )
      return column.identityMaxValue;
    else if ( IDENTITY_CYCLE.equals( sid ) )
    {
      // Cycle and order are returned only when isTrueValue accepts them. Otherwise control drops
      // to the final return, so a stored "NO" shows as "".
      if ( TableColumn2.isTrueValue( column.identityCycle ) )
        return column.identityCycle;
    } else if ( IDENTITY_ORDER.equals( sid ) )
    {
      if ( TableColumn2.isTrueValue( column.identityOrder ) )
        return column.identityOrder;
    }
    else if ( BEGIN_DATE.equals( sid ) )
      return column.intervalFrom;
    else if ( END_DATE.equals( sid ) )
      return column.intervalTo;
    else if ( COMMENTS.equals( sid ) )
      return column.extraOption;
    else if ( COLLATION.equals( sid ) )
      return column.collationName;
    else if ( CHARSET.equals( sid ) )
      return column._charset;
    else if ( UNSIGNED.equals( sid ) )
      return column.unsigned ? "YES" : "NO";
    else if ( ZERO_FILL.equals( sid ) )
      return column.sparse ? "YES" : "NO";
    else if ( COMPRESS_SYS.equals( sid ) )
      return column.selfReference ? "YES" : "NO";
    else if ( LOGGED.equals( sid ) )
      return column.getOrderFlag();
    else if ( COMPACT.equals( sid ) )
      return column.getCycleFlag();
    else if ( FOR_BIT_DATA.equals( sid ) )
      return column.rowVersion ? "YES" : "NO";
    else if ( RULE_NAME.equals( sid ) )
      return column.getRuleName();
    else if ( NOT_FOR_REPLICATION.equals( sid ) )
      return column.notForReplication ? "YES" : "NO";
    // Reached for unknown keys and for cycle or order values that isTrueValue rejects.
    return "";
  }

  /**
   * Maps null to ""; storeValue uses it only for default value and precision.
   */
  protected static String nullToEmpty( String s )
  {
    return s == null ? "" : s;
  }

  /**
   * Writes text back into the column, mirroring valueFor. Boolean fields become true only when
   * TableColumn2.isTrueValue accepts the text, and false for anything else.
   */
  public static void storeValue( PropertyComboItem sid, TableColumn2 column, String value )
  {
    // Only the default value and precision turn null into ""; scale and every other text field
    // store null as given.
    if ( DEFAULT_VALUE.equals( sid ) )
      column.defaultValue = nullToEmpty( value );
    else if ( PRECISION.getSid().equals( sid ) )
      column.numericPrecision = nullToEmpty( value );
    else if ( SCALE.getSid().equals( sid ) )
      column.numericScale = value;
    else if ( ENUMERATION.equals( sid ) )
      column.onUpdate = value;
    else if ( ISROWGUIDCOL.equals( sid ) )
    {
      // Each boolean field is set from isTrueValue alone, so any text it rejects clears the flag.
      if ( TableColumn2.isTrueValue( value ) )
        column.autoIncrement = true;
      else
        column.autoIncrement = false;
    }
    else if ( IDENTITY.equals( sid ) )
    {
      // ALWAYS and DEFAULT, in any case, set the identity flag to "YES" and keep the typed text as
      // the generation, so "default" stays "default". Any other text, such as "NO", becomes the
      // flag itself and leaves the generation untouched.
      if ( "ALWAYS".equalsIgnoreCase( value ) )
      {
        column.setIdentityFlag( "YES" );
        column.setGeneration( value );
      }
      else if ( "DEFAULT".equalsIgnoreCase( value ) )
      {
        column.setIdentityFlag( "YES" );
        column.setGeneration( value );
      }
      else
        column.setIdentityFlag( value );
    }
    else if ( IDENTITY_SEED.equals( sid ) )
      column.identityStart = value;
    else if ( IDENTITY_INCREMENT.equals( sid ) )
      column.identityIncrement = value;
    else if ( IDENTITY_CACHE_VALUE.equals( sid ) )
      column.identityCache = value;
    else if ( IDENTITY_MIN_VALUE.equals( sid ) )
      column.identityMinValue = value;
    else if ( IDENTITY_MAX_VALUE.equals( sid ) )
      column.identityMaxValue = value;
    else if ( IDENTITY_CYCLE.equals( sid ) )
    {
      // Cycle and order take the value as given.
      column.identityCycle = value;
    } else if ( IDENTITY_ORDER.equals( sid ) )
    {
      column.identityOrder = value;
    }
    else if ( BEGIN_DATE.equals( sid ) )
      column.intervalFrom = value;
    else if ( END_DATE.equals( sid ) )
      column.intervalTo = value;
    else if ( COMMENTS.equals( sid ) )
      column.extraOption = value;
    else if ( COLLATION.equals( sid ) )
      column.collationName = value;
    else if ( CHARSET.equals( sid ) )
      column._charset = value;
    else if ( UNSIGNED.equals( sid ) )
    {
      if ( TableColumn2.isTrueValue( value ) )
        column.unsigned = true;
      else
        column.unsigned = false;
    }
    else if ( ZERO_FILL.equals( sid ) )
    {
      // Same rule as the other booleans. As in valueFor, ZERO_FILL writes sparse, COMPRESS_SYS
      // writes selfReference and FOR_BIT_DATA writes rowVersion.
      if ( TableColumn2.isTrueValue( value ) )
        column.sparse = true;
      else
        column.sparse = false;
    }
    else if ( COMPRESS_SYS.equals( sid ) )
    {
      if ( TableColumn2.isTrueValue( value ) )
        column.selfReference = true;
      else
        column.selfReference = false;
    }
    else if ( LOGGED.equals( sid ) )
      column.setOrderFlag( value );
    else if ( COMPACT.equals( sid ) )
      column.setCycleFlag( value );
    else if ( FOR_BIT_DATA.equals( sid ) )
    {
      if ( TableColumn2.isTrueValue( value ) )
        column.rowVersion = true;
      else
        column.rowVersion = false;
    }
    else if ( RULE_NAME.equals( sid ) )
      column.getRuleName();
    else if ( NOT_FOR_REPLICATION.equals( sid ) )
    {
      if ( TableColumn2.isTrueValue( value ) )
        column.notForReplication = true;
      else
        column.notForReplication = false;
    }
  }
}
