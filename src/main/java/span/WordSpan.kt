package span

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Marks a run of the room input's text whose length the word cap allows on top of the limit;
 * it leaves the text's look unchanged.
 */
class WordSpan : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {}
}
