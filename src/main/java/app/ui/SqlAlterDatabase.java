/*
 * Builds ALTER DATABASE statements that add, modify or remove data files, log files and
 * filegroups, plus string converters between size units for the SIZE and MAXSIZE clauses. Every
 * builder puts identifiers between the caller's lQ and rQ delimiters via qualifyName and breaks
 * clause lines with the caller's lineBreaker. File builders read FileSpec fields as they stand:
 * fileGroup supplies SIZE, growthText supplies MAXSIZE, and maxSizeText with growthPolicy supplies
 * FILEGROWTH, with sizes converted through toKilobytes.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SqlAlterDatabase {

    /**
     * Converts a size string in the given unit to kilobytes using BigDecimal. A null input or any
     * parse or arithmetic failure gives an empty string, which callers append as it is.
     */
    public static String toKilobytes(String sFileSize, SizeUnit unit)
    {
        String sRet = "";
        if(sFileSize == null)
            return sRet;
        // BigDecimal keeps the input scale through multiply, so a trailing .0 or .00 is stripped
        // first and whole results print without decimals; 2.0 megabytes becomes 2 times MB_IN_KB.
        // Other fractions such as 1.50 stay.
        if(sFileSize.endsWith(".0") || sFileSize.endsWith(".00"))
            sFileSize = sFileSize.substring(0, sFileSize.lastIndexOf("."));
        try
        {
            BigDecimal res;
            switch(unit)
            {
            case SIZE_KBYTES: 
                res = new BigDecimal(sFileSize);
                break;
            case SIZE_MBYTES: 
                res = (new BigDecimal(sFileSize)).multiply(SizeUnit.MB_IN_KB);
                break;
            case SIZE_GBYTES: 
                res = (new BigDecimal(sFileSize)).multiply(SizeUnit.GB_IN_KB);
                break;
            case SIZE_TBYTES: 
                res = (new BigDecimal(sFileSize)).multiply(SizeUnit.TB_IN_KB);
                break;
            default:
                // Units outside the four listed cases divide by MB_IN_KB and round up to a whole
                // number.
                res = (new BigDecimal(sFileSize)).divide(SizeUnit.MB_IN_KB, 0, RoundingMode.UP);
                break;
            }
            sRet = res.toString();
        }
        catch(Exception e) { }
        return sRet;
    }

    /**
     * Uses the same null, trailing-zero and failure handling as toKilobytes, but each unit takes a
     * factor one step lower. KB divides by MB_IN_KB, MB is unchanged, GB multiplies by MB_IN_KB
     * and TB by GB_IN_KB.
     */
    public static String fromKilobytes(String sFileSize, SizeUnit unit)
    {
        String sRet = "";
        if(sFileSize == null)
            return sRet;
        if(sFileSize.endsWith(".0") || sFileSize.endsWith(".00"))
            sFileSize = sFileSize.substring(0, sFileSize.lastIndexOf("."));
        try
        {
            BigDecimal res;
            switch(unit)
            {
            case SIZE_KBYTES: 
                // Division without a scale throws ArithmeticException when the quotient has no
                // exact decimal form; the catch below turns that into an empty string.
                res = (new BigDecimal(sFileSize)).divide(SizeUnit.MB_IN_KB);
                break;
            case SIZE_MBYTES: 
                res = new BigDecimal(sFileSize);
                break;
            case SIZE_GBYTES: 
                res = (new BigDecimal(sFileSize)).multiply(SizeUnit.MB_IN_KB);
                break;
            case SIZE_TBYTES: 
                res = (new BigDecimal(sFileSize)).multiply(SizeUnit.GB_IN_KB);
                break;
            default:
                res = (new BigDecimal(sFileSize)).divide(SizeUnit.GB_IN_KB, 0, RoundingMode.UP);
                break;
            }
            sRet = res.toString();
        }
        catch(Exception e) { }
        return sRet;
    }

    /**
     * spec.maxSizeText and spec.growthText must be non-null, since startsWith is called on both.
     */
    public static String addFileScript(ConnectionProfile profile, DatabaseInfo info, FileSpec spec, String lineBreaker, String lQ, String rQ, boolean isRemote)
    {
        StringBuilder sqlAddFile;
        sqlAddFile = new StringBuilder();
        sqlAddFile.append("ALTER DATABASE ");
        sqlAddFile.append(qualifyName(lQ, rQ, info._database));
        sqlAddFile.append(" ADD FILE (");
        sqlAddFile.append(" NAME = N'");
        sqlAddFile.append(spec.logicalName);
        sqlAddFile.append("'");
        sqlAddFile.append(", ");
        sqlAddFile.append(lineBreaker);
        sqlAddFile.append("     FILENAME = N'");
        sqlAddFile.append(spec.directory);
        sqlAddFile.append("'");
        sqlAddFile.append(", ");
        sqlAddFile.append(lineBreaker);
        sqlAddFile.append("     SIZE = ");
        // SIZE is always written; if the conversion fails, nothing stands before KB.
        sqlAddFile.append(toKilobytes(spec.fileGroup, spec.sizeUnit));
        sqlAddFile.append("KB");
        // A maxSizeText starting with '-' turns growth off with FILEGROWTH = 0% and adds no
        // MAXSIZE. Otherwise a growthText starting with '-' or '0' means unlimited. For example,
        // fileGroup 10 in kilobytes, growthText -1, maxSizeText 5 and growthPolicy % give SIZE =
        // 10KB, MAXSIZE = UNLIMITED , FILEGROWTH = 5%.
        if(!spec.maxSizeText.startsWith("-"))
        {
            if(spec.growthText.startsWith("-") || spec.growthText.startsWith("0"))
                sqlAddFile.append(", MAXSIZE = UNLIMITED ");
            else
            {
                String newSize = toKilobytes(spec.growthText, spec.sizeUnit);
                sqlAddFile.append(", MAXSIZE = ");
                sqlAddFile.append(newSize);
                sqlAddFile.append("KB");
            }
            sqlAddFile.append(", FILEGROWTH = ");
            sqlAddFile.append(spec.maxSizeText);
            sqlAddFile.append(spec.growthPolicy);
        } else
        {
            sqlAddFile.append(",");
            sqlAddFile.append(lineBreaker);
            sqlAddFile.append(" FILEGROWTH = 0%");
        }
        sqlAddFile.append(" ) ");
        // A null, empty or PRIMARY name leaves out the TO FILEGROUP clause.
        if(spec.name != null && spec.name.length() > 0 && !spec.name.equals("PRIMARY"))
        {
            sqlAddFile.append("TO FILEGROUP ");
            sqlAddFile.append(qualifyName(lQ, rQ, spec.name));
        }
        return sqlAddFile.toString();
    }

    /**
     * Follows the same clause rules as addFileScript, except that no filegroup clause is ever
     * added.
     */
    public static String addLogFileScript(ConnectionProfile profile, DatabaseInfo info, FileSpec spec, String lineBreaker, String lQ, String rQ, boolean isRemote)
    {
        StringBuilder sqlAddLogFile;
        sqlAddLogFile = new StringBuilder();
        sqlAddLogFile.append("ALTER DATABASE ");
        sqlAddLogFile.append(qualifyName(lQ, rQ, info._database));
        sqlAddLogFile.append(" ADD LOG FILE (");
        sqlAddLogFile.append(" NAME = N'");
        sqlAddLogFile.append(spec.logicalName);
        sqlAddLogFile.append("'");
        sqlAddLogFile.append(", ");
        sqlAddLogFile.append(lineBreaker);
        sqlAddLogFile.append("     FILENAME = N'");
        sqlAddLogFile.append(spec.directory + "'");
        sqlAddLogFile.append(", ");
        sqlAddLogFile.append(lineBreaker);
        sqlAddLogFile.append("     SIZE = ");
        sqlAddLogFile.append(toKilobytes(spec.fileGroup, spec.sizeUnit));
        sqlAddLogFile.append("KB");
        if(!spec.maxSizeText.startsWith("-"))
        {
            if(spec.growthText.startsWith("-") || spec.growthText.startsWith("0"))
                sqlAddLogFile.append(", MAXSIZE = UNLIMITED ");
            else
            {
                sqlAddLogFile.append(", MAXSIZE = ");
                sqlAddLogFile.append(toKilobytes(spec.growthText, spec.sizeUnit));
                sqlAddLogFile.append("KB");
            }
            sqlAddLogFile.append(", FILEGROWTH = ");
            sqlAddLogFile.append(spec.maxSizeText);
            sqlAddLogFile.append(spec.growthPolicy);
        } else
        {
            sqlAddLogFile.append(",");
            sqlAddLogFile.append(lineBreaker);
            sqlAddLogFile.append(" FILEGROWTH = 0%");
        }
        sqlAddLogFile.append(" ) ");
        return sqlAddLogFile.toString();
    }

    /**
     * Compares spec[0] with spec[1]: the logical name comes from spec[0], every new value from
     * spec[1], and a clause is added only where TextComparison.differs reports a change. With
     * nothing changed, the result is just the statement with NAME. A null array or null element
     * gives an empty string.
     */
    public static String modifyFileScript(ConnectionProfile profile, DatabaseInfo info, FileSpec spec[], String lineBreaker, String lQ, String rQ, boolean isRemote)
    {
        if(spec == null || spec[0] == null || spec[1] == null)
            return "";
        StringBuilder sqlModifyFile;
        sqlModifyFile = new StringBuilder();
        sqlModifyFile.append("ALTER DATABASE ");
        sqlModifyFile.append(qualifyName(lQ, rQ, info._database));
        sqlModifyFile.append(" MODIFY FILE ( ");
        sqlModifyFile.append("NAME = '" + spec[0].logicalName + "'");
        if(TextComparison.differs(spec[0].fileGroup, spec[1].fileGroup, false))
        {
            sqlModifyFile.append(",");
            sqlModifyFile.append(lineBreaker);
            sqlModifyFile.append(" SIZE = ");
            sqlModifyFile.append(toKilobytes(spec[1].fileGroup, spec[1].sizeUnit));
            sqlModifyFile.append("KB");
        }
        // MAXSIZE is rewritten when growthText or maxSizeText changed, unless the new growthText
        // is exactly 0. A new growthText starting with '-' gives UNLIMITED.
        if((TextComparison.differs(spec[0].growthText, spec[1].growthText, false) || TextComparison.differs(spec[0].maxSizeText, spec[1].maxSizeText, false)) && !spec[1].growthText.equals("0"))
            if(spec[1].growthText.startsWith("-"))
            {
                sqlModifyFile.append(",");
                sqlModifyFile.append(lineBreaker);
                sqlModifyFile.append(" MAXSIZE = UNLIMITED");
            } else
            {
                sqlModifyFile.append(",");
                sqlModifyFile.append(lineBreaker);
                sqlModifyFile.append(" MAXSIZE = ");
                sqlModifyFile.append(toKilobytes(spec[1].growthText, spec[1].sizeUnit));
                sqlModifyFile.append("KB");
            }
        if(TextComparison.differs(spec[0].maxSizeText, spec[1].maxSizeText, false) || TextComparison.differs(spec[0].growthPolicy, spec[1].growthPolicy, false))
        {
            // A new maxSizeText starting with '-' sets FILEGROWTH = 0%; otherwise it is joined
            // with growthPolicy, so 10 and % give FILEGROWTH = 10%.
            if(spec[1].maxSizeText.startsWith("-"))
            {
                sqlModifyFile.append(",");
                sqlModifyFile.append(lineBreaker);
                sqlModifyFile.append(" FILEGROWTH = 0%");
            } else
            {
                sqlModifyFile.append(",");
                sqlModifyFile.append(lineBreaker);
                sqlModifyFile.append(" FILEGROWTH = " + spec[1].maxSizeText + spec[1].growthPolicy);
            }
        }
        sqlModifyFile.append(" )");
        return sqlModifyFile.toString();
    }

    public static String removeFileScript(ConnectionProfile profile, DatabaseInfo info, FileSpec spec, String lineBreaker, String lQ, String rQ, boolean isRemote)
    {
        StringBuilder sqlRemoveFile = new StringBuilder();
        sqlRemoveFile.append("ALTER DATABASE ");
        sqlRemoveFile.append(qualifyName(lQ, rQ, info._database));
        sqlRemoveFile.append(" REMOVE FILE ");
        // The logical file name is wrapped in the same delimiters as the database name.
        sqlRemoveFile.append(qualifyName(lQ, rQ, spec.logicalName));
        return sqlRemoveFile.toString();
    }

    public static String addFileGroupScript(ConnectionProfile profile, DatabaseInfo info, String newName, String oldName, String lQ, String rQ, boolean isRemote)
    {
        StringBuilder sqlAddFileGroup;
        sqlAddFileGroup = new StringBuilder();
        sqlAddFileGroup.append("ALTER DATABASE ");
        sqlAddFileGroup.append(qualifyName(lQ, rQ, info._database));
        sqlAddFileGroup.append(" ADD FILEGROUP ");
        sqlAddFileGroup.append(qualifyName(lQ, rQ, newName));
        return sqlAddFileGroup.toString();
    }

    public static String removeFileGroupScript(ConnectionProfile profile, DatabaseInfo info, String newName, String oldName, String lQ, String rQ, boolean isRemote)
    {
        StringBuilder sqlRemoveFileGroup;
        sqlRemoveFileGroup = new StringBuilder();
        sqlRemoveFileGroup.append("ALTER DATABASE ");
        sqlRemoveFileGroup.append(qualifyName(lQ, rQ, info._database));
        sqlRemoveFileGroup.append(" REMOVE FILEGROUP ");
        // Same shape as addFileGroupScript, with REMOVE in place of ADD; both use newName.
        sqlRemoveFileGroup.append(qualifyName(lQ, rQ, newName));
        return sqlRemoveFileGroup.toString();
    }

    /**
     * Concatenates the delimiters around name and changes nothing else; [ and ] around sales give
     * [sales].
     */
    private static String qualifyName(String lQ, String rQ, String name)
    {
        StringBuilder sqlName = new StringBuilder();
        sqlName.append(lQ);
        sqlName.append(name);
        sqlName.append(rQ);
        return sqlName.toString();
    }

}
