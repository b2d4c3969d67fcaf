package unnamed

import android.content.Context
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import app.effect.cache.EffectLoggerHolder
import java.io.File

/**
 * Resolves the MIME type of the first video track from a URL, an asset or a file, and checks for
 * hardware decoders. Results are kept in memory for the life of the process.
 */
object MediaMimeTypeResolver {
    
    private val TAG = MediaMimeTypeResolver::class.java.simpleName
    
    // Cache for checking hardware decoder availability to avoid redundant queries
    private val hwDecoderCache = mutableMapOf<String, Boolean>()
    
    // Cache for storing MIME types
    private val mimeTypeCache = mutableMapOf<String, String?>()
    
    /**
     * Get the MIME type of a video file from a URL
     * @param url The URL of the video
     * @return The MIME type string or null if it cannot be determined
     */
    fun getUrlVideoMimeType(url: String): String? {
        
        EffectLoggerHolder.logger.i(TAG, "getUrlVideoMimeType: $url")
        
        // The source prefix stops a URL, an asset path and a file path with the same text from
        // sharing a cache entry.
        val cacheKey = "url:$url"
        
        // Return from cache if available
        mimeTypeCache[cacheKey]?.let { return it }
        
        // Only non-null cache hits return early. A stored null counts as a miss, so failed or
        // video-less sources are probed again on every call. The extractor is declared outside try
        // so finally can release it even if setDataSource throws.
        var extractor: MediaExtractor? = null
        
        return try {
            extractor = MediaExtractor()
            // An empty map sends no extra request headers.
            extractor.setDataSource(url, emptyMap())
            
            val mimeType = findVideoTrackMimeType(extractor)
            mimeTypeCache[cacheKey] = mimeType
            mimeType
        } catch (e: Exception) {
            EffectLoggerHolder.logger.e(TAG, "Error getting URL video MIME type: ${e.message}")
            mimeTypeCache[cacheKey] = null
            null
        } finally {
            extractor?.release()
        }
    }
    
