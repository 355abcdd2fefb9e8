/*
 * Lets the user tune the colours of the bitmap held in AdjustSettings.bitmap with nine sliders,
 * then either drops the edits or writes a capture back to that same field. onCreate keeps the
 * incoming bitmap as the untouched source, bindViews wires each tab, bar and button, and every bar
 * except temperature reruns a chain of ColorMatrix draws that starts from that source, each step
 * writing a bitmap field the next step reads. The chain's last step puts the result on
 * adjustedImage, while temperature is a colour filter on that view rather than a bitmap pass. Tab
 * taps switch which control panel is visible, and holding the compare button shows the starting
 * image. Bar ranges, their neutral start values and the offsets the filters subtract must stay in
 * step with one another.
 */
package tms.apps.creation.removeunwresource.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import tms.apps.creation.removeunwresource.R;
import unnamed.AdjustSettings;
import unnamed.RgbColor;

/**
 * The activity is its own View.OnClickListener, so one onClick handles Back, Next and all nine tab
 * layouts by view id; the seek bars and the compare button use the inner listener classes, each
 * holding a reference back to this activity.
 */
public class AdjustActivity extends AppCompatActivity implements View.OnClickListener {
    private SeekBar hueBar;
    private SeekBar lightnessBar;
    private ImageView brightnessIcon;
    private LinearLayout brightPanel;
    private ImageView contrastIcon;
    private LinearLayout contrastPanel;
    private ImageView glowIcon;
    private LinearLayout glowPanel;
    private ImageView hueIcon;
    private LinearLayout huePanel;
    private ImageView lightnessIcon;
    private LinearLayout lightnessPanel;
    private ImageView rgbIcon;
    private LinearLayout rgbPanel;
    private ImageView saturationIcon;
    private LinearLayout saturationPanel;
    private ImageView tempIcon;
    private LinearLayout tempPanel;
    private ImageView vibranceIcon;
    private LinearLayout vibrancePanel;
    private LinearLayout brightnessTab;
    private LinearLayout contrastTab;
    private LinearLayout glowTab;
    private LinearLayout hueTab;
    private LinearLayout lightnessTab;
    private LinearLayout rgbTab;
    private LinearLayout saturationTab;
    private LinearLayout tempTab;
    private LinearLayout vibranceTab;
    /**
     * Bitmaps written by the applyLightingFilters chain, one per step: hueSatBitmap, then
     * brightContAdjustBitmap, glowAdjustBitmap and lightnessAdjustBitmap. They stay null until
     * that chain first runs.
     */
    private Bitmap glowAdjustBitmap;
    private Bitmap hueSatBitmap;
    private Bitmap lightnessAdjustBitmap;
    private Bitmap brightContAdjustBitmap;
    private SeekBar redBar;
    private SeekBar saturationBar;
    /**
     * Last RGB bar values, from 0 to 512, copied from the bars by applyLightness on each run;
     * applyTemperature declares locals of the same names, which hide these fields inside it.
     */
    private int redValue;
    private int greenValue;
    private int blueValue;
    private SeekBar tempBar;
    /**
     * tempIndex and tempValue both hold the list index worked out by applyTemperature, 0 to 36,
     * and tempMatrix holds the last temperature filter set on adjustedImage.
     */
    private int tempIndex;
    private int tempValue;
    private ColorMatrix tempMatrix;
    private TextView brightnessLabel;
    private TextView contrastLabel;
    private TextView glowLabel;
    private TextView hueLabel;
    private TextView lightnessLabel;
    private TextView rgbLabel;
    private TextView saturationLabel;
    private TextView tempLabel;
    private TextView vibranceLabel;
    private SeekBar vibranceBar;
    /**
     * vibranceBitmap and glowBitmap are outputs of the first and third steps of applyAllFilters;
     * each is read by the step after it.
     */
    private Bitmap vibranceBitmap;
    private Bitmap glowBitmap;
    private ImageView adjustBack;
    private ImageView adjustNext;
    private FrameLayout adjustMain;
    private ImageView compareButton;
    private ImageView compareImage;
    private ImageView adjustedImage;
    private HorizontalScrollView adjustFooter;
    /**
     * originalBitmap and bmpOriginal both point to the one Bitmap object taken from
     * AdjustSettings.bitmap in onCreate; the chains read bmpOriginal.
     */
    private Bitmap originalBitmap;
    private Bitmap bmpOriginal;
    /**
     * Final output of applyAllFilters, the bitmap adjustedImage shows after any bar but
     * temperature moves.
     */
    private Bitmap lightnessBitmap;
    private SeekBar blueBar;
    private SeekBar brightnessBar;
    /**
     * brightContFilterMatrix belongs to the applyLightingFilters chain and brightContMatrix to
     * applyAllFilters; each is built anew on every run, so no earlier value carries over.
     */
    private ColorMatrix brightContFilterMatrix;
    private ColorMatrix hueSatMatrix;
    private ColorMatrix brightContMatrix;
    private SeekBar contrastBar;
    private Bitmap brightContBitmap;
    private FrameLayout listPanel;
    private SeekBar glowBar;
    private SeekBar greenBar;
    /**
     * Saturation and hue matrix for applyHueAndSaturation, kept apart from hueSatMatrix so the two
     * chains don't share a matrix object.
     */
    private ColorMatrix hueSatMatrixAlt;
    /**
     * Identity colour matrix in the 4x5 layout ColorMatrix uses: each row holds R, G, B and A
     * multipliers and then an added offset. applyLightness overwrites only indexes 4, 9 and 14,
     * the offsets of the red, green and blue rows, so the multipliers stay 1 and alpha is
     * untouched. The same array is reused and changed in place on every run.
     */
    public float[] lightnessMatrix = {1, 0, 0, 0, 0,
                                      0, 1, 0, 0, 0,
                                      0, 0, 1, 0, 0,
                                      0, 0, 0, 1, 0};
    /**
     * Same layout and role as lightnessMatrix, kept as its own array for applyLightnessToGlow so
     * the two chains don't overwrite each other's offsets.
     */
    public float[] glowLightnessMatrix = {1, 0, 0, 0, 0,
                                          0, 1, 0, 0, 0,
                                          0, 0, 1, 0, 0,
                                          0, 0, 0, 1, 0};

