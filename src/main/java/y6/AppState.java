package y6;

import java.util.ArrayList;
import java.util.List;

/** Data shared by the pages. */
public final class AppState {
    /** v5.Quote entries, loaded from res/raw by the quotes page. */
    public static List quotes = new ArrayList();
    /** Notes, each a {title, description} pair. */
    public static List notes = new ArrayList();
}
