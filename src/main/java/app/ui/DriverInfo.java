/*
 * Holds a JDBC driver, its class and class name; toString shows the name and the driver.
 */
package app.ui;

import java.sql.Driver;

class DriverInfo {
	Driver driver;
	Class driverClass;
	String driverClassName;

	@Override
    public String toString() {
		return "driver[className=" +
				driverClassName +
				"," +
				driver +
				"]";
	}
}
