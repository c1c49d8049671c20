/*
 * Wraps a variable definition as a property node whose value is the variable's contents and whose
 * type is a readable SQL type name. The constructor takes the name and the updatable flag from the
 * definition and exposes its vid through getVid. It builds the type text once through sqlTypeName.
 * setValue later replaces only the contents.
 */
package app.ui;

import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.VarDefine;

public class Db2ProcVariable extends PropertyNode {

  /**
   * Type codes compared with VarDefine.getType(). Codes 0 to 24 also index SQL_TYPE_NAMES
   * directly, so the two lists must stay in the same order.
   */
  private static final int TYPE_SMALLINT                = 0;
  private static final int TYPE_INTEGER                 = 1;
  private static final int TYPE_BIGINT                  = 2;
  private static final int TYPE_REAL                    = 3;
  private static final int TYPE_DOUBLE                  = 4;
  private static final int TYPE_CHAR                    = 5;
  private static final int TYPE_CHAR_BIT_DATA           = 6;
  private static final int TYPE_VARCHAR                 = 7;
  private static final int TYPE_VARCHAR_BIT_DATA        = 8;
  private static final int TYPE_CLOB                    = 9;
  private static final int TYPE_BLOB                    = 10;
  private static final int TYPE_DATE                    = 11;
  private static final int TYPE_TIME                    = 12;
  private static final int TYPE_TIMESTAMP               = 13;
  private static final int TYPE_GRAPHIC                 = 14;
  private static final int TYPE_VARGRAPHIC              = 15;
  private static final int TYPE_DBCLOB                  = 16;
  private static final int TYPE_DECIMAL                 = 17;
  private static final int TYPE_VARCHAR_SIZED          = 18;
  private static final int TYPE_VARGRAPHIC_SIZED        = 19;
  private static final int TYPE_DBCS_GRAPHIC            = 20;
  private static final int TYPE_DBCS_VARGRAPHIC         = 21;
  private static final int TYPE_ROWID                   = 22;
  private static final int TYPE_DATALINK                = 23;
  private static final int TYPE_LOCATOR                 = 24;
  private static final int TYPE_RESERVED_25             = 25;
  private static final int TYPE_RESERVED_26             = 26;

  String vid;
  /**
   * Twenty-five names cover codes 0 to 24; codes 25 and 26 have no entry. An empty "()" marks
   * where sqlTypeName splices the size in. Entries 18 and 19 repeat the text of 7 and 15, so the
   * sized and plain variants print alike.
   */
  private static String [] SQL_TYPE_NAMES = { "SMALLINT",
                                  "INTEGER",
                                  "BIGINT",
                                  "REAL",
                                  "DOUBLE",
                                  "CHAR()",
                                  "CHAR() FOR BIT DATA",
                                  "VARCHAR()",
                                  "VARCHAR() FOR BIT DATA",
                                  "CLOB()",
                                  "BLOB()",
                                  "DATE",
                                  "TIME",
                                  "TIMESTAMP",
                                  "GRAPHIC()",
                                  "VARGRAPHIC()",
                                  "DBCLOB()",
                                  "DECIMAL",
                                  "VARCHAR()",
                                  "VARGRAPHIC()",
                                  "double byte GRAPHIC()",
                                  "double byte VARGRAPHIC()",
                                  "ROWID",
                                  "DATALINK",
                                  "LOCATOR"
                                };

  public Db2ProcVariable(VarDefine variable, String contents) {
    // No type or value is given to the superclass; both are filled in just below.
    super(variable.getName(), null, null, variable.isUpdatable());
    vid = variable.getVid();
    this.type = sqlTypeName(variable);
    this.value = contents;
  }

  public String getVid() {
    return vid;
  }

  public void setValue(String contents) {
    this.value = contents;
  }

  /**
   * Turns the definition's type code, size and scale into text. Any code not listed in the switch,
   * such as 25, 26 or a negative one, falls to the empty default and yields an empty string.
   */
  public String sqlTypeName(VarDefine vd) {
    StringBuffer sqlName = new StringBuffer();
    int type = vd.getType();
    String scale = "";
    switch (type) {
      // Example: size 10 with scale "2" gives "DECIMAL(10,2)", while a null or empty scale gives
      // "DECIMAL(10)".
      case TYPE_DECIMAL: {
        // DECIMAL(size[,scale])
        scale = vd.getScale();
        sqlName.append(SQL_TYPE_NAMES[type]);
        sqlName.append("(");
        sqlName.append(vd.getSize());
        if (scale != null && scale.length() > 0) {
          sqlName.append(",").append(scale);
        }
        sqlName.append(")");
        break;
      }
      case TYPE_VARCHAR:
      case TYPE_VARCHAR_BIT_DATA:
      case TYPE_CHAR:
      case TYPE_CHAR_BIT_DATA:
      case TYPE_CLOB:
      case TYPE_BLOB:
      case TYPE_GRAPHIC:
      case TYPE_VARGRAPHIC:
      case TYPE_DBCLOB:
      case TYPE_VARCHAR_SIZED:
      case TYPE_VARGRAPHIC_SIZED:
      case TYPE_DBCS_GRAPHIC:
      case TYPE_DBCS_VARGRAPHIC: {
        // insert the size into the parentheses of the type name
        int parens = SQL_TYPE_NAMES[type].indexOf('(');
        sqlName.append(SQL_TYPE_NAMES[type].substring(0, parens+1));
        sqlName.append(vd.getSize());
        sqlName.append(SQL_TYPE_NAMES[type].substring(parens+1));
        break;
      }

      case TYPE_SMALLINT:
      case TYPE_INTEGER:
      case TYPE_BIGINT:
      case TYPE_REAL:
      case TYPE_DOUBLE:
      case TYPE_DATE:
      case TYPE_TIME:
      case TYPE_TIMESTAMP:
      case TYPE_ROWID:
      case TYPE_DATALINK:
      case TYPE_LOCATOR:
        // These names carry no size and are copied unchanged.
        sqlName.append(SQL_TYPE_NAMES[type]);
        break;
      default:
    }

    return sqlName.toString();
  }

}
