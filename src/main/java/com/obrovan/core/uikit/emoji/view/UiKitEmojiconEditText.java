/*
 * Edit text that reapplies emoji rendering to its editable content after every text change. The
 * pass uses the size, alignment and system-default flag read from styled attributes. The view also
 * records whether a paste came from the context menu, and keeps an edit start time that callers
 * set and read. Keyboard input passes through an inner wrapper connection that forwards each call
 * to the platform connection with the same arguments.
 */
package com.obrovan.core.uikit.emoji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import emoji.EmojiStyleable;
import emoji.EmojiSdk;
import render.EmojiTextRenderer;

public class UiKitEmojiconEditText extends AppCompatEditText {
    public int defaultTextSize;
    public int emojiconAlignment;
    public int emojiconSize;
    public String logTag;
    public boolean pasted;
    public long startEditTime;
    public boolean useSystemDefault;

    public interface InputOperateListener {
    }

    public UiKitEmojiconEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Used as the log tag when a paste is recorded.
        this.logTag = UiKitEmojiconEditText.class.getSimpleName();
        this.useSystemDefault = false;
        this.pasted = false;
        this.startEditTime = 0L;
        initAttributes(attributeSet);
    }

    public static InputOperateListener getListener(UiKitEmojiconEditText uiKitEmojiconEditText) {
        uiKitEmojiconEditText.getClass();
        return null;
    }

    private void initAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, EmojiStyleable.UiKitEmojicon);
        // The emoji size defaults to the current text size in pixels, truncated to an int.
        this.emojiconSize = (int) obtainStyledAttributes.getDimension(EmojiStyleable.UiKitEmojicon_emojiconSize, getTextSize());
        this.emojiconAlignment = obtainStyledAttributes.getInt(EmojiStyleable.UiKitEmojicon_emojiconAlignment, 1);
        this.useSystemDefault = obtainStyledAttributes.getBoolean(EmojiStyleable.UiKitEmojicon_useSystemDefault, false);
        obtainStyledAttributes.recycle();
        // The plain text size is captured after the attributes are read and handed to the renderer
        // alongside the emoji size.
        this.defaultTextSize = (int) getTextSize();
        // Setting the current text again fires onTextChanged, so the emoji pass runs with the
        // values just read. Any pass made during the superclass constructor ran before these
        // fields were set.
        setText(getText());
    }

    public void updateEmojicons() {
        // The renderer receives the live editable from getText, not a copy.
        EmojiTextRenderer.applyEditorEmojis(getContext(), getText(), this.emojiconSize, this.emojiconAlignment, this.defaultTextSize, this.useSystemDefault);
    }

    public long getStartEditTime() {
        return this.startEditTime;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // The platform connection is wrapped with mutable set to false, so commits, deletions and
        // key events from the input method go through EmojiInputConnection.
        return new EmojiInputConnection(super.onCreateInputConnection(editorInfo), false);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Runs on every change, including typing, pasting and programmatic setText calls.
        updateEmojicons();
    }

    @Override
    public boolean onTextContextMenuItem(int i) {
        // android.R.id.paste
        if (i == 16908322) {
            EmojiSdk.logger.i(this.logTag, "onTextContextMenuItem :: pasted");
            // Only a context-menu paste sets this flag. It stays true until setPaste clears it.
            this.pasted = true;
        }
        return super.onTextContextMenuItem(i);
    }

    public void setEmojiconSize(int i) {
        // The new size takes effect at once because the pass reruns over the current text.
        this.emojiconSize = i;
        updateEmojicons();
    }

    public void setInputOperateListener(InputOperateListener inputOperateListener) {
    }

    public void setPaste(boolean z) {
        this.pasted = z;
    }

    public void setStartEditTime(long j) {
        this.startEditTime = j;
    }

    public void setUseSystemDefault(boolean z) {
        // Unlike setEmojiconSize, this does not rerun the pass; the flag is used from the next
        // text change.
        this.useSystemDefault = z;
    }

    /**
     * Same setup as the two-argument constructor, with a default style attribute passed to the
     * superclass.
     */
    public UiKitEmojiconEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.logTag = UiKitEmojiconEditText.class.getSimpleName();
        this.useSystemDefault = false;
        this.pasted = false;
        this.startEditTime = 0L;
        initAttributes(attributeSet);
    }

    /**
     * Each override hands its arguments unchanged to the wrapped connection and returns its
     * result.
     */
    public class EmojiInputConnection extends InputConnectionWrapper implements InputConnection {
        public EmojiInputConnection(InputConnection inputConnection, boolean z) {
            super(inputConnection, z);
        }

        @Override
        public boolean commitText(CharSequence charSequence, int i) {
            UiKitEmojiconEditText.getListener(UiKitEmojiconEditText.this);
            return super.commitText(charSequence, i);
        }

        @Override
        public boolean deleteSurroundingText(int i, int i2) {
            return super.deleteSurroundingText(i, i2);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent keyEvent) {
            return super.sendKeyEvent(keyEvent);
        }
    }
}
