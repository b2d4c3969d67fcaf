package compression;

/** Told how far a video compression has got, in percent. */
public interface CompressionListener {
    void onProgress(float percent);
}
