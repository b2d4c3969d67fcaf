/*
 * An input filter that drops every listed character from text typed or pasted into a field.
 */
package textutil

import android.text.InputFilter
import android.text.Spanned

class DisabledCharInputFilter(private vararg val disabledChars: Char) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val sourceString = source?.toString()
        val filteredSource = sourceString?.filterNot { it in disabledChars }
        // Returning null accepts the input unchanged. For example, with '#' disabled "a#b" becomes
        // "ab", while "ab" returns null.
        return when {
            sourceString == null -> null
            sourceString == filteredSource -> null
            else -> filteredSource
        }
    }
}