    /**
     * Rebuilds the full chain from bmpOriginal in a fixed order: hue/saturation/vibrance, then
     * brightness/contrast, then glow, then the RGB multiply and lightness. Each step reads the
     * bitmap field the step before it wrote (vibranceBitmap, brightContBitmap, glowBitmap).
     * Reordering makes a step read a stale image, or null on the first run. Every bar but
     * temperature triggers this chain, so all edits combine.
     */
    private void applyAllFilters() {
        // Hue, saturation and vibrance go first because this step reads bmpOriginal directly,
        // which gives each run a fresh start.
        applyHueSaturation();
        applyBrightnessContrast();
        applyGlow();
        // applyLightness is the only step of this chain that calls setImageBitmap, so the screen
        // changes once per run, after all four steps have finished.
        applyLightness();
    }

    private void bindViews() {
        // Back and Next both route to onClick, which tells them apart by view id.
        adjustBack = (ImageView) findViewById(R.id.adjust_Back);
        adjustBack.setOnClickListener(this);
        adjustNext = (ImageView) findViewById(R.id.adjust_Next);
        adjustNext.setOnClickListener(this);
        adjustMain = (FrameLayout) findViewById(R.id.adjust_fl_Main);
        adjustedImage = (ImageView) findViewById(R.id.adjust_iv_Original_Image);
        // The working image and the comparison image start on the same unedited bitmap; only
        // adjustedImage is later replaced by chain output.
        adjustedImage.setImageBitmap(AdjustSettings.bitmap);
        compareImage = (ImageView) findViewById(R.id.adjust_iv_CompareImage);
        compareImage.setImageBitmap(AdjustSettings.bitmap);
        compareButton = (ImageView) findViewById(R.id.adjust_iv_Compare);
        // The compare button uses a touch listener instead of a click listener, so it can react to
        // both press and release.
        compareButton.setOnTouchListener(new ComparePressListener(this));
        listPanel = (FrameLayout) findViewById(R.id.fl_ListPanel);
        adjustFooter = (HorizontalScrollView) findViewById(R.id.adjust_ll_Footer);
        hueTab = (LinearLayout) findViewById(R.id.lll_Hue);
        hueTab.setOnClickListener(this);
        saturationTab = (LinearLayout) findViewById(R.id.lll_Sat);
        saturationTab.setOnClickListener(this);
        brightnessTab = (LinearLayout) findViewById(R.id.lll_Br);
        brightnessTab.setOnClickListener(this);
        contrastTab = (LinearLayout) findViewById(R.id.lll_Cont);
        contrastTab.setOnClickListener(this);
        tempTab = (LinearLayout) findViewById(R.id.lll_Temp);
        tempTab.setOnClickListener(this);
        glowTab = (LinearLayout) findViewById(R.id.lll_Glow);
        glowTab.setOnClickListener(this);
        lightnessTab = (LinearLayout) findViewById(R.id.lll_Lightness);
        lightnessTab.setOnClickListener(this);
        vibranceTab = (LinearLayout) findViewById(R.id.lll_Vibrance);
        vibranceTab.setOnClickListener(this);
        rgbTab = (LinearLayout) findViewById(R.id.lll_RGB);
        rgbTab.setOnClickListener(this);
        hueIcon = (ImageView) findViewById(R.id.ll_Hue);
        saturationIcon = (ImageView) findViewById(R.id.ll_Sat);
        brightnessIcon = (ImageView) findViewById(R.id.ll_Br);
        contrastIcon = (ImageView) findViewById(R.id.ll_Cont);
        tempIcon = (ImageView) findViewById(R.id.ll_Temp);
        glowIcon = (ImageView) findViewById(R.id.ll_Glow);
        lightnessIcon = (ImageView) findViewById(R.id.ll_Lightness);
        vibranceIcon = (ImageView) findViewById(R.id.ll_Vibrance);
        rgbIcon = (ImageView) findViewById(R.id.ll_RGB);
        rgbLabel = (TextView) findViewById(R.id.tv_RGB);
        hueLabel = (TextView) findViewById(R.id.tv_Hue);
        saturationLabel = (TextView) findViewById(R.id.tv_Sat);
        brightnessLabel = (TextView) findViewById(R.id.tv_Br);
        contrastLabel = (TextView) findViewById(R.id.tv_Cont);
        tempLabel = (TextView) findViewById(R.id.tv_Temp);
        glowLabel = (TextView) findViewById(R.id.tv_Glow);
        lightnessLabel = (TextView) findViewById(R.id.tv_Lightness);
        vibranceLabel = (TextView) findViewById(R.id.tv_Vibrance);
        // Each bind method sets a bar's range, its neutral start value and its listener;
        // bindTempControls also fills the temperature colour list that its bar reads.
        bindVibranceControls();
        bindRgbControls();
        bindHueControls();
        bindSaturationControls();
        bindBrightnessControls();
        bindContrastControls();
        bindTempControls();
        bindGlowControls();
        bindLightnessControls();
    }

