/*
 * Text view that turns emoji in any non-empty text it is given into rendered spans, unless emoji
 * are disabled. It copies the text into a SpannableStringBuilder and passes it to the renderer
 * with the size, alignment, mode, limit and system-default settings. These settings come from
 * styled attributes when an attribute set is given. Otherwise only the emoji size is set, to the
 * current text size.
 */
package com.obrovan.core.uikit.emoji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import emoji.EmojiStyleable;
import render.EmojiTextRenderer;

public class UiKitEmojiconTextView extends AppCompatTextView {
    public int defaultTextSize;
    public int emojiconAlignment;
    /**
     * The default of -1 matches the attribute default used below.
     */
    public int emojiconLimit = -1;
    public boolean emojiconDisabled = false;
    public int emojiconMode = 0;
    public int emojiconSize;
    public boolean useSystemDefault = false;

    public UiKitEmojiconTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(attributeSet);
    }

    public void initAttributes(AttributeSet attributeSet) {
        // Read before the attributes so the plain text size is known in both branches.
        this.defaultTextSize = (int) getTextSize();
        if (attributeSet == null) {
            // Without attributes, alignment stays 0, whereas the attribute path defaults it to 1.
            this.emojiconSize = (int) getTextSize();
        } else {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, EmojiStyleable.UiKitEmojicon);
            this.emojiconSize = (int) obtainStyledAttributes.getDimension(EmojiStyleable.UiKitEmojicon_emojiconSize, getTextSize());
            this.emojiconAlignment = obtainStyledAttributes.getInt(EmojiStyleable.UiKitEmojicon_emojiconAlignment, 1);
            this.emojiconMode = obtainStyledAttributes.getInteger(EmojiStyleable.UiKitEmojicon_emojiconMode, 0);
            this.emojiconLimit = obtainStyledAttributes.getInteger(EmojiStyleable.UiKitEmojicon_emojiconLimit, -1);
            this.useSystemDefault = obtainStyledAttributes.getBoolean(EmojiStyleable.UiKitEmojicon_useSystemDefault, false);
            obtainStyledAttributes.recycle();
        }
        // This call goes through the setText override below, so text present at construction is
        // rendered with the values just read.
        setText(getText());
    }

    public void setEmojiconSize(int i) {
        this.emojiconSize = i;
        // super.setText with one argument still dispatches to the overridden two-argument setText,
        // so the text is rerendered at the new size.
        super.setText(getText());
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Null or empty text, or the disabled flag, skips rendering and passes the input through
        // as given.
        if (!TextUtils.isEmpty(charSequence) && !this.emojiconDisabled) {
            // Rendering works on a copy, so the caller's CharSequence is left untouched.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
            EmojiTextRenderer.applyEmojis(getContext(), spannableStringBuilder, this.emojiconSize, this.emojiconAlignment, this.defaultTextSize, this.emojiconMode, this.emojiconLimit, this.useSystemDefault);
            charSequence = spannableStringBuilder;
        }
        super.setText(charSequence, bufferType);
    }

    public void setUseSystemDefault(boolean z) {
        // Does not rerender; the flag applies from the next setText.
        this.useSystemDefault = z;
    }

    public UiKitEmojiconTextView(Context context) {
        super(context);
        // Passing null takes the branch where only the emoji size is set, from the text size.
        initAttributes(null);
    }
}
