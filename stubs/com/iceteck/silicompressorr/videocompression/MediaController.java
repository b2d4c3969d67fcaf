package com.iceteck.silicompressorr.videocompression;

import compression.CompressionListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stands in for SiliCompressor's video MediaController (not served): it does not re-encode; the
 * "compressed" video is a copy of the input in the output directory, under the members the code calls
 * (c() for the instance, a(...) to convert, c for the last output file).
 */
public class MediaController {
    /** The last output file. */
    public static File c;

    private static final MediaController INSTANCE = new MediaController();

    public static MediaController c() {
        return INSTANCE;
    }

    /** Copies the video at [path] into [outputDir]; true when the copy was written. */
    public boolean a(String path, File outputDir, int quality, int width, int height, CompressionListener listener) {
        try {
            File input = new File(path);
            outputDir.mkdirs();
            File output = new File(outputDir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
            Files.copy(input.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
            c = output;
            if (listener != null) listener.onProgress(100f);
            return true;
        } catch (IOException e) {
            c = null;
            return false;
        }
    }
}