    private void bindRgbControls() {
        rgbPanel = (LinearLayout) findViewById(R.id.ll_RGB_Panel);
        redBar = (SeekBar) findViewById(R.id.redbar);
        blueBar = (SeekBar) findViewById(R.id.bluebar);
        greenBar = (SeekBar) findViewById(R.id.greenbar);
        // Max 512 with start 255: applyLightness divides by 255, so the midpoint scales a channel
        // by 1 and the ends reach 0 and 512 / 255 = 2.008.
        redBar.setMax(512);
        redBar.setProgress(255);
        // The listener is attached after setProgress, so setting the start value does not call
        // applyAllFilters while later bind methods have not yet assigned the bars it reads.
        redBar.setOnSeekBarChangeListener(new FilterSeekListener(this));
        blueBar.setMax(512);
        blueBar.setProgress(255);
        blueBar.setOnSeekBarChangeListener(new FilterSeekListener(this));
        greenBar.setMax(512);
        greenBar.setProgress(255);
        greenBar.setOnSeekBarChangeListener(new FilterSeekListener(this));
    }

    /**
     * Second chain for the hue, saturation, brightness, contrast, glow and lightness bars. It
     * also starts from bmpOriginal, so slider moves never compound. Its bitmaps (hueSatBitmap,
     * brightContAdjustBitmap, glowAdjustBitmap, lightnessAdjustBitmap) are separate from those of
     * applyAllFilters, and it applies no vibrance or RGB multiply, so the bars run
     * applyAllFilters instead.
     */
    private void applyLightingFilters() {
        // Same step order as applyAllFilters but on its own bitmaps: hueSatBitmap feeds
        // brightContAdjustBitmap, which feeds glowAdjustBitmap, which feeds lightnessAdjustBitmap.
        applyHueAndSaturation();
        applyBrightContrastToHueSat();
        applyGlowToBrightContrast();
        // applyLightnessToGlow ends by showing lightnessAdjustBitmap on adjustedImage, replacing
        // whatever applyAllFilters showed last.
        applyLightnessToGlow();
    }

    private void bindBrightnessControls() {
        brightPanel = (LinearLayout) findViewById(R.id.ll_Bright_Panel);
        brightnessBar = (SeekBar) findViewById(R.id.brightbar);
        // Range 0 to 130 with start 65; the brightness steps subtract 65, giving offsets from -65
        // to +65, with 0 at the start value.
        brightnessBar.setMax(130);
        brightnessBar.setProgress(65);
        brightnessBar.setOnSeekBarChangeListener(new LightingSeekListener(this));
    }

    private void bindContrastControls() {
        contrastPanel = (LinearLayout) findViewById(R.id.ll_Contrast_Panel);
        contrastBar = (SeekBar) findViewById(R.id.contbar);
        // Progress 0 to 100 maps to a channel scale of 1 to 2 by progress / 100 + 1, so the start
        // value 0 leaves the picture as it is.
        contrastBar.setMax(100);
        contrastBar.setProgress(0);
        contrastBar.setOnSeekBarChangeListener(new LightingSeekListener(this));
    }

    private void bindGlowControls() {
        glowPanel = (LinearLayout) findViewById(R.id.ll_Glow_Panel);
        glowBar = (SeekBar) findViewById(R.id.glowbar);
        // Start 0 is the neutral point: the glow steps then scale every channel by 255 / 255 = 1.
        glowBar.setMax(50);
        glowBar.setProgress(0);
        glowBar.setOnSeekBarChangeListener(new LightingSeekListener(this));
    }

    private void bindHueControls() {
        huePanel = (LinearLayout) findViewById(R.id.ll_Hue_Panel);
        hueBar = (SeekBar) findViewById(R.id.huebar);
        // Start 225 is the centre; the hue steps subtract 225 and pass the result as degrees, so
        // the bar spans -225 to 225. applyHueRotation clamps to 180 either way, so the first 45
        // steps and the last 45 steps each give one and the same colour.
        hueBar.setMax(450);
        hueBar.setProgress(225);
        hueBar.setOnSeekBarChangeListener(new LightingSeekListener(this));
    }

    private void bindLightnessControls() {
        lightnessPanel = (LinearLayout) findViewById(R.id.ll_Lightness_Panel);
        lightnessBar = (SeekBar) findViewById(R.id.lightbar);
        // Start 200 gives an offset of 0 after the +100 and -300 in the lightness steps; the ends
        // add -200 and +200 to each colour channel.
        lightnessBar.setMax(400);
        lightnessBar.setProgress(200);
        lightnessBar.setOnSeekBarChangeListener(new LightingSeekListener(this));
    }

    private void bindSaturationControls() {
        saturationPanel = (LinearLayout) findViewById(R.id.ll_Saturation_Panel);
        saturationBar = (SeekBar) findViewById(R.id.satbar);
        // Start 237 gives (237 + 18) / 256 = 0.996, just under the neutral saturation of 1; the
        // ends give 18 / 256 = 0.07, close to grey, and 493 / 256 = 1.93.
        saturationBar.setMax(475);
        saturationBar.setProgress(237);
        saturationBar.setOnSeekBarChangeListener(new LightingSeekListener(this));
    }

    private void bindTempControls() {
        // The colour list is filled before the bar gets its listener, because applyTemperature
        // indexes into it on the first change.
        populateColorList();
        tempPanel = (LinearLayout) findViewById(R.id.ll_Temp_Panel);
        tempBar = (SeekBar) findViewById(R.id.tempbar);
        tempBar.setMax(100);
        // Start 50 rounds to index 18, the (255, 255, 255) entry, so the bar begins neutral; the
        // ends give index 0 and 36.
        tempBar.setProgress(50);
        tempBar.setOnSeekBarChangeListener(new TemperatureSeekListener(this));
    }

