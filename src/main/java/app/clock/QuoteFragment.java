/*
 * Builds the quote page as a transparent RelativeLayout holding a stroked frame and a set of
 * containers taken from DockBuilder.sharedPageViews.viewHolder. Those containers outlive any one
 * call, so each is either detached from its old parent or emptied, then resized, repositioned and
 * refilled with new children. The quote shown is chosen by the index that DockBuilder.prefs
 * returns, looked up in AppState.quotes; its text, author name and author portrait all come from
 * that one entry. Sizes come from Launcher.instance screen metrics, partly from a page width
 * reduced by a sixth and partly from the full screen width. showPortrait picks the portrait
 * drawable from the author name and is static, so it needs no fragment instance.
 */
package app.clock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;

import app.dial.PathLabelView;
import app.dial.StrokeIconView;

import t6.TitleView;

import v5.Quote;

import app.dial.ShapeView;

import y6.AppState;
import y6.LabelUtils;

/**
 * Shows the quote at the saved index from AppState.quotes. It reuses the containers held by
 * QuoteViewHolder and rebuilds their contents on every call to onCreateView.
 */
public class QuoteFragment extends Fragment {
    /**
     * These fields are all reassigned at the start of each onCreateView, so they hold the values
     * from the most recent build.
     */
    public Typeface typeface;
    public Context context;
    public int screenWidth;
    public int screenHeight;
    public int padding;
    public String colorHex;
    public int quoteIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The page uses five sixths of the screen width, for example 1080 - 1080/6 = 900.
        screenWidth = Launcher.instance.screenWidth - Launcher.instance.screenWidth / 6;
        screenHeight = Launcher.instance.screenHeight;
        padding= Launcher.instance.defaultPadding;
        colorHex = Launcher.instance.getThemeColor();
        context = getContext();
        typeface = Launcher.instance.getTypeface();
        // Read here for the portrait lookup and read again before the quote text and the author
        // name are set, so each of those reads uses the index current at that point.
        quoteIndex = DockBuilder.prefs.getQuoteIndex();
        RelativeLayout fragmentLayout = new RelativeLayout(context);
        fragmentLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        fragmentLayout.setBackgroundColor(Color.TRANSPARENT);
        fragmentLayout.setOnLongClickListener(new LaunchLongClickListener(2));

        // Frame width is four fifths plus one tenth of the page width: with 900 that is 720 + 90 =
        // 810.
        int quotesWidth = screenWidth * 4 / 5;
        quotesWidth += screenWidth / 10;
        // Frame height is three fifths of the screen height less a sixtieth, for example 1920
        // gives 1152 - 32 = 1120.
        int quotesHeight = screenHeight * 3 / 5 - screenHeight / 60;
        StrokeIconView quotesStrokeView = new StrokeIconView(context);
        quotesStrokeView.init(quotesWidth, quotesHeight, colorHex);
        RelativeLayout.LayoutParams quotesStrokeViewParam = new RelativeLayout.LayoutParams(quotesWidth, quotesHeight);
        quotesStrokeView.setLayoutParams(quotesStrokeViewParam);
        quotesStrokeView.setVisibility(View.VISIBLE);
        quotesStrokeView.setBackgroundColor(Color.TRANSPARENT);
        quotesStrokeViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.viewRegistry.register(quotesStrokeView);
        fragmentLayout.addView(quotesStrokeView);

        // The same holder view is reused on every build, so it may still be attached to the layout
        // from an earlier call.
        View quotesFullScreenBV = DockBuilder.sharedPageViews.viewHolder.getQuotesFullScreenBV();
        RelativeLayout.LayoutParams quotesFullScreenBVParam = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        quotesFullScreenBV.setLayoutParams(quotesFullScreenBVParam);
        // A view can have only one parent, and addView throws IllegalStateException if it already
        // has one, so it is detached first.
        if(DockBuilder.sharedPageViews.viewHolder.getQuotesFullScreenBV().getParent()!=null) {
            ((ViewGroup) DockBuilder.sharedPageViews.viewHolder.getQuotesFullScreenBV().getParent()).removeView(DockBuilder.sharedPageViews.viewHolder.getQuotesFullScreenBV());
        }
        fragmentLayout.addView(quotesFullScreenBV);

        RelativeLayout quoteHeadingBV = DockBuilder.sharedPageViews.viewHolder.getQuoteHeadingBV();
        RelativeLayout.LayoutParams upperBVParam = new RelativeLayout.LayoutParams(screenWidth * 2 / 3, screenHeight / 12);
        quoteHeadingBV.setLayoutParams(upperBVParam);
        upperBVParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The vertical offset is derived from the width, not the height: 900 * 2 / 3 / 5 = 120.
        quoteHeadingBV.setY(screenWidth * 2 / 3 / 5);
        // This container, and the button containers below, are kept by the holder across calls,
        // so each is emptied before it is filled.
        quoteHeadingBV.removeAllViews();
        
