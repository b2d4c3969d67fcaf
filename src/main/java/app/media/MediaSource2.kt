/*
 * Declares a file-backed media input that is opened, prepared, given a MediaExtractor, read into
 * buffer ranges and closed; every method except close declares an I/O exception.
 */
package app.media

import android.media.MediaExtractor
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface MediaSource2 {
    @Throws(FileNotFoundException::class)
    fun open()

    @Throws(IOException::class)
    fun prepare()

    @Throws(IOException::class)
    fun setExtractor(extractor: MediaExtractor)

    fun close()

    val file: File

    @Throws(IOException::class)
    fun read(buffer: ByteArray, offset: Int, size: Int): Int

}
