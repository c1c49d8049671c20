/*
 * Runnable that, when run, moves the target Slider's caret to the location given at construction.
 */
package app.ui;

class CaretMoveTask implements Runnable {

    final int location;
    final Slider target;

    CaretMoveTask(Slider target, int location) {
        this.target = target;
        this.location = location;
    }
    
    @Override
    public void run() {
        target.moveCaretTo(location);
    }
    
}
