/*
 * Renders the Adjust screen from an image file named by the image property. The file is decoded
 * into AdjustSettings.bitmap before the activity is built, because the screen reads it on
 * creation. The laid-out window is then drawn into a PNG, and the picture's size and the output
 * path are printed.
 */
package tms.apps.creation.removeunwresource.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdjustSettings;

/**
 * Starts the Adjust screen on a picture of your own, as the editor's screen before it would:
 * mvn -B test -Dtest=AdjustActivityStart -Dimage=picture.jpg
 * and draws the screen into target/adjust-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AdjustActivityStart {
    @Test
    public void start() throws Exception {
        // Without -Dimage the property is null, and new File then throws NullPointerException.
        File image = new File(System.getProperty("image"));
        try (InputStream in = new BufferedInputStream(new FileInputStream(image))) {
            AdjustSettings.bitmap = BitmapFactory.decodeStream(in);
        }
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // has a size to draw at.
        AdjustActivity activity = Robolectric.buildActivity(AdjustActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // A relative path is resolved against the working directory, which Maven sets to the
        // project folder.
        File out = new File("target/adjust-screen.png");
        try (OutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Adjust screen started on " + image + " (" + AdjustSettings.bitmap.getWidth() + " x "
                + AdjustSettings.bitmap.getHeight() + "); screen drawn to " + out.getAbsolutePath());
    }
}
