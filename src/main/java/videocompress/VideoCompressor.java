/*
 * Offers a single shared compressor through getInstance and passes compression requests to
 * MediaController. getInstance builds the first instance through Builder, which rejects a null
 * context and keeps the application context. The constructor stores that context in the static
 * appContext. compressVideo passes the source URI, an output File made from fileOutPath, a quality
 * value, a target width and height, and a listener to MediaController, then returns a path read
 * from MediaController.c.
 */
package videocompress;

import compression.CompressionListener;

import android.content.Context;

import com.iceteck.silicompressorr.videocompression.MediaController;

import java.io.File;
import java.net.URISyntaxException;

/**
 * 视频压缩工具
 */
public class VideoCompressor {

    /**
     * Static and overwritten by every constructor call, so the last-constructed instance decides
     * its value.
     */
    public static Context appContext;
    /**
     * volatile so that another thread reading it outside the lock in getInstance sees a fully
     * constructed instance.
     */
    public static volatile VideoCompressor instance;

    public VideoCompressor(Context context) {
        appContext = context;
    }

    /**
     * Double-checked locking: the outer check skips the lock once an instance exists, and the
     * inner check keeps two racing threads from both building one. Later calls ignore their
     * context argument.
     */
    public static VideoCompressor getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoCompressor.class) {
                if (instance == null) {
                    instance = new Builder(context).build();
                }
            }
        }

        return instance;
    }

    /**
     * The returned string is read from MediaController.c after the call, not built from
     * fileOutPath. The declared URISyntaxException propagates to the caller.
     */
    public String compressVideo(String fileUri, String fileOutPath, int compressQuality, int resultWidth, int resultHeight, CompressionListener listener) throws URISyntaxException {
        MediaController.c().a(fileUri, new File(fileOutPath), compressQuality, resultWidth, resultHeight, listener);
        return MediaController.c.getPath();
    }

    public static class Builder {
        public final Context context;

        /**
         * Rejects a null context up front, so getInstance fails here with IllegalArgumentException
         * instead of storing null.
         */
        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            // Keeps the application context rather than the caller's, so a long-lived static does
            // not hold an Activity.
            this.context = context.getApplicationContext();
        }


        public VideoCompressor build() {

            return new VideoCompressor(context);
        }

    }
}
