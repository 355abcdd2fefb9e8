/*
 * Static fields outlive any one screen, so each value here is shared by whichever screen or test
 * last wrote it until the process ends.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state that hands the picture between the editor's screens: the screen before the adjust
 * step puts the picture in bitmap, and Next puts the adjusted one back for the screen after it.
 */
public class AdjustSettings {
    public static Bitmap bitmap;
    // Raw progress of the brightness (0 to 130) and contrast (0 to 100) bars.
    public static int brightness;
    public static int contrast;
    // Colour temperature scale, coolest first; AdjustActivity fills it.
    public static List<RgbColor> temperatureColors = new ArrayList<RgbColor>();
}
