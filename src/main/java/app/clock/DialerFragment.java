/*
 * Builds a dialer screen in code, sized from the launcher's screen width and height, spacing,
 * theme color and typeface, all read again on each build. The top strip is a ShapeView that holds
 * a read-only text field and a delete icon. Below it, a twelve-key pad sits on a three-column
 * grid. A call button sits near the bottom, centred. Each key and the call button hand their
 * clicks to NavigateClickListener instances, and the delete icon hands its clicks to a
 * DeleteClickListener that holds this fragment. Every ShapeView and RoundedLabelView built here is
 * registered with the launcher's view registry.
 */
package app.clock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import actions.DeleteClickListener;
import app.dial.RoundedLabelView;
import app.dial.ShapeView;
import app.icons.LayoutUtils;
import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;
import listeners.NavigateClickListener;
import y6.LabelUtils;

public class DialerFragment extends Fragment {

    /**
     * Set in onCreateView before any key is made, because makeKey copies it into each key label.
     * Calling makeKey before that would give the labels a null typeface.
     */
    public Typeface typeface;
    public Context context;
    /**
     * Theme color string, read by makeKey as well. It must be set before the keys are built.
     */
    public String keyColor;
    /**
     * Static, so it holds the field from the most recent layout build; each call of onCreateView replaces it.
     */
    public static EditText inputField;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public DialerFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Launcher launcher = Launcher.instance;
        int w = launcher.screenWidth;
        // Every width derives from mainW, five sixths of the screen width in integer math: for
        // 1080 px, 1080 - 180 = 900.
        int mainW = w-w/6;
        int h = launcher.screenHeight;
        int margin = Launcher.instance.spacing;
        keyColor = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.getTypeface();

