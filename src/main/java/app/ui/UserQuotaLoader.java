/*
 * Reads tablespace quotas for one user from the Oracle DBA_TS_QUOTAS view and returns them as
 * ColumnSpec records. For a non-Oracle profile it returns an empty list and runs no query. An
 * SQLException is logged through the inherited manager, and the rows already read are still
 * returned.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Ucitac kvote korisnika
 */
public class UserQuotaLoader extends ManagerHolder {
    /**
     * Dobavljanje kvote korisnika
     *
     * @param profile    profil konekcije
     * @param connection konekcija
     * @param userName   korisnik
     * @return lista kvota
     */
    public static ArrayList loadUserQuotas(ConnectionProfile profile, Connection connection, String userName) {
        ArrayList quotas = new ArrayList();
        if (profile.isOracle()) {
            PreparedStatement statement = null;
            ResultSet resultSet = null;

            try {
                String sql = new StringBuilder(
                        "SELECT TABLESPACE_NAME, USERNAME, BYTES, MAX_BYTES, BLOCKS, MAX_BLOCKS ").append("FROM DBA_TS_QUOTAS WHERE USERNAME = ?")
                        .toString();
                statement = connection.prepareStatement(sql);
                // The name goes in as a bound parameter rather than being concatenated, so it is
                // compared as a value against USERNAME.
                statement.setString(1, userName);
                resultSet = statement.executeQuery();

                while (resultSet.next()) {
                    String tablespace = resultSet.getString(1);
                    String user = resultSet.getString(2);
                    BigDecimal bytes = resultSet.getBigDecimal(3);
                    BigDecimal maxBytes = resultSet.getBigDecimal(4);
                    // Only the first four columns are used, and BLOCKS and MAX_BLOCKS are left
                    // unread. The constructor takes the user before the tablespace, the reverse of
                    // the query's column order.
                    quotas.add(new ColumnSpec(user, tablespace, bytes, maxBytes));
                }
            } catch (SQLException e) {
                manager.logError(e);
            } finally {
                // The result set is closed before its statement, on both the success and failure
                // paths.
                GuiUtils.close(resultSet);
                GuiUtils.close(statement);
            }
        }

        return quotas;
    }
}
