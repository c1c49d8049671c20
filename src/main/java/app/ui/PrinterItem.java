package app.ui;

import javax.print.PrintService;

/**
 * Wraps a PrintService so that it is shown by its name.
 */
public class PrinterItem {
	/**
	 * toString returns the service name, so a list of these shows printer names.
	 */
	public final PrintService printService;

	public PrinterItem(PrintService printService) {
		this.printService = printService;
	}

	/**
	 * Provide the string representation of the object, that is the name of the
	 * print service.
	 */
	@Override
	public String toString() {
		return printService.getName();
	}
}
