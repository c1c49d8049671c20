/*
 * Describes the SQL Anywhere 8 dialect: a fixed set of column type descriptors handed to the base
 * dialect, option registries for generated scripts, and translations between named column types
 * and generic value specs. createSizedType turns a descriptor plus length, precision and scale
 * into a spec. buildQuery goes the other way, picking a concrete column type for a spec and a
 * column name. Some options and the server version label depend on the VersionInfo passed to the
 * constructor.
 */
package app.ui;

/**
 * SQL Anywhere 8 specific dialect
 *
 */
public class SqlAnywhere8Dialect extends DatabaseDialect{
	
	// descriptors
	public static final  SqlAttribute	numericFlag = new SqlAttribute(SqlAttribute.IDENTITY, YES_NO_VALUES);

	public static final  ColumnDescriptor5	bigIntType = new ColumnDescriptor5("bigint", new Object[]{ SqlAttribute.DEFAULT_VALUE, numericFlag, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	binaryType = new ColumnDescriptor5("binary", true, new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	bitType = new ColumnDescriptor5("bit", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	charType = new ColumnDescriptor5("char", true, new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	dateType = new ColumnDescriptor5("date", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	datetimeType = new ColumnDescriptor5("datetime", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	/**
	 * Decimal and numeric are the only descriptors that list PRECISION and SCALE, and
	 * createSizedType passes precision and scale through only for these two.
	 */
	public static final  ColumnDescriptor5	decimalType = new ColumnDescriptor5("decimal", false, 0, new Object[]{SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.SCALE, numericFlag, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	doubleType = new ColumnDescriptor5("double", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS} );
	public static final  ColumnDescriptor5	floatType = new ColumnDescriptor5("float", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	imageType = new ColumnDescriptor5("image", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	intType = new ColumnDescriptor5("int", new Object[]{ SqlAttribute.DEFAULT_VALUE, numericFlag, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	integerType = new ColumnDescriptor5("integer", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	longVarcharType = new ColumnDescriptor5("long varchar", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	moneyType = new ColumnDescriptor5("money", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	numericType = new ColumnDescriptor5("numeric", false, 0, new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.SCALE, numericFlag, SqlAttribute.COMMENTS} );
	public static final  ColumnDescriptor5	smallDatetimeType = new ColumnDescriptor5("smalldatetime", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});	
	public static final  ColumnDescriptor5	smallIntType = new ColumnDescriptor5("smallint", new Object[]{ SqlAttribute.DEFAULT_VALUE, numericFlag, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	smallMoneyType = new ColumnDescriptor5("smallmoney", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	sysnameType = new ColumnDescriptor5("sysname", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	textType = new ColumnDescriptor5("text", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	timeType = new ColumnDescriptor5("time", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS} );
	public static final  ColumnDescriptor5	timestampType = new ColumnDescriptor5("timestamp", new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	tinyIntType = new ColumnDescriptor5("tinyint", new Object[]{ SqlAttribute.DEFAULT_VALUE, numericFlag, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	varbinaryType = new ColumnDescriptor5("varbinary", true, new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
	public static final  ColumnDescriptor5	varcharType = new ColumnDescriptor5("varchar", true, new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
		

	/**
	 * The base class receives exactly this array, in alphabetical order of type name, so a new
	 * type needs both a field above and an entry here.
	 */
	public SqlAnywhere8Dialect(VersionInfo version){
		  super(version, new ColumnDescriptor5[]{
				  bigIntType,
				  binaryType,
				  bitType,
				  charType,
				  dateType,
				  datetimeType,
				  decimalType,
				  doubleType,
				  floatType,
				  imageType,
				  intType,
				  integerType,
				  longVarcharType,
				  moneyType,
				  numericType,
				  smallDatetimeType,
				  smallIntType,
				  smallMoneyType,
				  sysnameType,
				  textType,
				  timeType,
				  timestampType,
				  tinyIntType,
				  varbinaryType,
				  varcharType,

		  });
	  }
	
	@Override
	public String getSqlNameSuffix(){
		return "SYBASEANYWHERE8";
	}
	
	@Override
	public String getMimeType(){
		return "text/sql-syany";
	}
	
	@Override
	public ObservableBinding getIdentityType(){
		return new IndexOptionsPanel();
	}
	
	// script options
	@Override
	public OptionsRegistry getVarcharType(){
		// Registers only the clustered flag, under the same key that applyTableOptions writes.
		OptionsRegistry cfg = new OptionsRegistry();
		cfg.register("clustered", new BooleanColumnDefinition(CLUSTERED_LABEL));
		return cfg;
	}
	
	@Override
	public OptionsRegistry getClobType(){
		return new OptionsRegistry();
	}

	@Override
	public OptionsRegistry getBlobType(){
		return new OptionsRegistry();
	}

	@Override
	public OptionsRegistry getXmlType(){		
		OptionsRegistry cfg = new OptionsRegistry();
		cfg.register("clustered", new BooleanColumnDefinition(CLUSTERED_LABEL));
		cfg.register("onDelete", new StringOption(ON_DELETE_LABEL, null, 
				new String[]{"NO ACTION", "CASCADE", "SET NULL", "SET DEFAULT", "RESTRICT"}));
		cfg.register("onUpdate", new StringOption(ON_UPDATE_LABEL, null, 
				new String[]{"NO ACTION", "CASCADE", "SET NULL", "SET DEFAULT", "RESTRICT"}));
		cfg.register("checkOnCommit", new BooleanColumnDefinition(CHECK_ON_COMMIT_LABEL));
		// The last three keys exist only when the version is at least 10.0, so a 9.x server gets
		// just clustered, onDelete, onUpdate and checkOnCommit.
		if(getVersion().isAtLeast(10, 0)){
			cfg.register("match", new StringOption(MATCH_LABEL, null, new String[]{"SIMPLE", "FULL"}));
			cfg.register("unique", new BooleanColumnDefinition(UNIQUE_LABEL));
			cfg.register("forOLAP", new BooleanColumnDefinition(FOR_OLAP_LABEL));
		}
		return cfg;
	}
	
	@Override
	public void applyTableOptions(OptionsHolder options, ConstraintInfo constraints){
		// Copies each constraint setting under the keys the registries use; boolean fields are
		// boxed with Boolean.valueOf and strings are cast to Object.
		setTableOption(options, "clustered", Boolean.valueOf(constraints.clustered));
		setTableOption(options, "onDelete", (Object) constraints.getOnDelete());
		setTableOption(options, "onUpdate", (Object) constraints.getOnUpdate());
		setTableOption(options, "checkOnCommit", Boolean.valueOf(constraints.checkOnCommit));
		setTableOption(options, "match", (Object) constraints.matchType);
		setTableOption(options, "unique", Boolean.valueOf(constraints.unique));
		setTableOption(options, "forOLAP", Boolean.valueOf(constraints.forOlap));
	}
	
	@Override
	public ColumnSpec3 getDialectInfo(){
	   return new ColumnSpec3(this, varcharType, 25);
	}	
	
	@Override
	public boolean supportsDefaultValues(){
		return false;
	}
	
	/**
	 * Maps a version to the nearest label at or below it: 9.5 gives 9.0, 11.0 gives 10.0, and
	 * anything under 9.0 gives 8.0.
	 */
	public static String getServerVersion(VersionInfo v){
		if(v.isAtLeast(10, 0)){
			return "10.0";
		}else if(v.isAtLeast(9, 0)){
			return "9.0";
		}else{
			return "8.0";
		}
	}
	
	@Override
	public Value2 createSizedType(ColumnDescriptor5 type, int length, int precision, int scale){
		  // Compares the descriptor by name against each known type in turn and returns the first
		  // match. Char, varchar, binary and varbinary use the length, decimal and numeric use
		  // precision and scale, and the rest get fixed values. An unknown name gives null.
		  if(charType.sameName(type)){
			  // 254 is the same bound above which buildQuery switches a string to long varchar.
			  return new StringColumnType(length, 254, false, false);
		  }
		  if(varcharType.sameName(type)){
			  return new StringColumnType(length, 254, false, false);
		  }
		  if(longVarcharType.sameName(type)){
			  return new StringColumnType(Integer.MAX_VALUE, Integer.MAX_VALUE, false, false);
		  }
		  if(textType.sameName(type)){
			  return new StringColumnType(Integer.MAX_VALUE, Integer.MAX_VALUE, false, false);
		  }
		  if(decimalType.sameName(type)){
			  return new NumericColumnSpec(precision, scale);
		  }
		  if(numericType.sameName(type)){
			  return new NumericColumnSpec(precision, scale);
		  }

		  // money types
		  if(moneyType.sameName(type)){
			  // Money is 19 digits with scale 4, and small money is 10 digits with scale 4.
			  return new NumericColumnSpec(19, 4);
		  }
		  if(smallMoneyType.sameName(type)){
			  return new NumericColumnSpec(10, 4);
		  }

		  // integer types
		  if(bigIntType.sameName(type)){
			  // Digit counts per width are bigint 20, int and integer 10, smallint 5, tinyint 3
			  // and bit 1. Under buildQuery's thresholds each maps back to its own type except
			  // integer, which comes back as int: 10 is not above 10 but is above 5.
			  return new NumericColumnSpec(20, 0);
		  }
		  if(intType.sameName(type)){
			  return new NumericColumnSpec(10, 0);
		  }
		  if(integerType.sameName(type)){
			  return new NumericColumnSpec(10, 0);
		  }
		  if(smallIntType.sameName(type)){
			  return new NumericColumnSpec(5, 0);
		  }
		  if(tinyIntType.sameName(type)){
			  return new NumericColumnSpec(3, 0);
		  }
		  if(bitType.sameName(type)){
			  return new NumericColumnSpec(1, 0);
		  }
		  
		  if(doubleType.sameName(type)){
			  return new NumericColumnSpec(64);
		  }
		  if(floatType.sameName(type)){
			  return new NumericColumnSpec(64);
		  }
		  if(dateType.sameName(type)){
			  return new AlwaysEnabledModel();
		  }
		  if(datetimeType.sameName(type)){
			  return new AlwaysEnabledModel();
		  }
		  if(smallDatetimeType.sameName(type)){
			  return new AlwaysEnabledModel();
		  }
		  if(timeType.sameName(type)){
			  return new AlwaysEnabled();
		  }
		  if(timestampType.sameName(type)){
			  return new AlwaysEnabledModel();
		  }
		  if(imageType.sameName(type)){
			  return new BinaryDataType();
		  }
		  if(varbinaryType.sameName(type)){
			  // 8192*4 is 32768, the same bound above which buildQuery chooses image. Varbinary
			  // passes true and binary passes false, matching buildQuery's use of isVariable to
			  // pick between them.
			  return new BinaryDataType(length, 8192*4, true);
		  }
		  if(binaryType.sameName(type)){
			  return new BinaryDataType(length, 8192*4, false);
		  }
		  if(sysnameType.sameName(type)){
			  return null;
		  }
		  return null;
	  }
      
	  @Override
	  public Column buildQuery(Value2 mond, String name){
		  
		  if(mond.isString()){
			  StringColumnType s = mond.asObject();
			  // A string longer than 254 becomes long varchar with no length. Otherwise the length
			  // is kept on varchar when variable or on char when fixed: 300 gives long varchar,
			  // and a variable 40 gives varchar of 40.
			  if(s.getLength()>254){
				  return new Column(longVarcharType, name);
			  }
			  Column col = null;
			  if(s.isVariable()){
				  col = new Column(varcharType, name);
			  }else{
				  col = new Column(charType, name);
			  }
			  col.setLength(s.getLength());
			  return col;
		  }
		  
		  if(mond.isNumber()){
			  NumericColumnSpec m = mond.asArray();
			  
			  // The first matching test wins: double, then float with its precision, then integer,
			  // and otherwise decimal with the spec's precision and scale.
			  if(m.isDouble()){
				  return new Column(doubleType, name);
			  }else if(m.isFloat()){
				  return new Column(floatType, name, m.getPrecision(), 0);
			  	}else if(m.isInteger()){
				  // Thresholds pick the narrowest integer type: precision 12 gives bigint, 7 gives
				  // int, 4 gives smallint, 2 gives tinyint, and 1 or less gives bit.
				  if(m.getPrecision()>10){
					  return new Column(bigIntType, name);
				  }
				  
				  if(m.getPrecision()>5){
					  return new Column(intType, name);
				  }
				  
				  if(m.getPrecision()>3){
					  return new Column(smallIntType, name);
				  }
				  
				  if(m.getPrecision()>1){
					  return new Column(tinyIntType, name);
				  }
				  
				  return new Column(bitType, name);				  
			  	}else{
			  		return new Column(decimalType, name, m.getPrecision(), m.getScale());
			  	}
		  }
		  
		  if(mond.isNull()){
			  return new Column(datetimeType, name);
		  }
		  
		  if(mond.isDate()){
			return new Column(timeType, name);
		  }
		  
		  if(mond.isBoolean()){
			  return new Column(datetimeType, name);
		  }
		  
		  if(mond.isBinary()){
			  BinaryDataType b = mond.asScalar();
			  
			  // Above 32768 bytes the column becomes image with no length. Otherwise the length is
			  // kept: 40000 gives image, and a variable 100 gives varbinary of 100.
			  if(b.getLength()>8192*4){
				  return new Column(imageType, name);
			  }
			  
			  if(b.isVariable()){
				  return new Column(varbinaryType, name, b.getLength());
			  }else{
				  return new Column(binaryType, name, b.getLength());
			  }
		  }
		  
        // Null for a spec that matches none of the kinds tested above.
        return null;
	  }
	
}