        TitleView headingTextView = new TitleView(screenWidth / 2 + screenWidth / 10, screenHeight / 10, 1, context, typeface);
        RelativeLayout.LayoutParams headingTextViewParam = new RelativeLayout.LayoutParams(screenWidth / 2 + screenWidth / 10, screenHeight / 10);
        headingTextView.setLayoutParams(headingTextViewParam);
        headingTextView.setBackgroundColor(Color.TRANSPARENT);
        headingTextViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Launcher.viewRegistry.register(headingTextView);
        quoteHeadingBV.addView(headingTextView);

        // Emptied before its params are replaced, so the new headingLayout is its only child.
        DockBuilder.sharedPageViews.viewHolder.getAuthorImageBV().removeAllViews();
        RelativeLayout quoteAuthorImageBV = DockBuilder.sharedPageViews.viewHolder.getAuthorImageBV();
        // A square a quarter of the frame width, for example 810 / 4 = 202.
        RelativeLayout.LayoutParams quoteAuthorImageBVParam = new RelativeLayout.LayoutParams(quotesWidth / 4, quotesWidth / 4);
        quoteAuthorImageBV.setLayoutParams(quoteAuthorImageBVParam);
        quoteAuthorImageBVParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        quoteAuthorImageBV.setBackgroundColor(Color.TRANSPARENT);
        // Negative Y lifts the portrait from the centre toward the top of the frame: with height
        // 1120 it moves up by 560 - 140 = 420.
        quoteAuthorImageBV.setY(-(quotesHeight / 2 - quotesHeight / 8));

        RelativeLayout headingLayout = new RelativeLayout(context);
        headingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        quoteAuthorImageBV.addView(headingLayout);

        ImageView headingImageView = new ImageView(context);
        RelativeLayout.LayoutParams headingImageViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        headingImageViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        headingImageView.setLayoutParams(headingImageViewParam);
        headingImageView.setPadding(Launcher.instance.defaultPadding,Launcher.instance.defaultPadding,Launcher.instance.defaultPadding,Launcher.instance.defaultPadding);
        headingLayout.addView(headingImageView);
        // Portrait of the quote's author, with a generic icon for anyone not listed
        showPortrait(headingImageView, ((Quote)AppState.quotes.get(quoteIndex)).author);