        context = getContext();
        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(mainW, h));
        rl.setBackgroundColor(Color.TRANSPARENT);
        rl.setOnLongClickListener(new ActionLongClickListener(0));

        int size = mainW;

        // size1 is the strip width and size2 its height. With mainW 900 and spacing 10, size1 is
        // 890 and size2 is 150.
        int size1 = size - margin;
        int size2 = size / 6;


        // The text field takes three quarters of the strip less one spacing: 890*3/4 - 10 = 657.
        int fieldWidth = size1*3/4 - Launcher.instance.spacing;

        Context dialerContext = context;
        int bgR = size1;
        int bgP = size2;

        RelativeLayout r1 = new RelativeLayout(dialerContext);
        LayoutUtils.setSize(bgR,bgP,r1);
        r1.setX(0);
        r1.setY(margin*8);
        r1.setBackgroundColor(Color.TRANSPARENT);

        ShapeView outerBg = new ShapeView(dialerContext,keyColor, bgR, bgP);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bgR, bgP);
        outerBg.setLayoutParams(layoutParams);
        outerBg.setBackgroundColor(Color.TRANSPARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);

        Launcher.viewRegistry.register(outerBg);


        r1.addView(outerBg);

        // Each build replaces the static reference, so it points at the field from the latest
        // layout.
        inputField = new EditText(dialerContext);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(fieldWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        inputField.setLayoutParams(params4);
        inputField.setPadding(fieldWidth/6,0,0,0);
        params4.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        inputField.setX(0);
        inputField.setText("");
        inputField.setMaxLines(1);
        inputField.setEllipsize(TextUtils.TruncateAt.END);


        inputField.setClickable(true);
        // Disabled, so the user cannot type into it. The length filter cuts any text past 12
        // characters, including text set by code.
        inputField.setEnabled(false);
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        inputField.setCursorVisible(true);

        inputField.setTextColor(Color.WHITE);
        inputField.setGravity(Gravity.END | Gravity.RIGHT);
        inputField.setBackgroundColor(Color.TRANSPARENT);
        LabelUtils.styleText(inputField,size1/70, size1/50,"ffffff",typeface,Typeface.NORMAL);

        outerBg.addView(inputField);


        inputField.setOnFocusChangeListener(new EmptyFocusListener());

        ImageView img = new ImageView(dialerContext);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(size1/7, size1/7);
        img.setLayoutParams(layoutParams2);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        // Places the delete icon in the last fifth of the strip: 890 - 178 = 712, with a width of
        // 890/7 = 127.
        img.setX(size1-size1/5);
        img.setBackgroundColor(Color.TRANSPARENT);
        img.setImageResource(R.drawable.cancel_image_icon);
        outerBg.addView(img);
        img.setOnClickListener(new DeleteClickListener(this,19));
        img.setOnLongClickListener(new ActionLongClickListener(1));

        rl.addView(r1);

        int ks2 = mainW;
        // The keypad panel starts h/6 + h/20 down: for 1920 px, 320 + 96 = 416.
        int y = h/6+h/20;
        int keySize = ks2/4;
        // With mainW 900, keys are 225 square. The middle column starts at 337, so its centre,
        // 449, lies near mainW/2. The right column starts at 675 - 2*spacing.
        int gap = ks2*3/8;

        RelativeLayout panel = new RelativeLayout(context);
        // The panel is mainW + size2 tall: 900 + 150 = 1050.
        LayoutUtils.setSize(mainW,mainW+size2,panel);
        panel.setY(y);
        panel.setBackgroundColor(Color.TRANSPARENT);

        // 1
        RelativeLayout b1 = makeKey(keySize, margin*2, margin, context, "1");
        // Row tops are spacing, 2*spacing+keySize, 3*spacing+mainW/2 and 4*spacing+3*mainW/4. With
        // spacing 10 these are 10, 245, 480 and 715, so 225-pixel keys leave one spacing between
        // rows.
        panel.addView(b1);

        // 2
        RelativeLayout b2 = makeKey(keySize, gap, margin, context, "2");
        panel.addView(b2);

        // 3
        RelativeLayout b3 = makeKey(keySize, ks2*3/4-margin*2, margin, context, "3");
        panel.addView(b3);

        // 4
        RelativeLayout b4 = makeKey(keySize, margin*2, margin*2+keySize, context, "4");
        panel.addView(b4);

        // 5
        RelativeLayout b5 = makeKey(keySize, gap, margin*2+keySize, context, "5");
        panel.addView(b5);

        // 6
        RelativeLayout b6 = makeKey(keySize, ks2*3/4-margin*2, margin*2+keySize, context, "6");
        panel.addView(b6);

        // 7
        RelativeLayout b7 = makeKey(keySize, margin*2, margin*3+mainW/2, context, "7");
        panel.addView(b7);

        // 8
        RelativeLayout b8 = makeKey(keySize, gap, margin*3+mainW/2, context, "8");
        panel.addView(b8);

        // 9
        RelativeLayout b9 = makeKey(keySize, ks2*3/4-margin*2, margin*3+mainW/2, context, "9");
        panel.addView(b9);

        // 0
        RelativeLayout b10 = makeKey(keySize, gap, margin*4+ks2*3/4, context, "0");
        // The bottom row holds "*" on the left, "0" in the middle and "#" on the right.
        panel.addView(b10);


        // *
        RelativeLayout b12 = makeKey(keySize, margin*2, margin*4+ks2*3/4,  context, "*");
        panel.addView(b12);


        // #
        RelativeLayout b11 = makeKey(keySize, ks2*3/4-margin*2, margin*4+ks2*3/4,  context, "#");
        panel.addView(b11);

        rl.addView(panel);


        Context mcontext = context;
        // The call button's top is h*5/7 + h/10: for 1920 px, 1371 + 192 = 1563. It is a keySize
        // square centred horizontally in the root layout.
        int newY = h*5/7+h/10;
        // The inner padding is a sixth of the key: 225/6 = 37.
        int pad = keySize/6;


        RelativeLayout r = new RelativeLayout(mcontext);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(keySize, keySize);
        r.setLayoutParams(p);
        r.setY(newY);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);

        ShapeView outerBg2 = new ShapeView(mcontext,keySize, keySize, keyColor);
        p = new RelativeLayout.LayoutParams(keySize, keySize);
        outerBg2.setLayoutParams(p);
        outerBg2.setBackgroundColor(Color.TRANSPARENT);
        outerBg2.setPadding(pad,pad,pad,pad);
        p.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);

        Launcher.viewRegistry.register(outerBg2);


        r.addView(outerBg2);

        ImageView img2 = new ImageView(mcontext);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(keySize/2, keySize/2);
        img2.setLayoutParams(layoutParams3);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        img2.setBackgroundColor(Color.TRANSPARENT);
        img2.setImageResource(R.drawable.phone);
        outerBg2.addView(img2);
        // The click listener sits on the outer holder, not on the shape or the icon inside it.
        r.setOnClickListener(new NavigateClickListener(8,this,mcontext));

        rl.addView(r);


        return rl;
    }


    /**
     * Builds one key: a transparent size-square holder placed at (x, y) in the panel, with a
     * RoundedLabelView centred in it that shows text. Clicking the holder passes the caption to a
     * NavigateClickListener with code 9.
     */
    public final RelativeLayout makeKey(int size, int x, int y, Context c, String text){

        RelativeLayout homeApp1 = new RelativeLayout(c);
        LayoutUtils.setSize(size,size,homeApp1);
        homeApp1.setX(x);
        homeApp1.setY(y);
        homeApp1.setBackgroundColor(Color.TRANSPARENT);

        RoundedLabelView outerBg = new RoundedLabelView(c);
        outerBg.attached = false;
        outerBg.caption = text;
        outerBg.typeface = typeface;
        // When size is 0, the label's width, height, padding, stroke, color, path and paint are
        // left unset. For size 225, the padding is 22 and the stroke is 22/4 = 5.
        if (size != 0) {
            outerBg.width = size;
            outerBg.height = size;
            outerBg.padding = size / 10;
            outerBg.strokeWidth = outerBg.padding / 4;
            outerBg.colorHex = keyColor;
            outerBg.path = new Path();
            outerBg.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        outerBg.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        outerBg.setBackgroundColor(Color.TRANSPARENT);
        // Registered like the other shapes, so the registry holds one entry per key.
        Launcher.viewRegistry.register(outerBg);

        homeApp1.addView(outerBg);
        homeApp1.setOnClickListener(new NavigateClickListener(9,this,text));

        return homeApp1;
    }

}
