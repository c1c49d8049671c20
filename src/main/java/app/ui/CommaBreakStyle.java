package app.ui;

/**
 * obican stil (da li treba prelomiti red posle zareza ili pre njega)
 */
public class CommaBreakStyle extends SqlFormatNode {

    /**
     * Preuzmi podesavanja preloma reda oko zareza
     *
     * @param settings podesavanja formatiranja
     */
    @Override
    public void inheritCase(FormatOptions settings) {
        // Runs first so the two comma settings below are applied last and win.
        super.inheritCase(settings);
        this.setNewlineBefore(settings.isBreakBeforeComma());
        this.setNewlineAfter(settings.isBreakAfterComma());
    }
}
