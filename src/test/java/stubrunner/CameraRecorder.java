package stubrunner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's camera recorder: when a MediaRecorder recording stops, its output file holds the
 * recording (a small placeholder video) and MediaMetadataRetriever reads a frame from it.
 */
@Implements(MediaRecorder.class)
public class CameraRecorder extends ShadowMediaRecorder {
    @Override
    @Implementation
    protected void stop() {
        super.stop();
        String path = getOutputPath();
        if (path == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[16 * 1024]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        ShadowMediaMetadataRetriever.addFrame(path, 1, frame);
    }
}
