/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.torsalor.debugger.mssql.impl;

class Placeholder {

}
