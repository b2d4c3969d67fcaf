/*
 * Exposes styleable attribute arrays and their indices as static fields for the moment text views.
 * Each array is passed to obtainStyledAttributes, and each index is then used with the TypedArray
 * getters.
 */
package moment

import com.melnetia.jalralio.R

/** The moment text view's attribute arrays and indices (res/values/moments.xml). */
object ExpandableStyleable {
    /**
     * The EmojiconTextView index fields below are positions within this array only.
     */
    @JvmField val EmojiconTextView: IntArray = R.styleable.EmojiconTextView
    @JvmField val EmojiconTextView_emojiconSize: Int = R.styleable.EmojiconTextView_emojiconSize
    @JvmField val EmojiconTextView_emojiconAlignment: Int = R.styleable.EmojiconTextView_emojiconAlignment
    @JvmField val EmojiconTextView_emojiconPadding: Int = R.styleable.EmojiconTextView_emojiconPadding
    @JvmField val EmojiconTextView_emojiconLimit: Int = R.styleable.EmojiconTextView_emojiconLimit
    @JvmField val EmojiconTextView_emojiconUseSystemDefault: Int = R.styleable.EmojiconTextView_emojiconUseSystemDefault
    @JvmField val EmojiconTextView_collapsedLines: Int = R.styleable.EmojiconTextView_collapsedLines
    /**
     * This array is separate, so ExpandableText_expandable must be read from a TypedArray obtained
     * with it and not with EmojiconTextView.
     */
    @JvmField val ExpandableText: IntArray = R.styleable.ExpandableText
    @JvmField val ExpandableText_expandable: Int = R.styleable.ExpandableText_expandable
}
