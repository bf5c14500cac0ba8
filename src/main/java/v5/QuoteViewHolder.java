/*
 * Builds the quotes page's empty containers, loads the quotes into the shared AppState.quotes on
 * first use and wires the four buttons. The shown quote is known only by the index kept in
 * DockBuilder.prefs, so move, share and copy all read that index rather than the views. move fills
 * the text, author and portrait views only once the page has placed them, each one layout deep in
 * its container.
 */
package v5;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.hitech.stunninglauncher.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.clock.DockBuilder;
import app.clock.QuoteFragment;
import y6.AppState;

/**
 * The containers of the quotes page, shared by every build of it, and what its buttons do: next
 * and previous step through AppState.quotes (wrapping at both ends), share and copy hand on the
 * shown quote. The quotes come from res/raw/quotes.txt, one "author|text" a line.
 */
public final class QuoteViewHolder {
    public final Context context;
    public final RelativeLayout quotesFullScreenBV;
    public final RelativeLayout quoteHeadingBV;
    public final RelativeLayout authorImageBV;
    public final RelativeLayout quoteDataBV;
    public final RelativeLayout authorNameBV;
    public final RelativeLayout shareButtonBV;
    public final RelativeLayout copyButtonBV;
    public final RelativeLayout previousButtonBV;
    public final RelativeLayout nextButtonBV;

    public QuoteViewHolder(Context context) {
        this.context = context;
        // Loaded only while the shared list is empty, so later builds reuse it instead of
        // appending a second copy.
        if (AppState.quotes.isEmpty()) {
            loadQuotes();
        }
        quotesFullScreenBV = new RelativeLayout(context);
        // Each addBox appends its box to the root in turn, so this order is also the drawing
        // order, with the next button drawn last.
        quoteHeadingBV = addBox();
        authorImageBV = addBox();
        quoteDataBV = addBox();
        authorNameBV = addBox();
        shareButtonBV = addBox();
        copyButtonBV = addBox();
        previousButtonBV = addBox();
        nextButtonBV = addBox();
        previousButtonBV.setOnClickListener(v -> move(-1));
        nextButtonBV.setOnClickListener(v -> move(1));
        // Sends the shown quote through a chooser. FLAG_ACTIVITY_NEW_TASK lets the start succeed
        // even when the context is not an activity.
        shareButtonBV.setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shownText());
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        // Copies the same text as share, under the quotes string as the clip's label.
        copyButtonBV.setOnClickListener(v -> ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(context.getString(R.string.quotes), shownText())));
    }

    public final RelativeLayout addBox() {
        RelativeLayout box = new RelativeLayout(context);
        quotesFullScreenBV.addView(box);
        return box;
    }

    public final void loadQuotes() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.quotes), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int bar = line.indexOf('|');
                // bar > 0 skips lines with no bar and lines that start with one, which would have
                // an empty author. Only the first bar splits the line, so the text may contain
                // more bars.
                if (bar > 0) {
                    AppState.quotes.add(new Quote(line.substring(0, bar).trim(), line.substring(bar + 1).trim()));
                }
            }
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so the holder's construction fails.
            throw new IllegalStateException(e);
        }
    }

    /** The quote and its author, as share and copy give them. */
    public final String shownText() {
        // Relies on the stored index lying within the loaded list.
        Quote quote = (Quote) AppState.quotes.get(DockBuilder.prefs.getQuoteIndex());
        return quote.text + " - " + quote.author;
    }

    /** Stores the index step places on (wrapping) and shows that quote in the page's views. */
    public final void move(int step) {
        int count = AppState.quotes.size();
        // Adding count before the second modulo keeps the result non-negative. With 10 quotes,
        // index 0 and step -1 give (-1 % 10 + 10) % 10 = 9, and index 9 with step 1 gives 0. With
        // no quotes, count is 0 and the modulo throws ArithmeticException.
        int index = ((DockBuilder.prefs.getQuoteIndex() + step) % count + count) % count;
        // Stored before the views are touched, so the index advances even while the views are not
        // yet placed.
        DockBuilder.prefs.setQuoteIndex(index);
        Quote quote = (Quote) AppState.quotes.get(index);
        // The page puts each view one layout down in its container.
        if (quoteDataBV.getChildCount() > 0) {
            ((TextView) ((ViewGroup) quoteDataBV.getChildAt(0)).getChildAt(0)).setText(quote.text);
            ((TextView) ((ViewGroup) authorNameBV.getChildAt(0)).getChildAt(0)).setText(quote.author);
            // Only quoteDataBV is checked, so the author name and image containers must be filled
            // at the same time as it.
            QuoteFragment.showPortrait((ImageView) ((ViewGroup) authorImageBV.getChildAt(0)).getChildAt(0), quote.author);
        }
    }

    public final RelativeLayout getQuotesFullScreenBV() {
        return quotesFullScreenBV;
    }

    public final RelativeLayout getQuoteHeadingBV() {
        return quoteHeadingBV;
    }

    public final RelativeLayout getAuthorImageBV() {
        return authorImageBV;
    }

    public final RelativeLayout getQuoteDataBV() {
        return quoteDataBV;
    }

    public final RelativeLayout getAuthorNameBV() {
        return authorNameBV;
    }

    public final RelativeLayout getShareButtonBV() {
        return shareButtonBV;
    }

    public final RelativeLayout getCopyButtonBV() {
        return copyButtonBV;
    }

    public final RelativeLayout getPreviousButtonBV() {
        return previousButtonBV;
    }

    public final RelativeLayout getNextButtonBV() {
        return nextButtonBV;
    }
}
