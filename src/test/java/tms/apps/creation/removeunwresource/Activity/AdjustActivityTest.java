/*
 * Robolectric tests of the Adjust screen that start it on a tiny one-row picture placed in
 * AdjustSettings.bitmap, move its seek bars and read back pixels. Most edits are checked on the
 * bitmap the main ImageView shows. Temperature is checked by drawing through that view's colour
 * filter, because it leaves the bitmap alone. Expected colours are traced by hand from the
 * picture's pixels and allow two levels of slack per channel. The tab, compare-button, Next and
 * Back tests cover the panels, the hold-to-compare view and what is handed back in AdjustSettings.
 */
package tms.apps.creation.removeunwresource.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tms.apps.creation.removeunwresource.R;
import unnamed.AdjustSettings;

@RunWith(RobolectricTestRunner.class)
public class AdjustActivityTest {
    // The picture handed in: pixel 0 is (100, 150, 200), pixel 1 grey, pixel 2 red.
    private static final int[] PICTURE = {Color.rgb(100, 150, 200), Color.rgb(128, 128, 128), Color.rgb(200, 0, 0)};

    private Bitmap picture;
    private AdjustActivity activity;

    /**
     * Each colour becomes one pixel of a one-row bitmap, so the picture is colors.length wide. It
     * must be in AdjustSettings.bitmap before setup() creates the activity, and the idle call lets
     * posted main-thread work finish before any assertion.
     */
    private AdjustActivity start(int... colors) {
        picture = Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888);
        AdjustSettings.bitmap = picture;
        activity = Robolectric.buildActivity(AdjustActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * SeekBar.setProgress clamps to the bar's range and calls the change listener only when the
     * value differs, so a move to the current position triggers no edit.
     */
    private void move(int barId, int progress) {
        ((SeekBar) activity.findViewById(barId)).setProgress(progress);
    }

    /**
     * Sees edits baked into the shown bitmap, but not a colour filter set on the view.
     */
    private int shown(int x) {
        ImageView image = activity.findViewById(R.id.adjust_iv_Original_Image);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(x, 0);
    }

    /**
     * Two levels of slack per channel absorb rounding in the float colour maths; the message shows
     * the actual colour.
     */
    private static void assertColor(int red, int green, int blue, int actual) {
        String message = "(" + Color.red(actual) + ", " + Color.green(actual) + ", " + Color.blue(actual) + ")";
        assertEquals(message, red, Color.red(actual), 2);
        assertEquals(message, green, Color.green(actual), 2);
        assertEquals(message, blue, Color.blue(actual), 2);
    }

    private static int round(float value) {
        return Math.round(value);
    }

    /**
     * Sends a bare event at (0, 0) with zero times straight to the compare button, which is enough
     * to drive its touch handling.
     */
    private void touchCompare(int action) {
        activity.findViewById(R.id.adjust_iv_Compare).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * These four arrays are parallel: index i of each holds the tab, icon, label and panel of one
     * tool, in the same order.
     */
    private static final int[] TABS = {R.id.lll_Hue, R.id.lll_Sat, R.id.lll_Br, R.id.lll_Cont, R.id.lll_Temp, R.id.lll_Glow, R.id.lll_Lightness, R.id.lll_Vibrance, R.id.lll_RGB};
    private static final int[] ICONS = {R.id.ll_Hue, R.id.ll_Sat, R.id.ll_Br, R.id.ll_Cont, R.id.ll_Temp, R.id.ll_Glow, R.id.ll_Lightness, R.id.ll_Vibrance, R.id.ll_RGB};
    private static final int[] LABELS = {R.id.tv_Hue, R.id.tv_Sat, R.id.tv_Br, R.id.tv_Cont, R.id.tv_Temp, R.id.tv_Glow, R.id.tv_Lightness, R.id.tv_Vibrance, R.id.tv_RGB};
    private static final int[] PANELS = {R.id.ll_Hue_Panel, R.id.ll_Saturation_Panel, R.id.ll_Bright_Panel, R.id.ll_Contrast_Panel, R.id.ll_Temp_Panel, R.id.ll_Glow_Panel, R.id.ll_Lightness_Panel, R.id.ll_Vibrance_Panel, R.id.ll_RGB_Panel};

    @Test
    public void opensOnTheHandedInPictureWithWhiteTabs() {
        start(PICTURE);
        ImageView main = activity.findViewById(R.id.adjust_iv_Original_Image);
        ImageView compare = activity.findViewById(R.id.adjust_iv_CompareImage);
        // assertSame shows both views get the very bitmap handed in, not a copy.
        assertSame(picture, ((BitmapDrawable) main.getDrawable()).getBitmap());
        assertSame(picture, ((BitmapDrawable) compare.getDrawable()).getBitmap());
        assertEquals(View.GONE, compare.getVisibility());
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), ((ImageView) activity.findViewById(ICONS[i])).getColorFilter());
            assertEquals(Color.WHITE, ((TextView) activity.findViewById(LABELS[i])).getCurrentTextColor());
        }
    }

    @Test
    public void eachTabShowsItsOwnPanelAndHighlightsItself() {
        start(PICTURE);
        int customMain = activity.getResources().getColor(R.color.custom_main);
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            // The RGB and Vibrance tabs highlight in the custom_main colour, and every other tab
            // in white.
            int highlight = TABS[i] == R.id.lll_RGB || TABS[i] == R.id.lll_Vibrance ? customMain : Color.WHITE;
            for (int j = 0; j < TABS.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, activity.findViewById(PANELS[j]).getVisibility());
                // After a tab click, the other icons lose their tint entirely (a null filter),
                // unlike at start, when all carry a white one.
                Object filter = i == j ? new PorterDuffColorFilter(highlight, PorterDuff.Mode.SRC_ATOP) : null;
                assertEquals(filter, ((ImageView) activity.findViewById(ICONS[j])).getColorFilter());
                assertEquals(i == j ? highlight : Color.WHITE, ((TextView) activity.findViewById(LABELS[j])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void hueRotatesColoursAndKeepsGreys() {
        start(PICTURE);
        // The bar's zero point is 225, and progress minus 225 gives the angle in degrees: 405
        // means +180, and 225 leaves every pixel as it was.
        move(R.id.huebar, 405);
        // 180 degrees: red turns cyan, grey stays grey.
        int red = shown(2);
        assertTrue(Color.red(red) < 10);
        assertEquals(Color.green(red), Color.blue(red), 2);
        assertTrue(Color.green(red) > 60);
        assertColor(128, 128, 128, shown(1));
        // 300 is 75 degrees; grey has no hue, so any angle keeps it.
        move(R.id.huebar, 300);
        assertColor(128, 128, 128, shown(1));
        move(R.id.huebar, 225);
        assertColor(200, 0, 0, shown(2));
        assertColor(100, 150, 200, shown(0));
    }

    @Test
    public void hueStopsAtHalfATurnEitherWay() {
        start(PICTURE);
        // 450 would be +225, 45 is -180 and 0 would be -225; all must match +180, so the angle is
        // capped at half a turn each way, where +180 and -180 agree.
        move(R.id.huebar, 405);
        int halfTurn = shown(0);
        move(R.id.huebar, 450);
        assertColor(Color.red(halfTurn), Color.green(halfTurn), Color.blue(halfTurn), shown(0));
        move(R.id.huebar, 45);
        assertColor(Color.red(halfTurn), Color.green(halfTurn), Color.blue(halfTurn), shown(0));
        move(R.id.huebar, 0);
        assertColor(Color.red(halfTurn), Color.green(halfTurn), Color.blue(halfTurn), shown(0));
    }

    @Test
    public void saturationAtZeroTurnsThePictureNearlyGrey() {
        start(PICTURE);
        move(R.id.satbar, 0);
        int pixel = shown(0);
        // Red and blue start 100 apart, so a gap under 10 shows the colour was almost removed.
        assertTrue(Math.abs(Color.blue(pixel) - Color.red(pixel)) < 10);
    }

    @Test
    public void brightnessAddsOrTakesAnOffset() {
        start(PICTURE);
        // The offset is progress minus 65: 130 adds 65 (100→165, 150→215, 200→265, clamped to 255)
        // and 0 takes 65 away.
        move(R.id.brightbar, 130);
        assertColor(165, 215, 255, shown(0));
        move(R.id.brightbar, 0);
        assertColor(35, 85, 135, shown(0));
        // The raw bar value is stored, not the offset.
        assertEquals(0, AdjustSettings.brightness);
    }

    @Test
    public void contrastScalesTheChannels() {
        start(PICTURE);
        // 50 scales by 1.5: 100→150, 150→225, and 200→300, clamped to 255.
        move(R.id.contbar, 50);
        assertColor(150, 225, 255, shown(0));
        assertEquals(50, AdjustSettings.contrast);
    }

    @Test
    public void glowScalesTheChannelsUp() {
        start(PICTURE);
        move(R.id.glowbar, 50);
        // Glow 50 multiplies by 305/255, about 1.196: 100→120, 150→179, 200→239.
        assertColor(round(100 * 305 / 255f), round(150 * 305 / 255f), round(200 * 305 / 255f), shown(0));
    }

    @Test
    public void lightnessAddsToEveryChannel() {
        start(PICTURE);
        // 300 adds 100 to each channel, so blue 200 clamps at 255.
        move(R.id.lightbar, 300);
        assertColor(100 + 100, 150 + 100, 255, shown(0));
        // An RGB move afterwards keeps the lightness offset.
        move(R.id.redbar, 128);
        // The red scale acts before the lightness offset: 100×128/255 is 50 in integer division,
        // plus 100 gives 150.
        assertColor(100 * 128 / 255 + 100, 150 + 100, 255, shown(0));
    }

    @Test
    public void vibranceBlackensLeavesOrLightens() {
        start(PICTURE);
        move(R.id.Vibrancebar, 0);
        // 0 drives the pixel to nearly black.
        assertColor(0, 0, 1, shown(0));
        move(R.id.Vibrancebar, 1);
        // 1 is the neutral setting; the expected blue of 201 allows the one-level drift also seen
        // in the RGB test.
        assertColor(100, 150, 200 + 1, shown(0));
        // At 2 the first row is 1.994, 0.006, 0.006: red about doubles, green and blue saturate.
        move(R.id.Vibrancebar, 2);
        // For red, 1.994×100 + 0.006×150 + 0.006×200 = 199.4 + 0.9 + 1.2 ≈ 201.5, which rounds to
        // 202.
        assertColor(202, 255, 255, shown(0));
    }

    @Test
    public void rgbBarsScaleTheirOwnChannel() {
        start(PICTURE);
        // 255 is each RGB bar's neutral value; 128 scales red to 100×128/255 = 50.
        move(R.id.redbar, 128);
        assertColor(100 * 128 / 255, 150, 200 + 1, shown(0));
        move(R.id.redbar, 255);
        // 400 scales blue by 400/255, giving about 313, clamped to 255.
        move(R.id.bluebar, 400);
        assertColor(100, 150, 255, shown(0));
        // A brightness move afterwards keeps the RGB edit.
        move(R.id.bluebar, 255);
        move(R.id.redbar, 128);
        // Here the brightness offset comes before the red scale: (100+65)×128/255 = 82.
        move(R.id.brightbar, 130);
        assertColor(165 * 128 / 255, 215, 255, shown(0));
    }

    /**
     * Temperature is set as a colour filter on the main view rather than written into its bitmap,
     * so shown() cannot see it; this draws one pixel through that filter instead.
     */
    private int throughTemperatureFilter(int color) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(((ImageView) activity.findViewById(R.id.adjust_iv_Original_Image)).getColorFilter());
        new Canvas(bitmap).drawBitmap(Bitmap.createBitmap(new int[]{color}, 1, 1, Bitmap.Config.ARGB_8888), 0, 0, paint);
        return bitmap.getPixel(0, 0);
    }

    @Test
    public void temperatureCoolsAndWarmsTheShownImage() {
        start(PICTURE);
        move(R.id.tempbar, 0);
        // 0 is the coolest end, turning white into (161, 183, 255); 100 is the warmest end, giving
        // (255, 161, 72).
        assertColor(161, 183, 255, throughTemperatureFilter(Color.WHITE));
        move(R.id.tempbar, 100);
        assertColor(255, 161, 72, throughTemperatureFilter(Color.WHITE));
        move(R.id.tempbar, 50);
        // 50 is neutral, so pixel 0 passes through unchanged.
        assertColor(100, 150, 200, throughTemperatureFilter(PICTURE[0]));
    }

    @Test
    public void compareShowsTheOriginalWhileHeld() {
        start(PICTURE);
        View compare = activity.findViewById(R.id.adjust_iv_CompareImage);
        // The original shows only while a press is down or moving; both up and cancel hide it.
        touchCompare(MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, compare.getVisibility());
        touchCompare(MotionEvent.ACTION_MOVE);
        assertEquals(View.VISIBLE, compare.getVisibility());
        touchCompare(MotionEvent.ACTION_UP);
        assertEquals(View.GONE, compare.getVisibility());
        touchCompare(MotionEvent.ACTION_CANCEL);
        assertEquals(View.GONE, compare.getVisibility());
    }

    @Test
    public void nextHandsOnTheCaptureWithTheEdits() {
        // One pixel scaled up fills the capture, so its centre carries the edited colour.
        start(Color.rgb(100, 150, 200));
        move(R.id.contbar, 50);
        move(R.id.tempbar, 0);
        // Next captures this frame at its laid-out size, not at the picture's size.
        View main = activity.findViewById(R.id.adjust_fl_Main);
        activity.findViewById(R.id.adjust_Next).performClick();
        Bitmap result = AdjustSettings.bitmap;
        assertEquals(main.getWidth(), result.getWidth());
        assertEquals(main.getHeight(), result.getHeight());
        // The capture includes the view's filter. Contrast gives (150, 225, 255), and each channel
        // is then multiplied by the coolest colour over 255: 150×161/255 = 94, 225×183/255 = 161,
        // and blue stays 255.
        assertColor(150 * 161 / 255, 225 * 183 / 255, 255, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDropsTheEdits() {
        start(PICTURE);
        move(R.id.contbar, 50);
        activity.findViewById(R.id.adjust_Back).performClick();
        // Back leaves the same handed-in bitmap instance in place and closes the screen.
        assertSame(picture, AdjustSettings.bitmap);
        assertTrue(activity.isFinishing());
    }
}
