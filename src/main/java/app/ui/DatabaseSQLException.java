package app.ui;

import java.sql.SQLException;

/**
 * SQLException subtype. Each constructor passes its arguments unchanged to the matching
 * SQLException constructor.
 */
public class DatabaseSQLException extends SQLException {

    public DatabaseSQLException() {
        super();
    }
            
    public DatabaseSQLException(String reason) {
        super(reason);
    }
    
    public DatabaseSQLException(String reason, String SQLState) {
        super(reason, SQLState);
    }
    
    public DatabaseSQLException(String reason, String SQLState, int vendorCode) {
        super(reason, SQLState, vendorCode);
    }

}
