/*
 * Lists the file's top-level atoms, reads moov into memory and adds moov's size to every chunk
 * offset inside it. It then writes a new file in this order: the atoms before mdat, then moov,
 * then mdat and everything after it. The shift equals moov's size because inserting moov ahead of
 * mdat pushes every mdat byte later by exactly that much, while the atoms before mdat keep their
 * positions. Any exception deletes the partly written output and returns false.
 */
package com.obrovan.base.media.faststart

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer

/**
 * Moves an MP4's `moov` atom in front of its media data, so that playback can start before the whole
 * file has arrived; the chunk offsets in `stco`/`co64` move by the moov's size.
 */
object QtFastStart {

    /**
     * Offset and full length of one top-level atom, header included.
     */
    private class Atom(val type: String, val start: Long, val size: Long)

    /** Writes [input] with its moov first to [output]; false when the file is already so, or isn't an MP4. */
    @JvmStatic
    fun convert(input: File, output: File): Boolean = try {
        RandomAccessFile(input, "r").use { file ->
            val atoms = topLevelAtoms(file)
            val moov = atoms.firstOrNull { it.type == "moov" }
            val mdat = atoms.firstOrNull { it.type == "mdat" }
            // Gives up when either atom is missing, when moov already comes before mdat, or when
            // moov is too large for one byte array.
            if (moov == null || mdat == null || moov.start < mdat.start || moov.size > Int.MAX_VALUE) {
                false
            } else {
                val moovBytes = ByteArray(moov.size.toInt())
                file.seek(moov.start)
                file.readFully(moovBytes)
                // Offsets are patched in memory before anything is written, and moov's own size is
                // the shift.
                patchOffsets(ByteBuffer.wrap(moovBytes), 0, moovBytes.size, moov.size)
                RandomAccessFile(output, "rw").use { out ->
                    out.setLength(0)
                    val before = atoms.filter { it.start < mdat.start && it.type != "moov" }
                    before.forEach { copy(file, out, it.start, it.size) }
                    out.write(moovBytes)
                    // mdat and every later atom except moov are copied in their original order.
                    atoms.filter { it.start >= mdat.start && it.type != "moov" }
                        .forEach { copy(file, out, it.start, it.size) }
                }
                true
            }
        }
    } catch (e: Exception) {
        output.delete()
        false
    }

    private fun topLevelAtoms(file: RandomAccessFile): List<Atom> {
        val atoms = ArrayList<Atom>()
        var position = 0L
        val length = file.length()
        while (position + 8 <= length) {
            file.seek(position)
            // The 32-bit size is read unsigned, so a header value of 0x80000000 becomes 2147483648
            // rather than a negative number.
            var size = file.readInt().toLong() and 0xFFFFFFFFL
            val type = ByteArray(4).also { file.readFully(it) }.toString(Charsets.ISO_8859_1)
            // A size of 1 means a 64-bit size follows the type field.
            if (size == 1L) size = file.readLong()
            // A size of 0 means the atom runs to the end of the file.
            if (size == 0L) size = length - position
            // A size under 8 cannot hold the header and would keep position from advancing.
            if (size < 8) throw IllegalStateException("bad atom size at $position")
            atoms.add(Atom(type, position, size))
            position += size
        }
        return atoms
    }

    /** Adds [shift] to every chunk offset in the atoms under [from]..[to] of [buffer]. */
    private fun patchOffsets(buffer: ByteBuffer, from: Int, to: Int, shift: Long) {
        var position = from
        while (position + 8 <= to) {
            val size = buffer.getInt(position)
            val type = String(ByteArray(4) { buffer.get(position + 4 + it) }, Charsets.ISO_8859_1)
            // An atom that runs past its parent quietly ends the walk at this level.
            if (size < 8 || position + size > to) return
            when (type) {
                "moov", "trak", "mdia", "minf", "stbl" -> patchOffsets(buffer, position + 8, position + size, shift)
                "stco" -> {
                    // After the header come 4 bytes of version and flags, then the entry count at
                    // +12, then the offsets from +16.
                    val count = buffer.getInt(position + 12)
                    for (i in 0 until count) {
                        val at = position + 16 + i * 4
                        // Each offset is read unsigned, shifted, and truncated back to 32 bits.
                        buffer.putInt(at, ((buffer.getInt(at).toLong() and 0xFFFFFFFFL) + shift).toInt())
                    }
                }
                "co64" -> {
                    val count = buffer.getInt(position + 12)
                    for (i in 0 until count) {
                        val at = position + 16 + i * 8
                        buffer.putLong(at, buffer.getLong(at) + shift)
                    }
                }
            }
            position += size
        }
    }

    private fun copy(from: RandomAccessFile, to: RandomAccessFile, start: Long, size: Long) {
        val buffer = ByteArray(64 * 1024)
        from.seek(start)
        var left = size
        while (left > 0) {
            val read = from.read(buffer, 0, minOf(left, buffer.size.toLong()).toInt())
            // If the input ends early, the copy stops short.
            if (read < 0) break
            to.write(buffer, 0, read)
            left -= read
        }
    }
}
