/*
 * Callback interface receiving one untyped result through onResult.
 */
package app.ui;

public interface ResultCallback2 {

  void onResult(Object result);

}