    /**
     * Get the MIME type of a video file from assets
     * @param context Context to access assets
     * @param assetsPath The path to the video file in assets
     * @return The MIME type string or null if it cannot be determined
     */
    fun getAssetsVideoMimeType(context: Context, assetsPath: String): String? {
        
        EffectLoggerHolder.logger.i(TAG, "getAssetsVideoMimeType: $assetsPath")
        
        val cacheKey = "assets:$assetsPath"
        
        // Return from cache if available
        mimeTypeCache[cacheKey]?.let { return it }
        
        var extractor: MediaExtractor? = null
        
        return try {
            extractor = MediaExtractor()
            // openFd only works for assets stored uncompressed in the package. Otherwise it
            // throws, and the catch returns null.
            val afd = context.assets.openFd(assetsPath)
            afd.use {
                // The offset and length pick out this asset's bytes inside the package file.
                extractor.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            
            val mimeType = findVideoTrackMimeType(extractor)
            mimeTypeCache[cacheKey] = mimeType
            mimeType
        } catch (e: Exception) {
            EffectLoggerHolder.logger.e(TAG, "Error getting assets video MIME type: ${e.message}")
            mimeTypeCache[cacheKey] = null
            null
        } finally {
            extractor?.release()
        }
    }
    
    /**
     * Get the MIME type of a video file from the file system
     * @param filePath The path to the video file
     * @return The MIME type string or null if it cannot be determined
     */
    fun getFileVideoMimeType(filePath: String): String? {
        
        EffectLoggerHolder.logger.i(TAG, "getFileVideoMimeType: $filePath")
        
        val cacheKey = "file:$filePath"
        
        // Return from cache if available
        mimeTypeCache[cacheKey]?.let { return it }
        
        var extractor: MediaExtractor? = null
        
        return try {
            val file = File(filePath)
            // A missing file returns before any extractor is created. finally still runs, with
            // extractor still null.
            if (!file.exists()) {
                EffectLoggerHolder.logger.e(TAG, "File not exists $filePath")
                mimeTypeCache[cacheKey] = null
                return null
            }
            
            extractor = MediaExtractor()
            extractor.setDataSource(filePath)
            
            val mimeType = findVideoTrackMimeType(extractor)
            mimeTypeCache[cacheKey] = mimeType
            mimeType
        } catch (e: Exception) {
            EffectLoggerHolder.logger.e(TAG, "Error getting file video MIME type: ${e.message}")
            mimeTypeCache[cacheKey] = null
            null
        } finally {
            extractor?.release()
        }
    }
    
    /**
     * Helper method to find the first video track and return its MIME type
     */
    private fun findVideoTrackMimeType(extractor: MediaExtractor): String? {
        val trackCount = extractor.trackCount
        
        // Tracks are scanned in order and the first "video/" one wins. An audio-then-video file
        // yields the video MIME type, and a file with no video track yields null.
        for (i in 0 until trackCount) {
            val format = extractor.getTrackFormat(i)
            val mime = format.getString(MediaFormat.KEY_MIME)
            
            if (mime != null && mime.startsWith("video/")) {
                EffectLoggerHolder.logger.d(TAG, "Found video track: MIME=$mime")
                return mime
            }
        }
        
        EffectLoggerHolder.logger.e(TAG, "No video track found in the media file")
        return null
    }
    
    /**
     * Check if hardware decoder support exists for the given MIME type
     * @param mimeType The MIME type to check
     * @return True if a hardware decoder is available, false otherwise
     */
    fun hasHardwareDecoder(mimeType: String?): Boolean {
        // Null input returns false without touching the cache.
        if (mimeType == null) {
            EffectLoggerHolder.logger.e(TAG, "MIME type is null, cannot check hardware decoder support.")
            return false
        }
        
        // Return from cache if available
        hwDecoderCache[mimeType]?.let { return it }
        
        return try {
            // REGULAR_CODECS lists only codecs suitable for regular buffer-to-buffer use.
            val mediaCodecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
            val codecInfos = mediaCodecList.codecInfos
            
            for (codecInfo in codecInfos) {
                // Only decoders count.
                if (codecInfo.isEncoder) {
                    continue
                }
                
                // Check if hardware accelerated
                var isHardwareAccelerated = false
                
                // From Q the platform reports hardware acceleration, and vendor codecs are counted
                // as well. Before Q the decision rests on codec name prefixes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isHardwareAccelerated = codecInfo.isHardwareAccelerated || codecInfo.isVendor
                } else {
                    val codecName = codecInfo.name
                    isHardwareAccelerated = (codecName.startsWith("OMX.qcom") || 
                                          codecName.startsWith("OMX.Exynos.") || 
                                          codecName.startsWith("OMX.MTK.")) && 
                                          !codecName.startsWith("OMX.google.") // Software decoder
                }
                
                if (!isHardwareAccelerated) {
                    continue
                }
                
                // Check if this codec supports the given MIME type
                for (type in codecInfo.supportedTypes) {
                    // The match ignores case, so "VIDEO/AVC" matches "video/avc".
                    if (type.equals(mimeType, ignoreCase = true)) {
                        EffectLoggerHolder.logger.d(TAG, "Found HW Decoder: ${codecInfo.name} for MIME type: $mimeType")
                        hwDecoderCache[mimeType] = true
                        return true
                    }
                }
            }
            
            EffectLoggerHolder.logger.w(TAG, "No HW decoder found for MIME type: $mimeType")
            // Unlike null in the MIME cache, a stored false is a real hit. Negative and failed
            // results therefore also spare later calls for the same type the codec query.
            hwDecoderCache[mimeType] = false
            false
        } catch (e: Exception) {
            EffectLoggerHolder.logger.e(TAG, "Error checking HW decoder support: ${e.message}")
            hwDecoderCache[mimeType] = false
            false
        }
    }
}
