/*
 * Supplies a fixed set of card pages to a ViewPager. Each card is a TextView built when the pager
 * asks for it, added to the container, and removed again when the pager drops it.
 */
package app.animation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The sample pages of the animation page's preview pager: numbered cards outlined in the theme
 * colour, so the chosen effect can be seen moving from one to the next.
 */
public final class EffectPagerAdapter extends PagerAdapter {
    /**
     * The pager never gets more or fewer pages than this.
     */
    public static final int PAGE_COUNT = 3;

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Launcher launcher = Launcher.instance;
        // The theme colour is read when a page is built, so pages that already exist keep their
        // old colour until they are built again.
        int themeColor = Color.parseColor("#" + launcher.getThemeColor());
        TextView page = new TextView(container.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Pages are labelled from 1, so position 0 shows "1".
        page.setText(String.valueOf(position + 1));
        page.setTextSize(48);
        page.setTextColor(themeColor);
        page.setTypeface(launcher.getTypeface());
        page.setGravity(Gravity.CENTER);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.parseColor("#202020"));
        // The stroke grows with the launcher unit: unit 8 gives 3 px, and unit 0 still gives 1 px.
        card.setStroke(launcher.unit / 4 + 1, themeColor);
        card.setCornerRadius(launcher.unit);
        page.setBackground(card);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so an identity
        // comparison is enough.
        return view == object;
    }
}
