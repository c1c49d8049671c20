/*
 * Holds a single final reference to a TextPagePrinter that is set at construction.
 */
package com.torsalor.datastudio.queryanalyzer;

class QueryControllerRef {
    final TextPagePrinter controller;
    
    QueryControllerRef(TextPagePrinter controller) {
        this.controller = controller;
    }
}
