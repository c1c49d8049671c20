/*
 * Mutable pair of a name and a decimal amount, exposed as public fields.
 */
package app.ui;

import java.math.BigDecimal;

public class NamedDecimal {

	public String name;
	public BigDecimal amount;
	
	public NamedDecimal() {
	}
	
	public NamedDecimal(String n, BigDecimal a) {
		this.name = n;
		this.amount = a;
	}
}
