/*
 * An immutable pair of the hint title and message shown for a locked product.
 */
package app.support;

public class LockTableEntry {
    private final String hintTitle;
    private final String hintMessage;

    public LockTableEntry(String hintTitle, String hintMessage) {
        this.hintTitle = hintTitle;
        this.hintMessage = hintMessage;
    }

    public String getHintTitle() {
        return hintTitle;
    }

    public String getHintMessage() {
        return hintMessage;
    }
}
