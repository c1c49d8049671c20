package app.ui;

/**
 * Single-method callback that receives a LineRange.
 */
public interface ResultListener {
   void onLineRange(LineRange lineRange);
}
