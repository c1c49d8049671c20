/*
 * Filter deciding which ProxySetting values it accepts and whether it can close.
 */
package app.ui;

public interface ProxyFilter
{
	public boolean canClose();
	public boolean accepts( ProxySetting ps );
}