        DockBuilder.sharedPageViews.viewHolder.getQuoteDataBV().removeAllViews();
        RelativeLayout dataBV = DockBuilder.sharedPageViews.viewHolder.getQuoteDataBV();
        // The quote text block spans four fifths of the frame width and grows in height to fit the
        // text.
        RelativeLayout.LayoutParams dataBVParam = new RelativeLayout.LayoutParams(quotesWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        dataBV.setLayoutParams(dataBVParam);
        // Shifted up by a fifteenth of the frame height, for example 1120 / 15 = 74, so it sits
        // slightly above centre.
        dataBV.setY(-quotesHeight / 15);
        // An alpha byte of 00 makes the colour fully transparent whatever the theme colour is.
        // Color.parseColor only accepts this if colorHex has six hex digits, so that "#00" +
        // colorHex forms #AARRGGBB; otherwise it throws IllegalArgumentException.
        dataBV.setBackgroundColor(Color.parseColor("#00" + colorHex));
        dataBVParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout dataLayout = new RelativeLayout(context);
        dataLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dataBV.addView(dataLayout);

        TextView quoteTextView = new TextView(context);
        RelativeLayout.LayoutParams quoteTextViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        quoteTextViewParam.setMargins(0,0,0,padding);
        quoteTextViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        quoteTextView.setLayoutParams(quoteTextViewParam);
        quoteTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Quotes longer than five lines are cut off, which keeps the text from running over the
        // author name below it.
        quoteTextView.setMaxLines(5);
        quoteTextView.setBackgroundColor(Color.TRANSPARENT);
        quoteTextView.setTextColor(Color.WHITE);
        quoteTextView.setTypeface(Launcher.instance.getTypeface());
        // Adds 10dp, converted to pixels for the device density, to each line and scales the line
        // height by 0.6.
        quoteTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, context.getResources().getDisplayMetrics()), 0.6f);

        // Fetched again, so the text shown matches the prefs value at this point.
        quoteIndex = DockBuilder.prefs.getQuoteIndex();
        quoteTextView.setText(((Quote)AppState.quotes.get(quoteIndex)).text);
        dataLayout.addView(quoteTextView);

        DockBuilder.sharedPageViews.viewHolder.getAuthorNameBV().removeAllViews();
        RelativeLayout quoteAuthorNameBV = DockBuilder.sharedPageViews.viewHolder.getAuthorNameBV();
        RelativeLayout.LayoutParams quoteAuthorNameBVParam = new RelativeLayout.LayoutParams(quotesWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        quoteAuthorNameBV.setLayoutParams(quoteAuthorNameBVParam);
        quoteAuthorNameBVParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Positive Y moves the author name below the centre: with height 1120 that is 560 - 224 =
        // 336.
        quoteAuthorNameBV.setY(quotesHeight / 2 - quotesHeight / 5);

        RelativeLayout authorLayout = new RelativeLayout(context);
        authorLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        quoteAuthorNameBV.addView(authorLayout);

        TextView quotesAuthorName = new TextView(context);
        RelativeLayout.LayoutParams quotesAuthorNameParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        quotesAuthorNameParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        quotesAuthorName.setGravity(Gravity.END);
        // End gravity right-aligns the name. Integer maths gives asymmetric padding: with padding
        // 10 the left is 30 and the right is 10 * 7 / 2 = 35.
        quotesAuthorName.setPadding(padding * 3, 0, padding * 7/ 2,0);
        quotesAuthorName.setLayoutParams(quotesAuthorNameParam);
        // Read once more, so the author name comes from the same lookup as the text when prefs has
        // not changed in between.
        quoteIndex = DockBuilder.prefs.getQuoteIndex();
        quotesAuthorName.setText(((Quote) AppState.quotes.get(quoteIndex)).author);
        LabelUtils.styleText(quotesAuthorName,10,Launcher.instance.getTextColor(),"ffffff",Launcher.instance.getTypeface(),Typeface.NORMAL);
        authorLayout.addView(quotesAuthorName);

        // The share and copy buttons are squares a seventh of the page width, for example 900 / 7
        // = 128.
        ShapeView shareButton = new ShapeView(context,screenWidth/7,screenWidth/7, colorHex);
        RelativeLayout shareButtonBV = DockBuilder.sharedPageViews.viewHolder.getShareButtonBV();
        RelativeLayout.LayoutParams shareButtonBVParam = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
        shareButtonBV.setLayoutParams(shareButtonBVParam);
        shareButtonBVParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Moved in from the bottom-left corner by a tenth of the page width, for example 90.
        shareButtonBV.setX(screenWidth/10);
        shareButtonBV.removeAllViews();

        RelativeLayout.LayoutParams shareButtonParam = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
        shareButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        shareButton.setLayoutParams(shareButtonParam);
        shareButton.setBackgroundColor(Color.TRANSPARENT);
        shareButtonBV.addView(shareButton);
        Launcher.viewRegistry.register(shareButton);

        ImageView shareIcon = new ImageView(context);
        RelativeLayout.LayoutParams shareIconParam = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
        shareIconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        shareIcon.setLayoutParams(shareIconParam);
        shareIcon.setImageResource(R.drawable.set_share);
        shareIcon.setPadding(padding * 3/2, padding * 3/2, padding * 3/2, padding * 3/2);
        shareButton.addView(shareIcon);

        ShapeView copyButton = new ShapeView(context,screenWidth/7,screenWidth/7, colorHex);
        RelativeLayout copyButtonBV = DockBuilder.sharedPageViews.viewHolder.getCopyButtonBV();
        RelativeLayout.LayoutParams copyButtonBVParam = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
        // Aligned to the bottom-right corner, and the negative X below moves it inward by the same
        // tenth, so it mirrors the share button.
        copyButtonBVParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        copyButtonBVParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        copyButtonBV.setX(-screenWidth/10);
        copyButtonBV.setLayoutParams(copyButtonBVParam);
        copyButtonBV.setBackgroundColor(Color.TRANSPARENT);
        copyButtonBV.removeAllViews();

        RelativeLayout.LayoutParams copyButtonParam = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
        copyButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        copyButton.setLayoutParams(copyButtonParam);
        copyButton.setBackgroundColor(Color.TRANSPARENT);
        copyButtonBV.addView(copyButton);
        Launcher.viewRegistry.register(copyButton);

        ImageView copyIcon = new ImageView(context);
        RelativeLayout.LayoutParams copyIconParam = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
        copyIconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        copyIcon.setLayoutParams(copyIconParam);
        copyIcon.setImageResource(R.drawable.copy);
        copyIcon.setPadding(padding, padding, padding, padding);
        copyButton.addView(copyIcon);

        PathLabelView previousButtonIcon;
        PathLabelView nextButtonIcon;
        // These sizes use the full screen width, not the reduced page width: with 1080 the icon is
        // 360 wide and 270 high.
        int iconHeight = Launcher.instance.screenWidth / 4;
        int iconWidth =  Launcher.instance.screenWidth / 3;
        RelativeLayout previousButtonBV = DockBuilder.sharedPageViews.viewHolder.getPreviousButtonBV();
        RelativeLayout.LayoutParams previousButtonParam = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        previousButtonBV.setLayoutParams(previousButtonParam);
        // Moves the previous button up and to the left by a fifth of the full width, for example
        // 216.
        previousButtonBV.setY(-Launcher.instance.screenWidth / 5);
        previousButtonBV.setX(-Launcher.instance.screenWidth / 5);
        previousButtonBV.setBackgroundColor(Color.parseColor("#00" + colorHex));
        previousButtonParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        previousButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        previousButtonBV.removeAllViews();

        RelativeLayout.LayoutParams previousButtonIconParam = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        // Previous and next icons differ only in the third constructor argument, 2 here and 1 for
        // next.
        previousButtonIcon = new PathLabelView(iconWidth,iconHeight,2, context, typeface);
        previousButtonIcon.setLayoutParams(previousButtonIconParam);
        previousButtonIcon.setBackgroundColor(Color.parseColor("#00" + colorHex));
        Launcher.viewRegistry.register(previousButtonIcon);
        previousButtonBV.addView(previousButtonIcon);

        // The next button shares the previous button's layout params and is offset to the other side
        RelativeLayout nextButtonBV = DockBuilder.sharedPageViews.viewHolder.getNextButtonBV();
        // Both containers now hold the same LayoutParams object, so any later change to
        // previousButtonParam affects both of them.
        nextButtonBV.setLayoutParams(previousButtonParam);
        // These rules go on the shared params object, which already carries them from above.
        previousButtonParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        previousButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        nextButtonBV.setX(Launcher.instance.screenWidth / 5);
        nextButtonBV.setY(-Launcher.instance.screenWidth / 5);
        nextButtonBV.setBackgroundColor(Color.parseColor("#00" + colorHex));
        nextButtonBV.removeAllViews();

        // Given its own params object rather than the shared one, sized like the previous icon.
        nextButtonIcon =  new PathLabelView(iconWidth,iconHeight,1, context, typeface);
        nextButtonIcon.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconHeight));
        nextButtonIcon.setBackgroundColor(Color.parseColor("#00" + colorHex));
        Launcher.viewRegistry.register(nextButtonIcon);
        nextButtonBV.addView(nextButtonIcon);
        // The returned root holds only the frame and the full-screen container directly. The other
        // holder containers are filled and positioned here, but this method does not add them to
        // the root.
        return fragmentLayout;
    }

    /**
     * Portrait of the quote's author, with a generic icon for anyone not listed. The quotes
     * holder calls it too when next or previous changes the quote.
     */
    public static void showPortrait(ImageView headingImageView, String authorName) {
        // Each comparison ignores case and needs the whole name to match, and the first match
        // wins: "buddha" matches, but a name with an extra trailing period does not. A null
        // authorName makes every equalsIgnoreCase return false, so it falls through to the generic
        // icon.
        if("A. P. J. Abdul Kalam".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_apj);
        } else if("William Shakespeare".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_william_shakespeare);
        } else if("Swami Vivekananda".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_swami_vivekanand);
        } else if("Abraham Lincoln".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_abraham_lincoln);
        } else if("Buddha".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_buddha);
        } else if("Nelson Mandela".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_nelson_mandela);
        } else if("Albert Einstein".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_albert_einstein);
        } else if("Aristotle".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_aristotle);
        } else if("Henry Ford".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_henry_ford);
        } else if("Plato".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_plato);
        } else if("Thomas Edison".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_thomas_edison);
        } else if("Oscar Wilde".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_oscar_wilde);
        } else if("Martin Luther King Jr".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_martin_luther);
        } else if("Mahatma Gandhi".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_gandhi);
        } else if("Mother Teresa".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_mother_teresa);
        } else if("Walt Whitman".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_walt_whitman);
        } else if("Stephen King".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_stephen_king);
        } else if("Napoleon Hill".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_napoleon_hill);
        } else if("Jim Rohn".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_jim_rohn);
        } else if("Robert Frost".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_robert_frost);
        } else if("Steve Jobs".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_steve_jobs);
        } else if("Benjamin Franklin".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_benjamin_franklin);
        } else if("Bruce Lee".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_bruce_lee);
        } else if("Elon Musk".equalsIgnoreCase(authorName)){
            headingImageView.setImageResource(R.drawable.quote_elon_musk);
        } else {
            // Used for any author not matched above, including null.
            headingImageView.setImageResource(R.drawable.contacts);
        }
    }

}
