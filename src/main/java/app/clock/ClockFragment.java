/*
 * Assembles a screen in code by reading the screen size, spacing unit, accent colour and typeface
 * from Launcher.instance, then stacking views in one transparent RelativeLayout, where later
 * children draw over earlier ones. Two round buttons sit in a shared container added first, and
 * two labels, a dial, a twin-arc ring and a gauge follow on top. Each of these views is passed to
 * Launcher.viewRegistry: the labels, dial and gauge through registerWeatherView, the buttons and
 * ring through register. Three one-second animations sharing one pivot are built and kept in
 * static fields, but nothing here starts them.
 */
package app.clock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;

import app.dial.TwinArcView;
import app.dial.LabelView;
import app.dial.TemperatureDialView;
import app.dial.TemperatureGauge;
import app.dial.CircleIndicatorView;

/**
 * Builds a full-screen transparent layout holding two round buttons, two labels and the stacked
 * dial views. The container, text views and animations are static, so each call to onCreateView replaces the
 * instances every other holder of these fields sees.
 */
public class ClockFragment extends Fragment {
    /**
     * Copied from Launcher.instance at the start of every onCreateView, so they reflect the
     * launcher's values at the time the view was last built.
     */
    public int unit, screenHeight, screenWidth;
    /**
     * Hex colour digits without a leading '#', because every use prefixes them, either with "#00"
     * or inside the dial views.
     */
    public String accentHex;
    public static RelativeLayout container;
    public static TemperatureDialView temperatureDial;
    /**
     * Instance field, unlike the static views, so each fragment keeps its own reload icon.
     */
    public ImageView reloadIcon;
    public static TemperatureGauge temperatureGauge;
    /**
     * The two rotations and the zoom all share the pivot computed in onCreateView, so they turn or
     * grow around the same point.
     */
    public static RotateAnimation spinClockwise;
    public static RotateAnimation spinCounter;
    public static ScaleAnimation zoomAnimation;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Launcher.instance must already be set before onCreateView runs, since every size, colour and
        // typeface here is read from it.
        screenWidth = Launcher.instance.screenWidth;
        screenHeight = Launcher.instance.screenHeight;
        unit = Launcher.instance.unit;
        accentHex = Launcher.instance.getThemeColor();
        Context context = getContext();
        Typeface typeface = Launcher.instance.getTypeface();
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight));
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setOnLongClickListener(new LaunchLongClickListener(3));
        // Inside this method the parameter named container shadows the static field, so the
        // qualifier is what makes these lines write the static field.
        this.container = new RelativeLayout(context);
        this.container.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight));
        this.container.setBackgroundColor(Color.TRANSPARENT);

        CircleIndicatorView settingsButton = new CircleIndicatorView(context,accentHex,screenWidth/8,screenWidth/8);
        settingsButton.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/8,screenWidth/8));
        // "#00" prefix gives a fully transparent background in the accent color
        settingsButton.setBackgroundColor(Color.parseColor("#00"+accentHex));
        // With a 1080x1920 screen this gives x = 540 + 154 = 694 and y = 480 - unit, on a
        // 135-pixel square button.
        settingsButton.setX(screenWidth/2+screenWidth/7);
        settingsButton.setY(screenHeight/4-unit);
        Launcher.viewRegistry.register(settingsButton);

        ImageView settingsIcon = new ImageView(context);
        RelativeLayout.LayoutParams layoutParamsSettingsIcon = new RelativeLayout.LayoutParams(screenWidth/8,screenWidth/8);
        layoutParamsSettingsIcon.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsIcon.setLayoutParams(layoutParamsSettingsIcon);
        settingsIcon.setBackgroundColor(Color.TRANSPARENT);
        settingsIcon.setPadding((2*unit),(2*unit),(2*unit),(2*unit));
        settingsButton.addView(settingsIcon);
        settingsIcon.setImageResource(R.drawable.settings);
        // Loaded and given one repeat, but it is not attached to any view in this method.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.image_click);
        animation.setRepeatCount(1);




        settingsButton.setOnClickListener(new QuoteClickListener(0));


        this.container.addView(settingsButton,0);

        CircleIndicatorView reloadButton = new CircleIndicatorView(context,accentHex,screenWidth/8,screenWidth/8);
        reloadButton.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/8,screenWidth/8));


        reloadButton.setX(screenWidth/20);
        // With a 1080x1920 screen this gives x = 54 and y = 960 + 384 - 3*unit = 1344 - 3*unit,
        // near the lower left.
        reloadButton.setY(screenHeight/2+screenHeight/5-(unit*3));
        reloadButton.setBackgroundColor(Color.parseColor("#00"+accentHex));


        Launcher.viewRegistry.register(reloadButton);



        reloadIcon= new ImageView(context);
        RelativeLayout.LayoutParams layoutParamsIcon = new RelativeLayout.LayoutParams(screenWidth/8,screenWidth/8);
        reloadIcon.setLayoutParams(layoutParamsIcon);
        // The rule still applies after setLayoutParams because the view keeps this same params
        // object and has not been laid out yet.
        layoutParamsIcon.addRule(RelativeLayout.CENTER_IN_PARENT);

        reloadIcon.setImageResource(R.drawable.ic_reload);
        reloadIcon.setBackgroundColor(Color.TRANSPARENT);
        reloadIcon.setColorFilter(Color.WHITE);
        reloadIcon.setPadding(unit,unit, unit, unit);
        reloadButton.addView(reloadIcon);
        Animation animationrotateClock = AnimationUtils.loadAnimation(context, R.anim.image_click);
        animationrotateClock.setRepeatCount(RotateAnimation.INFINITE);

        reloadButton.setOnClickListener(new QuoteClickListener(1));
        // Index 1 is valid only because the settings button was already added at index 0; adding at an
        // index past the child count throws.
        this.container.addView(reloadButton,1);
        // Integer division happens before the float conversion: 1080 and 1920 give pivotX = 540 -
        // 90 = 450 and pivotY = 960.
        float pivotX = screenWidth/2-screenWidth/12;
        float pivotY = screenHeight/2;
        // Runs from 360 to 0 degrees, so it turns counter-clockwise once in one second at constant
        // speed; a repeat count of 0 means a single play.
        spinCounter = new RotateAnimation(360f,0f,pivotX,pivotY);
        spinCounter.setDuration(1000);
        spinCounter.setRepeatCount(0);
        spinCounter.setInterpolator(new LinearInterpolator());
        // Added first, so both buttons lie beneath every view added after it.
        layout.addView(this.container);


        LabelView lblMsg1 = new LabelView(context,screenWidth,screenHeight/15, Launcher.instance.getTypeface(), DockBuilder.prefs,0);
        RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(screenWidth,screenHeight/15);
        lblMsg1.setLayoutParams(layoutParam1);
        layoutParam1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lblMsg1.setBackgroundColor(Color.TRANSPARENT);
        // Pushed down 2*unit from the top, while the second label is pinned to the bottom edge by
        // its rule.
        lblMsg1.setY(unit*2);
        layout.addView(lblMsg1);
        Launcher.viewRegistry.registerWeatherView(lblMsg1);

        LabelView lblMsg11 = new LabelView(context,screenWidth,screenHeight/15, Launcher.instance.getTypeface(),DockBuilder.prefs,1);
        RelativeLayout.LayoutParams layoutParam11 = new RelativeLayout.LayoutParams(screenWidth,screenHeight/15);
        lblMsg11.setLayoutParams(layoutParam11);
        layoutParam11.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lblMsg11.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(lblMsg11);
        Launcher.viewRegistry.registerWeatherView(lblMsg11);

        // Drawn at a width of screenWidth minus a sixth, while its layout params below span the
        // full screen width.
        temperatureDial = new TemperatureDialView(context,accentHex,typeface,screenWidth-screenWidth/6,screenHeight-screenHeight / 4,DockBuilder.prefs);
        RelativeLayout.LayoutParams lpMain = new RelativeLayout.LayoutParams(screenWidth,screenHeight-screenHeight / 4);
        temperatureDial.setLayoutParams(lpMain);
        temperatureDial.setBackgroundColor(Color.TRANSPARENT);
        // Centres the dial vertically: with height 1920 the dial is 1440 tall and y = 960 - 720 =
        // 240.
        temperatureDial.setY(screenHeight/2-(screenHeight-screenHeight/4)/2);
        Launcher.viewRegistry.registerWeatherView(temperatureDial);
        spinClockwise = new RotateAnimation(0f,360f,pivotX,pivotY);
        spinClockwise.setDuration(1000);
        spinClockwise.setRepeatCount(0);
        spinClockwise.setInterpolator(new LinearInterpolator());

        layout.addView(temperatureDial);


        int gaugeWidth = screenWidth-screenWidth/6;
        int gaugeHeight = screenHeight-screenHeight / 4;
        TwinArcView twinArcView = new TwinArcView(context);
        // Default colour, kept only if both sizes below are zero; otherwise the accent replaces
        // it.
        twinArcView.colorHex = "00FF00";
        twinArcView.attached = false;
        // Uses ||, so the geometry is skipped only when both width and height are zero.
        if (gaugeWidth != 0 || gaugeHeight != 0) {
            twinArcView.colorHex = accentHex;
            twinArcView.centerX = gaugeWidth/2;
            twinArcView.centerY = gaugeHeight/2;
            // For a 1080x1920 screen gaugeWidth = 900 and gaugeHeight = 1440, giving center (450,
            // 720) and stroke 15.
            twinArcView.strokeSize = gaugeWidth/60;
            // Leaves a tenth of the half-height as margin: 720 - 72 = 648.
            twinArcView.radius = gaugeHeight/2 - gaugeHeight/2/10;
            twinArcView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            twinArcView.bounds = new RectF();
            // arc start point at 260 degrees (in radians)
            twinArcView.angle = 4.537856055185257;
            // With center (450, 720) and radius 648, cos 260° ≈ -0.174 and sin 260° ≈ -0.985 give
            // dot1 ≈ (337.5, 81.8), near the top, since the screen's y axis points down.
            twinArcView.dot1X = (float) Math.cos(twinArcView.angle) * twinArcView.radius + twinArcView.centerX;
            twinArcView.dot1Y = (float) Math.sin(twinArcView.angle) * twinArcView.radius + twinArcView.centerY;
            // arc end point at 80 degrees (in radians)
            twinArcView.angle = 1.3962634015954636;
            // The same inputs at 80° give dot2 ≈ (562.5, 1358.2), near the bottom; because angle
            // is reused, it holds the 80° value once this block ends.
            twinArcView.dot2X = (float) Math.cos(twinArcView.angle) * twinArcView.radius + twinArcView.centerX;
            twinArcView.dot2Y = (float) Math.sin(twinArcView.angle) * twinArcView.radius + twinArcView.centerY;
        }
        twinArcView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,gaugeHeight));
        twinArcView.setBackgroundColor(Color.TRANSPARENT);
        // Same vertical centring as the dial: y = 960 - 720 = 240 on a 1920-pixel screen.
        twinArcView.setY(screenHeight/2-gaugeHeight/2);

        Launcher.viewRegistry.register(twinArcView);
        layout.addView(twinArcView);


        // Half the dial's height: 720 pixels on a 1920-pixel screen, drawn 900 wide.
        temperatureGauge = new TemperatureGauge(context,accentHex,Launcher.instance.getTypeface(),screenWidth-screenWidth/6,(screenHeight-screenHeight / 4)/2,DockBuilder.prefs);
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(screenWidth,(screenHeight-screenHeight / 4)/2);
        temperatureGauge.setLayoutParams(gaugeParams);
        temperatureGauge.setBackgroundColor(Color.TRANSPARENT);
        // Centres the half-height gauge: y = 960 - 1440/4 = 600, so it spans 600 to 1320.
        temperatureGauge.setY(screenHeight/2-(screenHeight-screenHeight/4)/4);
        Launcher.viewRegistry.registerWeatherView(temperatureGauge);

        // Scales both axes from 0 to 1 about the shared pivot; fill-after keeps full size once the
        // second has passed, instead of snapping back.
        zoomAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, pivotX,pivotY);
        zoomAnimation.setDuration(1000);
        zoomAnimation.setFillAfter(true);

        // Added last, so the gauge draws over every other view in the layout.
        layout.addView(temperatureGauge);


        // The outer layout is returned, with the static container as its first child.
        return layout;
    }


}
