/*
 * Callback that receives one value of any type.
 */
package app.ui;

public abstract interface Callback
{
	public abstract void accept(Object value);
}
