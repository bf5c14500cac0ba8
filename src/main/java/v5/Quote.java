/*
 * An immutable pair of author and text, read from the quotes resource and held in AppState.quotes.
 */
package v5;

/** One quote of the quotes page: its text and its author. */
public final class Quote {
    public final String author;
    public final String text;

    public Quote(String author, String text) {
        this.author = author;
        this.text = text;
    }
}
