/*
 * Caps text input at maxLength characters: each edit keeps as much of the new text as still fits.
 * When no room is left, the filter shows a localized toast and drops the insertion.
 */
package app.input.limit

import android.text.InputFilter
import android.text.Spanned
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.i18n.I18nResources
import member.privileges.StringRes

class MaxLengthFilter(val maxLength: Int) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // This is the room left once the replaced span is removed. For example, with maxLength 10,
        // a dest of length 8 and 2 chars being replaced, 10 - (8 - 2) = 4.
        val remaining = maxLength - ((dest?.length ?: 0) - (dend - dstart))
        return when {
            // With an empty source, as with a deletion, it returns null, which accepts the change
            // as is.
            end <= start -> null
            remaining <= 0 -> {
                // Already at the limit: tell the user and reject the input
                val limitToast = I18nResources.getFormattedString(ActivityUtils.appContext, StringRes.max_length_limit_tip, maxLength)
                ToastUtils.show(limitToast)
                ""
            }
            // Keeps only the first `remaining` chars of the new text, so with 4 left, pasting 6
            // chars inserts 4.
            remaining < end - start -> source?.subSequence(start, remaining + start)
            else -> null
        }
    }
}
