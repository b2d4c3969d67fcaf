/*
 * Builds ExoPlayer's default extractor list and replaces its FLV extractor with one that forwards
 * SEI data to an optional listener. Each call to createExtractors makes a new CustomFlvExtractor,
 * and both the before and after lists are logged.
 */
package app.media.extractor

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.flv.CustomFlvExtractor
import com.google.android.exoplayer2.extractor.flv.FlvExtractor
import config.LoggerProvider

class CustomExtractorsFactory(private val seiListener: SeiListener?) : ExtractorsFactory {
    private val tag = CustomExtractorsFactory::class.java.simpleName
    /**
     * Supplies the stock extractor set; only its FLV entry is replaced.
     */
    private val delegate = DefaultExtractorsFactory()

    override fun createExtractors(): Array<Extractor> {
        val extractors: Array<Extractor> = delegate.createExtractors()
        LoggerProvider.getLogger().d(tag, "createExtractors :: before = ${extractors.joinToString("\n") { it::class.java.simpleName }}")
        // indexOfFirst returns -1 when no FLV extractor exists, leaving the array unchanged.
        val flvExtractorIndex = extractors.indexOfFirst { it is FlvExtractor }

        // Swap the stock FLV extractor for one that reports SEI data
        if (flvExtractorIndex >= 0) {
            val customFlvExtractor = CustomFlvExtractor()
            customFlvExtractor.setSeiListener(seiListener)
            // Replacing in place keeps every other extractor at its default position.
            extractors[flvExtractorIndex] = customFlvExtractor
        }
        LoggerProvider.getLogger().d(tag, "createExtractors :: after = ${extractors.joinToString("\n") { it::class.java.simpleName }}")
        return extractors
    }
}