    private void applyBrightnessContrast() {
        // Example: brightness progress 100 and contrast progress 50 give offset 35 and scale 1.5,
        // so a channel value of 100 becomes 100 * 1.5 + 35 = 185; results above 255 are clamped by
        // the colour filter.
        float brightnessValue = brightnessBar.getProgress() - 65;
        float contrastValue = (((float) contrastBar.getProgress()) / 100) + 1;
        // The shared settings get the raw progress values, not the offset and scale derived above.
        AdjustSettings.brightness = brightnessBar.getProgress();
        AdjustSettings.contrast = contrastBar.getProgress();
        float[] filterArray = new float[]{
                contrastValue, 0, 0, 0, brightnessValue,
                0, contrastValue, 0, 0, brightnessValue,
                0, 0, contrastValue, 0, brightnessValue,
                0, 0, 0, 1, 0
        };
        this.brightContMatrix = new ColorMatrix(filterArray);
        // Reads vibranceBitmap from the step before, and the new bitmap keeps its size and pixel
        // config.
        Bitmap bitmap = Bitmap.createBitmap(this.vibranceBitmap.getWidth(), this.vibranceBitmap.getHeight(), this.vibranceBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(this.brightContMatrix));
        canvas.drawBitmap(this.vibranceBitmap, 0.0f, 0.0f, paint);
        // The second draw uses an identity ColorMatrix, so brightContBitmap ends up with the same
        // pixels as the temporary bitmap drawn above.
        this.brightContBitmap = Bitmap.createBitmap(this.vibranceBitmap.getWidth(), this.vibranceBitmap.getHeight(), this.vibranceBitmap.getConfig());
        canvas = new Canvas(this.brightContBitmap);
        ColorMatrix adjust = new ColorMatrix();
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(adjust));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
    }

    /**
     * Tints every icon and label white once, after bindViews has assigned them; resetTabColors
     * later clears the icon tints instead of setting them.
     */
    private void initIconColors() {
        rgbIcon.setColorFilter(getResources().getColor(R.color.white));
        hueIcon.setColorFilter(getResources().getColor(R.color.white));
        saturationIcon.setColorFilter(getResources().getColor(R.color.white));
        brightnessIcon.setColorFilter(getResources().getColor(R.color.white));
        contrastIcon.setColorFilter(getResources().getColor(R.color.white));
        tempIcon.setColorFilter(getResources().getColor(R.color.white));
        glowIcon.setColorFilter(getResources().getColor(R.color.white));
        vibranceIcon.setColorFilter(getResources().getColor(R.color.white));
        lightnessIcon.setColorFilter(getResources().getColor(R.color.white));
        hueLabel.setTextColor(getResources().getColor(R.color.white));
        rgbLabel.setTextColor(getResources().getColor(R.color.white));
        saturationLabel.setTextColor(getResources().getColor(R.color.white));
        brightnessLabel.setTextColor(getResources().getColor(R.color.white));
        contrastLabel.setTextColor(getResources().getColor(R.color.white));
        tempLabel.setTextColor(getResources().getColor(R.color.white));
        glowLabel.setTextColor(getResources().getColor(R.color.white));
        lightnessLabel.setTextColor(getResources().getColor(R.color.white));
        vibranceLabel.setTextColor(getResources().getColor(R.color.white));
    }

    private void applyHueSaturation() {
        int hueValue = hueBar.getProgress() - 225;
        // Vibrance is the raw bar progress, 0 to 10, passed on as the amount with no scaling.
        float vibranceAmount = vibranceBar.getProgress();

        this.hueSatMatrix = new ColorMatrix();
        float saturationValue = ((float) (saturationBar.getProgress() + 18)) / 256;
        hueSatMatrix.setSaturation(saturationValue);
        // Composition order is saturation, then hue rotation, then vibrance, because each
        // postConcat applies its matrix after what hueSatMatrix already holds.
        applyHueRotation(this.hueSatMatrix, hueValue);
        applyVibrance(this.hueSatMatrix, vibranceAmount);
        // Draws from bmpOriginal, so this step never sees earlier edits, and each later step
        // builds on its output instead.
        Bitmap bitmap = Bitmap.createBitmap(this.bmpOriginal.getWidth(), this.bmpOriginal.getHeight(), this.bmpOriginal.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(this.hueSatMatrix));
        canvas.drawBitmap(this.bmpOriginal, 0.0f, 0.0f, paint);
        // vibranceBitmap receives an identity-filtered copy of the result and is the field
        // applyBrightnessContrast reads next.
        this.vibranceBitmap = Bitmap.createBitmap(this.bmpOriginal.getWidth(), this.bmpOriginal.getHeight(), this.bmpOriginal.getConfig());
        canvas = new Canvas(this.vibranceBitmap);
        ColorMatrix adjust = new ColorMatrix();
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(adjust));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
    }

    /**
     * Limits value to the range -limit to limit; with limit 180, 225 becomes 180 and -200 becomes
     * -180. A negative limit returns limit for every value.
     */
    private static float clamp(float value, float limit) {
        return Math.min(limit, Math.max(-limit, value));
    }

    /**
     * Draws the view and its children at their current on-screen size into a new ARGB_8888 bitmap,
     * so view-level effects such as a colour filter on a child ImageView are included. The view
     * must be laid out, because a width or height of 0 makes createBitmap throw.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void applyGlow() {
        // glowvalue 255 - 305
        int glowvalue = glowBar.getProgress() + 255;
        // glowvalue / 255 is a uniform channel scale from 1 at progress 0, which leaves the
        // picture as it is, up to 1.196 at 50. The alpha row is unchanged.
        float[] filterArray = {glowvalue / 255.0f, 0, 0, 0, 0, 0, glowvalue / 255.0f, 0, 0, 0, 0, 0, glowvalue / 255.0f, 0, 0, 0, 0, 0, 1, 0};
        // Example: progress 25 gives 280 / 255 = 1.098, so a channel value of 200 becomes about
        // 220.
        ColorMatrix adjust = new ColorMatrix();
        adjust.set(filterArray);
        Bitmap bitmap = Bitmap.createBitmap(this.brightContBitmap.getWidth(), this.brightContBitmap.getHeight(), this.brightContBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(adjust));
        canvas.drawBitmap(this.brightContBitmap, 0.0f, 0.0f, paint);
        // glowBitmap is the input applyLightness reads next.
        this.glowBitmap = Bitmap.createBitmap(this.brightContBitmap.getWidth(), this.brightContBitmap.getHeight(), this.brightContBitmap.getConfig());
        canvas = new Canvas(this.glowBitmap);
        adjust = new ColorMatrix();
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(adjust));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
    }

    private void applyHueAndSaturation() {
        int hueValue = hueBar.getProgress() - 225;
        // Same saturation and hue math as applyHueSaturation but with no vibrance step, so the
        // vibrance bar has no effect on this chain's output.
        this.hueSatMatrixAlt = new ColorMatrix();
        hueSatMatrixAlt.setSaturation(((float) (saturationBar.getProgress() + 18)) / 256);
        applyHueRotation(this.hueSatMatrixAlt, hueValue);
        Bitmap bitmap = Bitmap.createBitmap(this.bmpOriginal.getWidth(), this.bmpOriginal.getHeight(), this.bmpOriginal.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(this.hueSatMatrixAlt));
        canvas.drawBitmap(this.bmpOriginal, 0.0f, 0.0f, paint);
        // hueSatBitmap is what applyBrightContrastToHueSat reads next.
        this.hueSatBitmap = Bitmap.createBitmap(this.bmpOriginal.getWidth(), this.bmpOriginal.getHeight(), this.bmpOriginal.getConfig());
        canvas = new Canvas(this.hueSatBitmap);
        ColorMatrix adjust = new ColorMatrix();
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(adjust));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
    }

    private void applyLightness() {
        // default should be 300
        //values range 100 - 500
        //400 has a lighter effect
        //200 significantly darker effect
        float lightnessvalue = lightnessBar.getProgress() + 100;
        lightnessvalue -= 300;
        // Example: lightness progress 300 gives 400 - 300 = 100 in the three offset slots, so R, G
        // and B each gain 100 before clamping; progress 200 writes 0.
        lightnessMatrix[4] = lightnessvalue;
        lightnessMatrix[9] = lightnessvalue;
        lightnessMatrix[14] = lightnessvalue;
        // The RGB bar values are stored in the fields as well as used in mulArray below.
        this.redValue = redBar.getProgress();
        this.greenValue = greenBar.getProgress();
        this.blueValue = blueBar.getProgress();
        // Each bar scales its own channel by value / 255 over its whole 0 to 512 range, so the
        // default 255 multiplies by 1; the translation 1 in the blue row adds one unit to blue.
        float[] mulArray = {redValue / 255.0f, 0, 0, 0, 0, 0, greenValue / 255.0f, 0, 0, 0, 0, 0, blueValue / 255.0f, 0, 1, 0, 0, 0, 1, 0};
        // The RGB multiply runs first on glowBitmap and the lightness offset is applied to that
        // result, so the offset is added after scaling and is not itself scaled.
        Bitmap bitmap = Bitmap.createBitmap(this.glowBitmap.getWidth(), this.glowBitmap.getHeight(), this.glowBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(mulArray));
        canvas.drawBitmap(this.glowBitmap, 0.0f, 0.0f, paint);
        this.lightnessBitmap = Bitmap.createBitmap(this.glowBitmap.getWidth(), this.glowBitmap.getHeight(), this.glowBitmap.getConfig());
        canvas = new Canvas(this.lightnessBitmap);
        // The second pass adds the lightness offset that lightnessMatrix holds in its translation
        // column.
        ColorMatrix adjust = new ColorMatrix(lightnessMatrix);
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(adjust));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        // setImageBitmap leaves the colour filter on adjustedImage in place, so the temperature
        // tint stays over each new image.
        adjustedImage.setImageBitmap(this.lightnessBitmap);
    }

    /**
     * Clears the icon tints and sets every label white; onClick calls this before tinting the
     * chosen tab, so the earlier tab loses its highlight.
     */
    private void resetTabColors() {
        hueIcon.setColorFilter(null);
        saturationIcon.setColorFilter(null);
        brightnessIcon.setColorFilter(null);
        contrastIcon.setColorFilter(null);
        tempIcon.setColorFilter(null);
        glowIcon.setColorFilter(null);
        lightnessIcon.setColorFilter(null);
        rgbIcon.setColorFilter(null);
        vibranceIcon.setColorFilter(null);
        hueLabel.setTextColor(getResources().getColor(R.color.white));
        saturationLabel.setTextColor(getResources().getColor(R.color.white));
        brightnessLabel.setTextColor(getResources().getColor(R.color.white));
        contrastLabel.setTextColor(getResources().getColor(R.color.white));
        tempLabel.setTextColor(getResources().getColor(R.color.white));
        glowLabel.setTextColor(getResources().getColor(R.color.white));
        lightnessLabel.setTextColor(getResources().getColor(R.color.white));
        rgbLabel.setTextColor(getResources().getColor(R.color.white));
        vibranceLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Hides all nine panels; onClick then shows the one for the tapped tab, so at most one panel
     * is visible after a tab tap.
     */
    private void hideAllPanels() {
        huePanel.setVisibility(View.GONE);
        saturationPanel.setVisibility(View.GONE);
        brightPanel.setVisibility(View.GONE);
        contrastPanel.setVisibility(View.GONE);
        tempPanel.setVisibility(View.GONE);
        glowPanel.setVisibility(View.GONE);
        lightnessPanel.setVisibility(View.GONE);
        vibrancePanel.setVisibility(View.GONE);
        rgbPanel.setVisibility(View.GONE);
    }

    private void applyLightnessToGlow() {
        // Same offset rule as applyLightness, progress + 100 - 300, so the start value 200 gives
        // 0.
        float lightnessvalue = lightnessBar.getProgress() + 100;
        lightnessvalue -= 300;
        glowLightnessMatrix[4] = lightnessvalue;
        glowLightnessMatrix[9] = lightnessvalue;
        glowLightnessMatrix[14] = lightnessvalue;
        // Reads glowAdjustBitmap, so applyGlowToBrightContrast must run before this in the same
        // chain; unlike applyLightness there is no RGB multiply here.
        Bitmap result = Bitmap.createBitmap(this.glowAdjustBitmap.getWidth(), this.glowAdjustBitmap.getHeight(), this.glowAdjustBitmap.getConfig());

        Canvas c = new Canvas(result);
        Paint paint = new Paint();

        paint.setColorFilter(new ColorMatrixColorFilter(glowLightnessMatrix));
        c.drawBitmap(this.glowAdjustBitmap, 0, 0, paint);

        lightnessAdjustBitmap = Bitmap.createBitmap(this.glowAdjustBitmap.getWidth(), this.glowAdjustBitmap.getHeight(), this.glowAdjustBitmap.getConfig());

        c = new Canvas(lightnessAdjustBitmap);

        ColorMatrix cm = new ColorMatrix();

        paint = new Paint();

        paint.setColorFilter(new ColorMatrixColorFilter(cm));

        c.drawBitmap(result, 0, 0, paint);
        // Replaces whatever adjustedImage showed, including output of applyAllFilters.
        adjustedImage.setImageBitmap(lightnessAdjustBitmap);
    }

    /**
     * Refills the shared AdjustSettings.temperatureColors list with its 37 entries, which
     * applyTemperature reads by index 0 to 36. Entry 18 must stay (255, 255, 255), because
     * progress 50 lands on it.
     */
    private void populateColorList() {
        // Clearing first means a second call leaves 37 entries rather than 74. Blue stays 255 for
        // indexes 0 to 17 and red stays 255 for indexes 19 to 36.
        AdjustSettings.temperatureColors.clear();
        AdjustSettings.temperatureColors.add(new RgbColor(161, 183, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(166, 187, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(171, 191, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(176, 195, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(181, 199, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(186, 203, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(191, 207, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(196, 210, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(201, 214, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(206, 217, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(211, 221, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(216, 224, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(221, 228, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(227, 232, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(236, 238, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(241, 241, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(247, 245, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(254, 250, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 255, 255));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 248, 248));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 244, 242));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 243, 234));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 240, 228));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 235, 220));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 232, 213));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 231, 204));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 223, 194));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 219, 186));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 215, 177));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 209, 163));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 204, 153));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 199, 143));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 193, 132));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 187, 120));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 177, 101));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 169, 87));
        AdjustSettings.temperatureColors.add(new RgbColor(255, 161, 72));
    }

    private void bindVibranceControls() {
        vibrancePanel = (LinearLayout) findViewById(R.id.ll_Vibrance_Panel);
        vibranceBar = (SeekBar) findViewById(R.id.Vibrancebar);
        vibranceBar.setMax(10);
        // Max 10 and start 1; at amount 1 applyVibrance builds the identity matrix, so the start
        // value leaves colours as they are.
        vibranceBar.setProgress(1);
        // Uses FilterSeekListener, like the RGB bars.
        vibranceBar.setOnSeekBarChangeListener(new FilterSeekListener(this));
    }

    public void applyHueRotation(ColorMatrix colorMatrix, float degrees) {
        // Degrees are clamped to plus or minus 180 and turned into radians. Example: 90 degrees
        // gives pi / 2, cos 0 and sin 1, so redRed = 0, redGreen = 0 and redBlue = 1, and the new
        // red channel takes the old blue.
        float clamp = clamp(degrees, 180.0f) / 180.0f * 3.1415927f;
        // At 0 radians colorMatrix is left as it is and no rotation matrix is built.
        if (clamp != 0) {
            float cos = (float) Math.cos((double) clamp);
            float sin = (float) Math.sin((double) clamp);
            // Rotation about the luminance weights 0.213, 0.715 and 0.072, so greys stay grey.
            float redRed = -0.213f * sin + (cos * 0.787f + 0.213f);
            float redGreen = -0.715f * sin + (-0.715f * cos + 0.715f);
            float redBlue = 0.928f * sin + (-0.072f * cos + 0.072f);
            float greenRed = 0.143f * sin + (-0.213f * cos + 0.213f);
            float greenGreen = 0.140f * sin + (cos * 0.285f + 0.715f);
            float greenBlue = -0.283f * sin + (-0.072f * cos + 0.072f);
            float blueRed = -0.787f * sin + (-0.213f * cos + 0.213f);
            float blueGreen = 0.715f * sin + (-0.715f * cos + 0.715f);
            float blueBlue = sin * 0.072f + (cos * 0.928f + 0.072f);
            // postConcat applies the rotation after whatever colorMatrix already holds.
            // ColorMatrix is 4x5, so only the first 20 of these 25 values form the matrix.
            colorMatrix.postConcat(new ColorMatrix(new float[]{redRed, redGreen, redBlue, 0, 0, greenRed, greenGreen, greenBlue, 0, 0, blueRed, blueGreen, blueBlue, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1}));
        }
    }

    public void applyVibrance(ColorMatrix colorMatrix, float amount) {
        // Example at the start value, amount 1: inverse = 1 - 1.01 = -0.01 and complement = 0, so
        // all three weights become 0 and the matrix below reduces to the identity.
        float inverse = 1.0f - (amount / 100.0f + 1.0f);
        float complement = 1.0f - amount;
        float red = 0.2999f * inverse * complement;
        float green = 0.587f * inverse * complement;
        float blue = inverse * 0.114f * complement;
        // Each row's off-diagonal entries use that row's own weight, and the diagonal adds amount.
        // Example at amount 2: inverse = -0.02 and complement = -1, so red = 0.006 and the red
        // diagonal is -1 * 0.006 + 2 = 1.994, roughly doubling red.
        colorMatrix.postConcat(new ColorMatrix(new float[]{complement * red + amount, red, red, 0, 0, green, green + amount, green, 0, 0, blue, blue, blue + amount, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1}));
    }

    public void applyBrightContrastToHueSat(){
        // Same brightness offset and contrast scale as applyBrightnessContrast, and it writes the
        // same two AdjustSettings fields, but it reads hueSatBitmap instead of vibranceBitmap.
        float brightnessValue = brightnessBar.getProgress() - 65;
        float contrastValue = (((float) contrastBar.getProgress()) / 100) + 1;
        AdjustSettings.brightness = brightnessBar.getProgress();
        AdjustSettings.contrast = contrastBar.getProgress();
        float[] filterArray = new float[]{
                contrastValue, 0, 0, 0, brightnessValue,
                0, contrastValue, 0, 0, brightnessValue,
                0, 0, contrastValue, 0, brightnessValue,
                0, 0, 0, 1, 0
        };
        this.brightContFilterMatrix = new ColorMatrix(filterArray);
        Bitmap bitmap = Bitmap.createBitmap(this.hueSatBitmap.getWidth(), this.hueSatBitmap.getHeight(), this.hueSatBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(this.brightContFilterMatrix));
        canvas.drawBitmap(this.hueSatBitmap, 0.0f, 0.0f, paint);
        // brightContAdjustBitmap is what applyGlowToBrightContrast reads next.
        this.brightContAdjustBitmap = Bitmap.createBitmap(this.hueSatBitmap.getWidth(), this.hueSatBitmap.getHeight(), this.hueSatBitmap.getConfig());
        canvas = new Canvas(this.brightContAdjustBitmap);
        ColorMatrix adjust = new ColorMatrix();
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(adjust));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
    }

    /**
     * Temperature is a colour filter on the ImageView, not a bitmap pass. It stays on top of
     * whatever bitmap the chain sets later, and it reaches the saved result only because
     * captureView draws the view. Example: progress 50 gives 50 / 2.78 = 17.99, rounded to 18,
     * which is the (255, 255, 255) entry, so the middle of the bar multiplies every channel by 1.
     * Progress 100 gives 35.97, rounded to 36, the last of the 37 entries.
     */
    public void applyTemperature() {
        // maps the 0 - 100 bar onto the 37 colour temperature entries
        tempValue = (int) Math.round(tempBar.getProgress() / 2.78d);
        tempIndex = tempValue;
        // get on an index past the list throws, but with 37 entries and the bar capped at 100 the
        // index stays within 0 to 36.
        int redValue = AdjustSettings.temperatureColors.get(tempIndex).getRed();
        int greenValue = AdjustSettings.temperatureColors.get(tempIndex).getGreen();
        int blueValue = AdjustSettings.temperatureColors.get(tempIndex).getBlue();
        ColorMatrix colorSetMatrix = new ColorMatrix();
        float redMatrix = redValue / 255.0f;
        float greenMatrix = greenValue / 255.0f;
        float blueMatrix = blueValue / 255.0f;
        // Per-channel multiply by entry / 255. Example: progress 83 gives 83 / 2.78 = 29.86,
        // rounded to 30, the (255, 204, 153) entry, so the scales are 1, 0.8 and 0.6.
        colorSetMatrix.set(new float[]{redMatrix, 0, 0, 0, 0, 0, greenMatrix, 0, 0, 0, 0, 0, blueMatrix, 0, 0, 0, 0, 0, 1, 0});
        tempMatrix = colorSetMatrix;
        // Replaces any earlier temperature filter on the view instead of stacking on top of it.
        this.adjustedImage.setColorFilter(new ColorMatrixColorFilter(tempMatrix));

    }

    public void applyGlowToBrightContrast() {
        // glowvalue 255 - 305
        int glowvalue = glowBar.getProgress() + 255;
        // Same glow scale as applyGlow, applied to brightContAdjustBitmap in the other chain.
        float[] filterArray = {glowvalue / 255.0f, 0, 0, 0, 0, 0, glowvalue / 255.0f, 0, 0, 0, 0, 0, glowvalue / 255.0f, 0, 0, 0, 0, 0, 1, 0};
        ColorMatrix adjust = new ColorMatrix();
        adjust.set(filterArray);
        Bitmap bitmap = Bitmap.createBitmap(this.brightContAdjustBitmap.getWidth(), this.brightContAdjustBitmap.getHeight(), this.brightContAdjustBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(adjust));
        canvas.drawBitmap(this.brightContAdjustBitmap, 0.0f, 0.0f, paint);
        // glowAdjustBitmap is what applyLightnessToGlow reads next.
        this.glowAdjustBitmap = Bitmap.createBitmap(this.brightContAdjustBitmap.getWidth(), this.brightContAdjustBitmap.getHeight(), this.brightContAdjustBitmap.getConfig());
        canvas = new Canvas(this.glowAdjustBitmap);
        adjust = new ColorMatrix();
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(adjust));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
    }

    @Override
    public void onClick(View view) {
        // Slides the panel up from 200 pixels below its resting place; the animation is built on
        // every click but only the tab cases start it.
        Animation slideUp = new TranslateAnimation(0, 0, 200, 0);
        switch (view.getId()) {
            case R.id.adjust_Back :
                // Back leaves AdjustSettings.bitmap as it was, so the edits are dropped.
                finish();
                return;
            case R.id.adjust_Next :
                // Next stores a capture of the whole main frame at its on-screen size, not
                // lightnessBitmap, so anything drawn in that frame, colour filters included, is
                // part of the saved image.
                AdjustSettings.bitmap = captureView(adjustMain);
                finish();
                return;
            case R.id.lll_Br :
                // Reset first and then tint the chosen tab, so only one tab keeps a tint.
                resetTabColors();
                brightnessIcon.setColorFilter(getResources().getColor(R.color.white));
                brightnessLabel.setTextColor(getResources().getColor(R.color.white));
                // Hide every panel before showing this one, so panels from earlier taps don't stay
                // open.
                hideAllPanels();
                brightPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                // setFillAfter keeps the panel at its end position once the 500 ms slide is over.
                slideUp.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Cont:
                resetTabColors();
                contrastIcon.setColorFilter(getResources().getColor(R.color.white));
                contrastLabel.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                contrastPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Glow :
                resetTabColors();
                glowIcon.setColorFilter(getResources().getColor(R.color.white));
                glowLabel.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                glowPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Hue :
                resetTabColors();
                hueIcon.setColorFilter(getResources().getColor(R.color.white));
                hueLabel.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                huePanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Lightness :
                resetTabColors();
                lightnessIcon.setColorFilter(getResources().getColor(R.color.white));
                lightnessLabel.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                lightnessPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(slideUp);
                return;
            // The RGB and vibrance tabs tint with custom_main and use the blacktrans background,
            // where the other tabs use white and black_trans.
            case R.id.lll_RGB :
                resetTabColors();
                rgbIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                rgbLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hideAllPanels();
                rgbPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Sat :
                resetTabColors();
                saturationIcon.setColorFilter(getResources().getColor(R.color.white));
                saturationLabel.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                saturationPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Temp :
                resetTabColors();
                tempIcon.setColorFilter(getResources().getColor(R.color.white));
                tempLabel.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                tempPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Vibrance :
                resetTabColors();
                vibranceIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                vibranceLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hideAllPanels();
                vibrancePanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(slideUp);
                return;
            // Any other view id does nothing.
            default:

        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before bindViews, whose findViewById calls return null otherwise.
        setContentView(R.layout.activity_adjust);
        // bmpOriginal is the source every chain starts from. The chains only draw from it into new
        // bitmaps, so it stays unmodified, and each slider move is applied to the original rather
        // than to the previous result. Until a bar moves, adjustedImage shows the unfiltered
        // bitmap.
        originalBitmap = AdjustSettings.bitmap;
        bmpOriginal = originalBitmap;
        bindViews();
        // initIconColors needs the icons and labels that bindViews has just assigned.
        initIconColors();
    }

    @Override
    protected void onDestroy() {
        // System.gc only asks the runtime to collect garbage; it may run later or not at all.
        System.gc();
        super.onDestroy();
    }

    /**
     * Listener for the hue, saturation, brightness, contrast, glow and lightness bars; each change
     * rebuilds the applyAllFilters chain, so the vibrance and RGB edits stay.
     */
    class LightingSeekListener implements SeekBar.OnSeekBarChangeListener {
        final AdjustActivity parent;

        private LightingSeekListener(AdjustActivity adjustActivity) {
            this.parent = adjustActivity;
        }

        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // Runs on every progress step, whether from a drag or from code, and each run
            // allocates eight new full-size bitmaps across the four steps.
            this.parent.applyAllFilters();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Same body as LightingSeekListener and used by the RGB and vibrance bars; the fromUser flag
     * is ignored, so setProgress calls made after binding also rerun the chain.
     */
    class FilterSeekListener implements SeekBar.OnSeekBarChangeListener {
        final AdjustActivity parent;

        private FilterSeekListener(AdjustActivity adjustActivity) {
            this.parent = adjustActivity;
        }

        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            this.parent.applyAllFilters();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * While the compare button is held, shows compareImage, which bindViews loaded with the bitmap
     * this screen started from; releasing hides it again.
     */
    class ComparePressListener implements View.OnTouchListener {
        final AdjustActivity parent;

        ComparePressListener(AdjustActivity adjustActivity) {
            this.parent = adjustActivity;
        }

        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                // Returning true on ACTION_DOWN is what keeps the up
                // event coming to this listener. Other actions, ACTION_CANCEL included, return
                // false and leave the visibility as it is.
                case MotionEvent.ACTION_DOWN:
                    this.parent.compareImage.setVisibility(View.VISIBLE);
                    return true;
                case MotionEvent.ACTION_UP:
                    this.parent.compareImage.setVisibility(View.GONE);
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Calls only applyTemperature, which sets a view filter and draws no bitmaps, so moving this
     * bar doesn't rerun the chain and the chain doesn't undo the tint.
     */
    class TemperatureSeekListener implements SeekBar.OnSeekBarChangeListener {
        final AdjustActivity parent;

        TemperatureSeekListener(AdjustActivity adjustActivity) {
            this.parent = adjustActivity;
        }

        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            this.parent.applyTemperature();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
