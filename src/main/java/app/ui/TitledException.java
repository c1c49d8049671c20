package app.ui;

/**
 * A checked exception that carries a title alongside its message; the title is "" unless a
 * constructor or setTitle provides one.
 */
public class TitledException extends Exception {

    private String title = "";

    public TitledException(String m) {
        super(m);
    }

    public TitledException(String m, String title) {
        super(m);
        setTitle(title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
