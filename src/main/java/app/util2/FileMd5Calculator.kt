/*
 * Computes MD5 digests as lowercase hex, of a string's bytes or of a file read in 8 KB chunks, and
 * compares a file's digest with an expected one. Every failure yields "", which checkMd5 never
 * accepts because it rejects an empty expectation first.
 */
package app.util2

import java.io.File
import java.security.MessageDigest

/**
 * MD5 digests (lowercase hex) of strings and files.
 */
object FileMd5Calculator {

    @JvmStatic
    fun md5(text: String?): String {
        if (text == null) return ""
        // toByteArray encodes the text as UTF-8.
        return hex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))
    }

    /** The file's digest, or "" when it can't be read. */
    @JvmStatic
    fun md5(file: File?): String {
        if (file == null || !file.isFile) return ""
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            hex(digest.digest())
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun calculateMd5(path: String?): String = if (path == null) "" else md5(File(path))

    /** Whether the file's digest equals [expectedMd5], ignoring case. */
    @JvmStatic
    fun checkMd5(path: String?, expectedMd5: String?): Boolean {
        if (expectedMd5.isNullOrEmpty()) return false
        return calculateMd5(path).equals(expectedMd5, ignoreCase = true)
    }

    /**
     * Each byte gives two hex digits, negative bytes included (-1 gives "ff"), so a 16-byte digest
     * is 32 characters.
     */
    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
