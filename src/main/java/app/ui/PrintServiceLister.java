/*
 * Builds one printer item per print service that can print service-formatted Printable documents,
 * with no further attribute requirements. When no service matches, the lookup yields an empty
 * array, so an empty array is returned.
 */
package app.ui;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;

public class PrintServiceLister {
    public static PrinterItem[] listPrintServices() {
        PrintService[] printServices = PrintServiceLookup
                .lookupPrintServices(DocFlavor.SERVICE_FORMATTED.PRINTABLE,
                        new HashPrintRequestAttributeSet());

        PrinterItem[] printerItems = new PrinterItem[printServices.length];
        for (int i = 0; i < printServices.length; i++) {
            printerItems[i] = new PrinterItem(printServices[i]);
        }
        return printerItems;
    }
}
