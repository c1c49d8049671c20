package app.ui;

import java.util.ArrayList;

public class ValidationException extends Exception {

    private ArrayList<String> list;

    public ValidationException() {
        list = new ArrayList<String>();
    }

    public void add(String s) {
        list.add(s);
    }

    public String[] getMessages() {
        return list.toArray(new String[list.size()]);
    }

    public String formatBullets() {
        StringBuilder buf = new StringBuilder();
        for (String s : list) {
            buf.append("- ");
            buf.append(s);
            buf.append("\n");
        }
        return buf.toString();
    }

    public boolean hasMessages() {
        return (list.size() > 0);
    }

    public String formatComments() {

        StringBuilder buf = new StringBuilder();

        for (String s : list) {
            buf.append("/* ");
            buf.append(s);
            buf.append(" */\n");
        }

        return buf.toString();

    }

}
