/*
 * Caps an EditText's line count by checking the lines it already has on each edit. Once over the
 * limit all input is blocked, and at the limit only newlines are removed.
 */
package textutil

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

class LineLimitInputFilter(private val editText: EditText?, private val maxLines: Int) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val lineCount = editText?.lineCount ?: 0
        // Over the limit, returning "" turns every insertion into nothing, yet deletions still go
        // through.
        if (lineCount > maxLines) return ""
        // Example: with maxLines 3 and three lines shown, pasting "a\nb" inserts "ab".
        if (lineCount == maxLines) {
            val sourceString = source?.toString()
            val filteredSource = source?.filterNot { it == '\n' }?.toString()
            return when {
                sourceString == filteredSource -> null
                else -> filteredSource
            }
        }
        return null
    }
}
