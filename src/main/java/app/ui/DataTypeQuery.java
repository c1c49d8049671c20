/*
 * Reads the user-defined data types of one database and schema, and turns each catalog row into a
 * SqlDataType. The public methods are thin wrappers around queryTypes. queryTypes picks one branch
 * from the ConnectionProfile predicates. Each branch builds SQL for that server's own catalog (the
 * generic branch asks JDBC DatabaseMetaData instead), runs it on the caller's Connection and
 * appends one object per accepted row. SQL errors are logged rather than thrown, so callers always
 * get a list, which may be empty or hold only the rows read before the failure.
 */
package app.ui;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class DataTypeQuery extends ManagerHolder {
   /**
    * Category codes for typeCategory. Only the isInformix branch reads them, to choose which
    * sysxtdtypes mode values to return; every other branch ignores the argument.
    */
   public static final int TYPE_ALL = 0;
   public static final int TYPE_COMPOSITE = 1;
   public static final int TYPE_DISTINCT = 2;
   public static final int TYPE_BASE = 3;
   public static final int TYPE_DISTINCT_OR_BASE = 4;

   /**
    * Lists every type with no name filter, in TYPE_ALL. A null schema leaves the schema unfiltered
    * in the branches that filter by schema.
    */
   public static ArrayList listTypes(ConnectionProfile profile, Connection conn, String database, String schema) {
      return queryTypes(profile, conn, database, schema, (String)null, TYPE_ALL);
   }

   public static ArrayList listTypes(ConnectionProfile profile, Connection conn, String database, String schema, int typeCategory) {
      return queryTypes(profile, conn, database, schema, (String)null, typeCategory);
   }

   /**
    * Same lookup as findFirstType with TYPE_ALL. It returns null when nothing matches.
    */
   public static SqlDataType findType(ConnectionProfile profile, Connection conn, String database, String schema, String name) {
      return findFirstType(profile, conn, database, schema, name, TYPE_ALL);
   }

   /**
    * Runs the full query with the name filter and keeps element 0. The result is null when no row
    * matched, when the query failed or when the profile's branch adds nothing. With several
    * matches, the first row in the branch's result order wins; the isDb2iSeries and isPostgres
    * queries sort by type name.
    */
   public static SqlDataType findFirstType(ConnectionProfile profile, Connection conn, String database, String schema, String name, int typeCategory) {
      ArrayList types = queryTypes(profile, conn, database, schema, name, typeCategory);
      if(types != null && types.size() != 0) {
         return (SqlDataType)types.get(0);
      } else {
         return null;
      }
   }

   // Doubles single quotes so a value can be embedded in a SQL string literal
   private static String quoteLiteral(String value) {
      // Example: O'Neil becomes O''Neil. Every caller checks for null before calling, since
      // String.replace on a null value would throw NullPointerException.
      return value.replace("'", "''");
   }

   /**
    * Never returns null. Each branch closes its ResultSet and then its Statement in finally. In
    * the SQL branches, a SQLException ends the loop early but keeps the rows already added.
    */
   private static ArrayList queryTypes(ConnectionProfile profile, Connection conn, String database, String schema, String name, int typeCategory) {
      ArrayList typeList = new ArrayList();
      String sql;
      if(profile.isDb2Luw()) {
         Statement stmt = null;
         ResultSet rs = null;

         try {
            stmt = conn.createStatement();
            sql = "";
            // Only rows with metatype 'T' are selected. The schema and name filters are appended
            // as quoted literals only when non-null.
            sql = sql + "select typeschema, typename, Sourceschema, sourcename, instantiable, inline_length, final, metatype, length, scale, create_time ";
            sql = sql + "from syscat.datatypes where metatype = \'T\' ";
            if(schema != null) {
               sql = sql + " and typeschema = \'" + quoteLiteral(schema) + "\'";
            }

            if(name != null) {
               sql = sql + " and typename = \'" + quoteLiteral(name) + "\'";
            }

            rs = stmt.executeQuery(sql);

            while(rs.next()) {
               // Schema and name are trimmed; the other columns are passed through as read.
               String topType = rs.getString(1).trim();
               String objName = rs.getString(2).trim();
               String baseTypeSchema = rs.getString(3);
               String baseTypeName = rs.getString(4);
               String instantiable = rs.getString(5);
               String inlineLen = rs.getString(6);
               String finalStr = rs.getString(7);
               String metatype = rs.getString(8);
               String length = rs.getString(9);
               String scale = rs.getString(10);
               Timestamp createTime = rs.getTimestamp(11);
               boolean isInstantiable = false;
               boolean isFinal = false;
               // The instantiable and final columns count as true only for exactly "Y". Null or
               // any other value gives false.
               if(instantiable != null && instantiable.equals("Y")) {
                  isInstantiable = true;
               }

               if(finalStr != null && finalStr.equals("Y")) {
                  isFinal = true;
               }

               SqlDataType type = new SqlDataType(database, topType, objName, baseTypeSchema, baseTypeName, metatype, length, scale, isInstantiable, inlineLen, isFinal);
               // Creation time is not a constructor argument, so it is set on the field after
               // construction.
               type.createTime = createTime;
               typeList.add(type);
            }
         } catch (SQLException e) {
            ErrorLog.log(e);
         } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
         }
      } else if(profile.isDb2iSeries()) {
         Statement stmt = null;
         ResultSet rs = null;

         try {
            stmt = conn.createStatement();
            sql = "";
            // Joins the user-defined type view to the system type table on schema plus name, so
            // that each row also carries CREATE_TIME.
            sql = sql + "select typ.USER_DEFINED_TYPE_SCHEMA, typ.USER_DEFINED_TYPE_NAME, " + "typ.ORDERING_ROUTINE_SCHEMA, typ.ORDERING_ROUTINE_NAME, typ.DATA_TYPE, " + "typ.CHARACTER_MAXIMUM_LENGTH, typ.NUMERIC_PRECISION, typ.DATETIME_PRECISION, " + "typ.NUMERIC_SCALE, alltyp.CREATE_TIME  ";
            sql = sql + "from SYSIBM.USER_DEFINED_TYPES typ, QSYS2.SYSTYPES alltyp " + "WHERE typ.USER_DEFINED_TYPE_SCHEMA = alltyp.USER_DEFINED_TYPE_SCHEMA " + "AND typ.USER_DEFINED_TYPE_NAME = alltyp.USER_DEFINED_TYPE_NAME ";
            if(schema != null) {
               sql = sql + "AND typ.USER_DEFINED_TYPE_SCHEMA = \'" + quoteLiteral(schema) + "\' ";
            }

            if(name != null) {
               sql = sql + " AND typ.USER_DEFINED_TYPE_NAME = \'" + quoteLiteral(name) + "\'";
            }

            // The leading space in the name filter and the trailing space in the schema filter
            // keep the appended clauses separated from ORDER BY.
            sql = sql + "ORDER BY typ.USER_DEFINED_TYPE_NAME";
            rs = stmt.executeQuery(sql);

            while(rs.next()) {
               String topTypeName = rs.getString(1).trim();
               String objName = rs.getString(2).trim();
               String baseTypeSchema = rs.getString(3);
               String baseTypeName = rs.getString(4);
               String baseTypeState = rs.getString(5);
               String baseTypeLength = rs.getString(6);
               String baseTypeScale = rs.getString(9);
               Timestamp createTime = rs.getTimestamp(10);
               String baseLength = "";
               String tmpLen = "";
               // For TIME and TIMESTAMP base types the precision comes from DATETIME_PRECISION
               // (column 8); for other types it comes from NUMERIC_PRECISION (column 7).
               if(baseTypeState != null && (baseTypeState.equalsIgnoreCase("time") || baseTypeState.equalsIgnoreCase("timestamp"))) {
                  baseLength = rs.getString(8);
               } else {
                  baseLength = rs.getString(7);
               }

               // A non-empty CHARACTER_MAXIMUM_LENGTH always wins. Example: a DECIMAL type with a
               // null character length and numeric precision "9" gets length "9", while a VARCHAR
               // with character length "50" gets "50".
               if(baseTypeLength != null && baseTypeLength.length() > 0) {
                  tmpLen = baseTypeLength;
               } else {
                  tmpLen = baseLength;
               }

               // This branch passes instantiable and final as true and the inline length as an
               // empty string for every row.
               SqlDataType type = new SqlDataType(database, topTypeName, objName, baseTypeSchema, baseTypeName, baseTypeState, tmpLen, baseTypeScale, true, "", true);
               type.createTime = createTime;
               typeList.add(type);
            }
         } catch (SQLException e) {
            ErrorLog.log(e);
         } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
         }
      } else if(profile.isSqlServer()) {
         Statement stmt = null;
         ResultSet rs = null;

         try {
            stmt = conn.createStatement();
            sql = "";
            // The name goes in as an N-prefixed Unicode literal; with no name, null is passed so
            // that all types of kind 'uddt' are returned.
            if(name != null) {
               sql = sql + "sp_MShelptype N\'" + quoteLiteral(name) + "\'" + ", \'uddt\'";
            } else {
               sql = sql + "sp_MShelptype null" + ", \'uddt\'";
            }

            // Called before executing, so the procedure runs against the requested database rather
            // than whatever database the connection currently uses.
            profile.useDatabase(conn, database);
            rs = stmt.executeQuery(sql);

            while(rs.next()) {
               String topSchema = rs.getString(2);
               String objName = rs.getString(1);
               String userName = rs.getString(3);
               String internalTypeName = rs.getString(4);
               String tableName = rs.getString(5);
               String length = rs.getString(7);
               boolean nullable = rs.getBoolean(8);
               String binding = rs.getString(9);
               Object binding1;
               // wasNull refers to column 9 read just above. When that column is non-null, its
               // value replaces the length taken from column 7.
               if(rs.wasNull()) {
                  binding1 = null;
               } else {
                  length = binding;
               }

               String defaultValue = rs.getString(10);
               String ruleDesc = rs.getString(15);
               String ruleName = rs.getString(16);
               // For NVARCHAR and NCHAR the reported length is halved. Example: "40" becomes "20".
               // A value that does not parse sets sizeInt to -1, and the length string is left as
               // it was.
               if(userName != null && (userName.equalsIgnoreCase("NVARCHAR") || userName.equalsIgnoreCase("NCHAR"))) {
                  int i = 0;

                  int sizeInt;
                  try {
                     sizeInt = Integer.parseInt(length);
                  } catch (Exception e) {
                     sizeInt = -1;
                  }

                  if(sizeInt >= 0) {
                     sizeInt /= 2;
                     length = String.valueOf(sizeInt);
                  }
               }

               // Servers at or below version 8.0 get an empty schema string instead of column 2.
               if(profile.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
                  topSchema = "";
               }

               // Columns 4, 5, 15 and 16 are stored in xmlSchema, documentation, description and
               // category, which the constructor does not take.
               SqlDataType type = new SqlDataType(database, topSchema, objName, userName, length, defaultValue, nullable);
               type.xmlSchema = internalTypeName;
               type.documentation = tableName;
               type.description = ruleDesc;
               type.category = ruleName;
               typeList.add(type);
            }
         } catch (SQLException e) {
            ErrorLog.log(e);
         } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
         }
      } else if(profile.isOracle()) {
         ;
      } else if(profile.isSybaseAse()) {
         Statement stmt = null;
         ResultSet rs = null;

         try {
            stmt = conn.createStatement();
            sql = "";
            // Servers before 11.5 do not join sysusers for the default and rule owners. Instead
            // the owner columns are filled with the schema argument, or the literal 'DEFAULT' when
            // schema is null, so both queries return 14 columns in the same order.
            if(profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_11_5)) {
               sql = sql + "select s.usertype, s.name typename, u.name username, s.type, s.allownulls, s.length, s.prec, s.scale, s.ident, ut.name, ";
               if(schema != null) {
                  sql = sql + "def.name, rul.name, \'" + quoteLiteral(schema) + "\' defuser_name, " + "\'" + quoteLiteral(schema) + "\' ruluser_name ";
               } else {
                  sql = sql + "def.name, rul.name, \'DEFAULT\' defuser_name, \'DEFAULT\' ruluser_name ";
               }

               sql = sql + "from dbo.systypes s, dbo.systypes ut, dbo.sysusers u, " + "dbo.sysobjects def, dbo.sysobjects rul ";
               // Pairs each user type (usertype above 99) with its system type (usertype below
               // 100) of the same storage type. The listed system names are excluded.
               sql = sql + "where (s.type = ut.type and ut.usertype < 100) ";
               sql = sql + "and s.uid = u.uid and s.usertype > 99 ";
               sql = sql + "and ut.name not in (\'sysname\', \'longsysname\', \'nchar\', \'nvarchar\') ";
               // The *= operator is the older outer-join syntax, so types with no default or rule
               // object are still returned.
               sql = sql + "and s.tdefault *= def.id ";
               sql = sql + "and s.domain *= rul.id ";
               if(name != null) {
                  sql = sql + "AND s.name = \'" + quoteLiteral(name) + "\'";
               }
            } else {
               sql = sql + "select s.usertype, s.name typename, u.name username, s.type, s.allownulls, s.length, s.prec, s.scale, s.ident, ut.name, ";
               sql = sql + "def.name, rul.name, defuser.name, ruluser.name ";
               sql = sql + "from dbo.systypes s, dbo.systypes ut, dbo.sysusers u, " + "dbo.sysobjects def, dbo.sysobjects rul, " + "dbo.sysusers defuser, dbo.sysusers ruluser ";
               sql = sql + "where (s.type = ut.type and ut.usertype < 100) ";
               sql = sql + "and s.uid = u.uid and s.usertype > 99 ";
               sql = sql + "and ut.name not in (\'sysname\', \'longsysname\', \'nchar\', \'nvarchar\') ";
               sql = sql + "and s.tdefault *= def.id ";
               sql = sql + "and s.domain *= rul.id ";
               sql = sql + "and def.uid *= defuser.uid ";
               sql = sql + "and rul.uid *= ruluser.uid ";
               if(name != null) {
                  sql = sql + "AND s.name = \'" + quoteLiteral(name) + "\'";
               }
            }

            // Switches the connection to the target database with a quoted identifier before the
            // catalog query, because the query names dbo tables without a database prefix.
            stmt.execute("USE " + profile.quoteIdentifier(database));
            rs = stmt.executeQuery(sql);

            while(rs.next()) {
               String objName = rs.getString(2);
               String userName = rs.getString(3);
               boolean nullable = rs.getBoolean(5);
               String length = rs.getString(6);
               String baseLength = rs.getString(7);
               Object precision;
               // wasNull refers to prec (column 7). A non-null precision replaces the length from
               // column 6.
               if(rs.wasNull()) {
                  precision = null;
               } else {
                  length = baseLength;
               }

               precision = rs.getString(8);
               int isIdentity = rs.getInt(9);
               String defaultValue = rs.getString(10);
               String internalTypeName = rs.getString(11);
               String ruleDescription = rs.getString(12);
               String ruleName = rs.getString(13);
               String ruleOwnerName = rs.getString(14);
               boolean bIsIdentity = false;
               // Only an ident value of exactly 1 marks the type as an identity type.
               if(isIdentity == 1) {
                  bIsIdentity = true;
               }

               // Columns are read by position in select-list order: column 10 is ut.name, 11 is
               // def.name, 12 is rul.name, and 13 and 14 are the owner names. That order decides
               // which select item reaches each constructor argument and field.
               SqlDataType type = new SqlDataType(database, userName, objName, defaultValue, length, (String)precision, nullable, bIsIdentity);
               type.xmlSchema = internalTypeName;
               type.description = ruleName;
               type.documentation = ruleDescription;
               type.category = ruleOwnerName;
               typeList.add(type);
            }
         } catch (SQLException e) {
            ErrorLog.log(e);
         } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
         }
      } else if(profile.isSybaseAnywhere()) {
         Statement stmt = null;
         ResultSet rs = null;

         try {
            stmt = conn.createStatement();
            sql = "";
            sql = sql + "select type_name, width, scale, sysusers.name, domain_name, nulls, [default], [check] ";
            sql = sql + "from sysusertype, sysusers, sysdomain ";
            sql = sql + "where sysusertype.creator = sysusers.uid and sysusertype.domain_id = sysdomain.domain_id ";
            if(schema != null) {
               sql = sql + "AND sysusers.name = \'" + quoteLiteral(schema) + "\' ";
            }

            if(name != null) {
               sql = sql + "AND type_name = \'" + quoteLiteral(name) + "\' ";
            }

            rs = stmt.executeQuery(sql);

            while(rs.next()) {
               // trimNullBytes is applied to the name, owner and domain columns before use.
               String objName = SqlStatementUtil.trimNullBytes(rs.getString(1));
               String length = rs.getString(2);
               String scale = rs.getString(3);
               String userName = SqlStatementUtil.trimNullBytes(rs.getString(4));
               String internalTypeName = SqlStatementUtil.trimNullBytes(rs.getString(5));
               String constraint = rs.getString(6);
               String defaultValue = rs.getString(7);
               if(rs.wasNull()) {
                  defaultValue = null;
               }

               String check = rs.getString(8);
               if(rs.wasNull()) {
                  check = null;
               }

               // The nulls column drives two flags: "N" makes the type not nullable, "U" keeps it
               // nullable and marks it unique, and any other value gives nullable and not unique.
               // A null nulls value throws NullPointerException, which the SQLException catch does
               // not handle.
               boolean nullable = true;
               boolean isUnique = false;
               if(constraint.equals("N")) {
                  nullable = false;
               } else if(constraint.equals("U")) {
                  isUnique = true;
               }

               SqlDataType type = new SqlDataType(database, userName, objName, internalTypeName, length, scale, nullable, isUnique, defaultValue, check);
               typeList.add(type);
            }
         } catch (SQLException e) {
            ErrorLog.log(e);
         } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
         }
      } else if(profile.isSybaseIq()) {
         Statement stmt = null;
         ResultSet rs = null;

         try {
            stmt = conn.createStatement();
            sql = "";
            // From version 12.6 the default and check columns are quoted with brackets; older
            // servers get double-quoted identifiers. Otherwise the query is the same as the
            // isSybaseAnywhere one.
            if(profile.isSybaseIqVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_6)) {
               sql = sql + "select type_name, width, scale, sysusers.name, domain_name, nulls, [default], [check] ";
            } else {
               sql = sql + "select type_name, width, scale, sysusers.name, domain_name, nulls, \"default\", \"check\" ";
            }

            sql = sql + "from sysusertype, sysusers, sysdomain ";
            sql = sql + "where sysusertype.creator = sysusers.uid and sysusertype.domain_id = sysdomain.domain_id ";
            if(schema != null) {
               sql = sql + "AND sysusers.name = \'" + quoteLiteral(schema) + "\' ";
            }

            if(name != null) {
               sql = sql + "AND type_name = \'" + quoteLiteral(name) + "\' ";
            }

            rs = stmt.executeQuery(sql);

            while(rs.next()) {
               String baseType = SqlStatementUtil.trimNullBytes(rs.getString(1));
               String length = rs.getString(2);
               String scale = rs.getString(3);
               String userName = SqlStatementUtil.trimNullBytes(rs.getString(4));
               String internalTypeName = SqlStatementUtil.trimNullBytes(rs.getString(5));
               String constraint = rs.getString(6);
               String defaultValue = rs.getString(7);
               if(rs.wasNull()) {
                  defaultValue = null;
               }

               String check = rs.getString(8);
               if(rs.wasNull()) {
                  check = null;
               }

               // Unlike the isSybaseAnywhere branch, no unique flag is derived here; only "N"
               // changes nullability.
               boolean nullable = true;
               if(constraint.equals("N")) {
                  nullable = false;
               }

               SqlDataType type = new SqlDataType(database, userName, baseType, internalTypeName, length, scale, nullable, defaultValue, check);
               typeList.add(type);
            }
         } catch (SQLException e) {
            ErrorLog.log(e);
         } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
         }
      } else if(profile.isInformix()) {
         Statement stmt = null;
         ResultSet rs = null;

         try {
            stmt = conn.createStatement();
            sql = "";
            // A row with a null name is reported as 'unnamed', so the trim below always has a
            // value.
            sql = sql + "select owner, CASE WHEN name IS NULL THEN \'unnamed\' ELSE name END name, type, maxlen, length, byvalue, cannothash, align, mode ";
            sql = sql + "from informix.sysxtdtypes ";
            // Maps the category codes to mode letters: TYPE_ALL gives D, B or C, TYPE_COMPOSITE
            // gives C, TYPE_DISTINCT gives D, TYPE_BASE gives B and TYPE_DISTINCT_OR_BASE gives D
            // or B.
            if(typeCategory == TYPE_ALL) {
               sql = sql + "where (mode = \'D\' or mode = \'B\' or mode = \'C\') ";
            } else if(typeCategory == TYPE_COMPOSITE) {
               sql = sql + "where mode = \'C\' ";
            } else if(typeCategory == TYPE_DISTINCT) {
               sql = sql + "where mode = \'D\' ";
            } else if(typeCategory == TYPE_BASE) {
               sql = sql + "where mode = \'B\' ";
            } else if(typeCategory == TYPE_DISTINCT_OR_BASE) {
               sql = sql + "where (mode = \'D\' or mode = \'B\') ";
            }

            if(schema != null) {
               sql = sql + " and owner = \'" + quoteLiteral(schema) + "\'";
            }

            if(name != null) {
               sql = sql + " AND name = \'" + quoteLiteral(name) + "\'";
            }

            // Selects the target database before the catalog query runs.
            profile.useDatabase(conn, database);
            rs = stmt.executeQuery(sql);

            while(rs.next()) {
               String typeSchema = rs.getString(1).trim();
               String objName = rs.getString(2).trim();
               int type = rs.getInt(3);
               String maxLen = rs.getString(4);
               String len = rs.getString(5);
               String byValue = rs.getString(6);
               String cannotHash = rs.getString(7);
               String alignment = rs.getString(8);
               String mode = rs.getString(9).trim();
               String internalTypeName = "";
               internalTypeName = String.valueOf(len);
               int typeCategory1 = 0;
               // Maps the mode to the category passed to the constructor: B gives 0, D gives 1, C
               // gives 2, and an unknown mode gives 0.
               if(mode.equals("B")) {
                  typeCategory1 = 0;
               } else if(mode.equals("C")) {
                  typeCategory1 = 2;
               } else if(mode.equals("D")) {
                  // Worked trace: a distinct row with type 2309 becomes 261 after the 2048 step,
                  // then 5 after the 256 step. A base row with type 40 is left at 40.
                  type -= 2048;
                  typeCategory1 = 1;
               }

               if(type > 256) {
                  type -= 256;
               }

               String internalName = null;
               // The adjusted numeric type is turned into a name by TableColumn2.informixTypeName.
               internalName = TableColumn2.informixTypeName(type);
               SqlDataType dataType = new SqlDataType(database, typeSchema, objName, "", internalName, maxLen, String.valueOf(len), byValue, cannotHash, alignment, typeCategory1);
               typeList.add(dataType);
            }
         } catch (SQLException e) {
            ErrorLog.log(e);
         } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
         }
      } else if(profile.isMySql()) {
         ;
      } else {
         String topTypePackage;
         String objName;
         String metatype;
         if(profile.isPostgres()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
               stmt = conn.createStatement();
               sql = "";
               // From 7.3 the query joins pg_namespace to report and filter on the schema. Older
               // servers get an empty nspname and no schema filter at all.
               if(profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                  sql = sql + "select ns.nspname as nspname, t.typname, t.typinput, t.typoutput, t.typrelid, t.typdelim, t.typelem, ";
                  sql = sql + "t.typbyval, t.typalign, t.typstorage, t.typdefault, t.typlen, -1 as typprtlen, bt.typname, t.typtype ";
                  sql = sql + "from (pg_catalog.pg_type t left join pg_catalog.pg_type bt on t.typelem = bt.oid) left join pg_catalog.pg_namespace ns ";
                  sql = sql + "on t.typnamespace = ns.oid ";
                  // At most one WHERE clause is built, combining the name and schema filters when
                  // both are set.
                  if(name != null && schema != null) {
                     sql = sql + "where t.typname = \'" + quoteLiteral(name) + "\' and ns.nspname = \'" + quoteLiteral(schema) + "\' ";
                  } else if(name != null) {
                     sql = sql + "where t.typname = \'" + quoteLiteral(name) + "\' ";
                  } else if(schema != null) {
                     sql = sql + "where ns.nspname = \'" + quoteLiteral(schema) + "\' ";
                  }

                  sql = sql + "order by t.typname ";
               } else {
                  sql = sql + "select \'\' as nspname, t.typname, t.typinput, t.typoutput, t.typrelid, t.typdelim, t.typelem, ";
                  sql = sql + "t.typbyval, t.typalign, t.typstorage, t.typdefault, t.typlen, t.typprtlen, bt.typname, t.typtype ";
                  sql = sql + "from pg_type t left join pg_type bt on t.typelem = bt.oid ";
                  if(name != null) {
                     sql = sql + "where t.typname = \'" + quoteLiteral(name) + "\' ";
                  }

                  sql = sql + "order by t.typname ";
               }

               rs = stmt.executeQuery(sql);

               while(rs.next()) {
                  topTypePackage = rs.getString(1);
                  objName = rs.getString(2);
                  String internalTypeName = rs.getString(3);
                  String ruleDescription = rs.getString(4);
                  String tableName = rs.getString(6);
                  rs.getString(7);
                  boolean nullable = rs.getBoolean(8);
                  String ruleName = rs.getString(9);
                  metatype = rs.getString(10);
                  String defaultValue = rs.getString(11);
                  int length = rs.getInt(12);
                  int prtlen = rs.getInt(13);
                  String sourceTypeName = rs.getString(14);
                  String metaMetaType = rs.getString(15);
                  // Column 9 (typalign) codes are expanded: i becomes int4 and d becomes double.
                  // Other codes stay as read.
                  if(ruleName.equals("i")) {
                     ruleName = "int4";
                  } else if(ruleName.equals("d")) {
                     ruleName = "double";
                  }

                  // Column 10 (typstorage) codes are expanded into plain, external, main or
                  // extended words. Unknown codes are kept.
                  if(metatype.equals("p")) {
                     metatype = "plain";
                  } else if(metatype.equals("e")) {
                     metatype = "external";
                  } else if(metatype.equals("m")) {
                     metatype = "main";
                  } else if(metatype.equals("x")) {
                     metatype = "extended";
                  }

                  // Column 15 (typtype) is expanded to Base, Composite, Domain or Pseudo-Type.
                  // Other codes, and null, pass through.
                  if(metaMetaType != null) {
                     if(metaMetaType.equals("b")) {
                        metaMetaType = "Base";
                     } else if(metaMetaType.equals("c")) {
                        metaMetaType = "Composite";
                     } else if(metaMetaType.equals("d")) {
                        metaMetaType = "Domain";
                     } else if(metaMetaType.equals("p")) {
                        metaMetaType = "Pseudo-Type";
                     }
                  }

                  // Type names starting with an underscore are skipped, so those rows never reach
                  // the list.
                  if(!objName.startsWith("_")) {
                     SqlDataType type = new SqlDataType(database, topTypePackage, objName, internalTypeName, ruleDescription, length, prtlen, defaultValue, sourceTypeName, tableName, nullable, metaMetaType, ruleName, metatype);
                     typeList.add(type);
                  }
               }
            } catch (SQLException e) {
               ErrorLog.log(e);
            } finally {
               GuiUtils.close(rs);
               GuiUtils.close(stmt);
            }
         } else if(profile.isGenericConnection()) {
            // Falls back to JDBC DatabaseMetaData.getUDTs for connections with no dedicated
            // catalog query.
            String topType = null;
            String packageName = null;
            sql = "";
            ResultSet rs = null;

            try {
               DatabaseMetaData dbmeta = conn.getMetaData();
               String catalog = database;
               // The "<DEFAULT>" placeholder becomes null, which getUDTs treats as no filter. The
               // normalized schema is the one later passed to each SqlDataType.
               if(catalog != null && catalog.equals("<DEFAULT>")) {
                  catalog = null;
               }

               if(schema != null && schema.equals("<DEFAULT>")) {
                  schema = null;
               }

               // The "%" pattern matches every type name, and a null types array allows every UDT
               // kind.
               rs = dbmeta.getUDTs(catalog, schema, "%", (int[])null);
            } catch (Exception e) {
               // Any failure while getting the metadata leaves rs null, so the method returns an
               // empty list without logging.
               rs = null;
            }

            if(rs != null) {
               try {
                  while(rs.next()) {
                     topType = rs.getString(2);
                     topTypePackage = rs.getString(3);
                     objName = "";

                     try {
                        // Column 7 of getUDTs is BASE_TYPE. If reading it throws, objName stays
                        // the empty string.
                        objName = rs.getString(7);
                     } catch (Exception e) {
                        ;
                     }

                     // The same "0" string is passed for the last two constructor arguments.
                     metatype = "0";
                     SqlDataType resultType = new SqlDataType(database, schema, topTypePackage, objName, metatype, metatype);
                     typeList.add(resultType);
                  }
               } catch (SQLException e) {
                  // Errors during iteration are swallowed without logging; the rows added so far
                  // are still returned.
                  ;
               } finally {
                  GuiUtils.close(rs);
               }
            }
         }
      }

      return typeList;
   }
}
