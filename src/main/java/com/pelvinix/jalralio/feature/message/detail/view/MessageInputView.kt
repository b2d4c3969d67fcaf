/*
 * A chat input bar that pairs a text field with a bottom panel, where the soft keyboard, a record
 * button, an emoji picker or a grid of extra actions take turns in that space. The panel's height
 * follows the keyboard height reported by SoftKeyboardHeightProvider, and each new positive height
 * is cached in storage. Every text edit goes through two TextWatchers: one asks the listener for a
 * mention when a single '@' is typed, and the other rebuilds the segments list, which maps
 * "@nickname " mentions added through insertMention to an "@<id> " form. On send, the content is
 * either the raw text or, once showGiftEntry has turned on segment mode, the joined shadowed
 * segments. isChangeButtonClicked records that a panel toggle closed the keyboard, so the
 * keyboard-closed callback leaves the panel open instead of collapsing the input.
 */
package com.pelvinix.jalralio.feature.message.detail.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.bean.InputExtendBean
import live.evaluate.DrawableIds
import app.feature.core.MessageDetailLog
import app.res.primary.StringIds
import app.core2.setSafeClickListener as setOnSafeClickListener
import app.databinding.ChatInputBinding
import app.i18n.I18nResources
import app.message.ui.CardAdapter
import app.message.ui.ItemSpacingDecoration
import app.util2.dpToPx
import util.DimensionUtils.dpToPx as dpToPxFloat
import com.obrovan.core.common.utils.SoftKeyboardHeightProvider
import com.obrovan.core.uikit.emoji.view.UiKitEmojiView
import com.obrovan.core.uikit.emoji.view.UiKitEmojiconGifEditText
import com.obrovan.data.member_info.bean.BaseMemberBean
import storage.StorageManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * The context must be an Activity, because mSoftKeyboardProvider casts it and init reaches that
 * provider through bindListeners; any other context type throws ClassCastException during
 * construction.
 */
class MessageInputView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), UiKitEmojiView.EmojiSelectListener {

    /**
     * Callbacks to the host. This view only reports clicks and text; imageEmoji, imageAdd and the
     * grid item with tag 1 all lead to onPictureClick.
     */
    interface Listener {
        fun onSendMessage(content: String)
        fun onEmojiInput(emoji: String)
        fun onPictureClick()
        fun onAudioClick()
        fun onGiftClick()
        fun onVideoClick()
        /**
         * Called for each single typed '@'; insertMention is the entry point for adding the member
         * that was chosen.
         */
        fun onMentionRequested()
    }

    private val TAG: String = MessageInputView::class.java.simpleName
    var listener: Listener? = null
    private var emojiView: UiKitEmojiView? = null
    /**
     * Receives true when a panel opens or the keyboard reports a positive height, and false from
     * collapseInput.
     */
    var inputUpListener: ((Boolean) -> Unit)? = null

    /**
     * Inflated and attached to this layout on first access, which happens in init through
     * setBottomLayoutHeight.
     */
    private val binding by lazy { ChatInputBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Holds one item, with tag 1, which the grid click handler in initExtendPanel maps to
     * onPictureClick.
     */
    private val inputExtendData by lazy {
        listOf(
            InputExtendBean(DrawableIds.ICON_PICTURE, I18nResources.getString(binding.root.context, StringIds.picture), 1)
        )
    }
    private val inputExtendAdapter by lazy { CardAdapter(inputExtendData) }
    private val inputMethodManager by lazy { context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager }
    private val mSoftKeyboardProvider by lazy { SoftKeyboardHeightProvider(context as Activity) }

    /**
     * Set just before a panel toggle hides the keyboard, so the zero-height report that follows
     * keeps the panel open; cleared by a positive height or by collapseInput.
     */
    private var isChangeButtonClicked = false
    /**
     * showGiftEntry is the only place that sets this to true, and nothing here sets it back; when
     * true, send uses the shadowed segments.
     */
    private var isSegmentMode = false
    /**
     * Written by onTextChanged and read in afterTextChanged; Android calls every watcher's
     * onTextChanged before any afterTextChanged, so the value always describes the current edit.
     */
    private var isLastDelete = false
    /**
     * Set before recalculateShadowContent calls setText itself, so the nested afterTextChanged
     * returns early; that nested call then resets it.
     */
    private var isRecalcSkipped = false

    /**
     * Each accessor reads through binding on every call and returns a child view from the inflated
     * layout.
     */
    val `1v1VideoLockView`: ImageView get() = binding.imageRecord
    val `1v1VideoView`: ImageView get() = binding.imageDelete
    val audioView: AudioRecordButton get() = binding.recordButton
    val btnSendView: ImageView get() = binding.imageMore
    val editView: UiKitEmojiconGifEditText get() = binding.emojiInput

    /**
     * Rebuilt on text edits; each entry holds its offset in the text, the typed text, and for a
     * resolved mention the "@<id> " form sent in its place.
     */
    private val segments = CopyOnWriteArrayList<InputSegment>()
    /**
     * Keyed by member id and filled by insertMention; an entry is removed when a deleted mention
     * has no other occurrence left in segments.
     */
    private val members = ConcurrentHashMap<String, BaseMemberBean>()

    init {
        // Sizes the panel to 195dp before any keyboard report arrives and writes that value to the
        // "keyboard_height" cache if it differs.
        setBottomLayoutHeight(dpToPx(195))
        initExtendPanel()
        bindListeners()
    }

    /**
     * Uses the decor view's token so the keyboard closes whatever view holds focus; clearFocus
     * then also runs the focus listener's hide branch.
     */
    private fun hideKeyboard() {
        (context as? Activity)?.window?.peekDecorView()?.let { view ->
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        binding.emojiInput.clearFocus()
    }

    private fun bindListeners() = with(binding) {
        // Gaining focus closes every panel, resets the toggle icon and asks for the keyboard;
        // losing focus only hides the keyboard.
        emojiInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setToggleIcon(false)
                hideExtendView()
                hideAudioLayout()
                hideEmojiView()
                inputMethodManager?.showSoftInput(emojiInput, InputMethodManager.SHOW_IMPLICIT)
            } else {
                inputMethodManager?.hideSoftInputFromWindow(emojiInput.windowToken, 0)
            }
        }
        emojiInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val content = editable.toString().trim()
                // Send is enabled only when the trimmed text is non-empty, so text of only spaces
                // keeps it disabled.
                imageMore.isEnabled = content.isNotEmpty()

                recalculateShadowContent(isLastDelete)
                // Reset after the rebuild so that only the one nested pass started by
                // recalculateShadowContent's own setText is skipped.
                isRecalcSkipped = false
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        emojiInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // True only for a pure deletion: backspace gives before = 1, count = 0, while
                // replacing a selection with a letter gives count = 1 and so false.
                isLastDelete = count == 0 && before > 0
                MessageDetailLog.logger.v(
                    TAG, "onTextChanged :: text = $text, start = $start, before = $before," +
                            " count = $count, isLastDelete = $isLastDelete"
                )

                text?.let {
                    // Fires whenever exactly one character is inserted and that character is an
                    // '@'.
                    if (count == 1 && it.getOrNull(start) == '@') {
                        MessageDetailLog.logger.d(TAG, "onTextChanged :: @members")
                        listener?.onMentionRequested()
                    }
                }
            }

        })

        // Started before the height listener is set; a positive height means the keyboard is up,
        // and zero means it is down.
        mSoftKeyboardProvider.show()
        mSoftKeyboardProvider.setHeightListener(object : SoftKeyboardHeightProvider.HeightListener {
            override fun onKeyboardHeightChanged(heightPx: Int) {
                // Negative reports are handled by their size, so -300 is treated like 300.
                val absHeight = abs(heightPx)
                MessageDetailLog.logger.d(
                    TAG,
                    "message_input -> initListener :::: onHeightChanged :: height = $heightPx, absHeight = $absHeight, mIsClickedChangButton = $isChangeButtonClicked"
                )

                // Keyboard up: the panel takes the keyboard's exact height, which is also cached.
                // Keyboard down: the input collapses unless a panel toggle caused it, and the
                // panel goes back to 195dp either way.
                if (absHeight > 0) {
                    isChangeButtonClicked = false
                    panelLayout.visibility = View.VISIBLE
                    setBottomLayoutHeight(absHeight)
                    inputUpListener?.invoke(true)
                } else {
                    if (!isChangeButtonClicked) {
                        collapseInput()
                    }
                    setExtraLayoutHeight(dpToPx(195))
                }
            }
        })

        // Toggles the record button; the icon resets because the emoji panel closes.
        imageAttach.setOnClickListener {
            showAudioView()
            setToggleIcon(false)
        }

        // Toggles the emoji picker; showEmojiView also swaps this button's icon between emoji and
        // keyboard.
        imageVoice.setOnClickListener {
            showEmojiView()
        }

        imageEmoji.setOnClickListener {
            listener?.onPictureClick()
        }

        // Send disables itself, so the next text change that leaves non-blank text is what enables
        // it again; the text itself is not cleared here.
        imageMore.setOnClickListener {
            recordButton.isVisible = false
            it.isEnabled = false
            // In segment mode, segments ["hi ", "@Ann " with shadow "@<42> "] join to "hi @<42> ";
            // segments without a shadow contribute their typed content.
            val content =
                if (isSegmentMode) segments.joinToString("") { it.shadowed ?: it.content }
                else emojiInput.text.toString()
            MessageDetailLog.logger.v(TAG, "sendMessage :: $content")

            listener?.onSendMessage(content)
        }
        // Toggles the grid of extra actions.
        imageSend.setOnClickListener {
            showExtendView()
            setToggleIcon(false)
        }

        imageAdd.setOnSafeClickListener { listener?.onPictureClick() }
        imageKeyboard.setOnSafeClickListener { showEmojiView() }
        imageClose.setOnSafeClickListener { listener?.onAudioClick() }
        imageDelete.setOnSafeClickListener { listener?.onVideoClick() }
        // imageGift and imageHeart report the same callback; showGiftEntry decides which of the
        // two is visible.
        imageGift.setOnSafeClickListener { listener?.onGiftClick() }
        imageHeart.setOnSafeClickListener { listener?.onGiftClick() }
    }

    private fun initExtendPanel() = with(binding) {
        // Four-column grid with 10dp spacing between items.
        messageList.layoutManager = GridLayoutManager(context, 4)
        messageList.addItemDecoration(ItemSpacingDecoration(dpToPx(10)))
        messageList.adapter = inputExtendAdapter
        inputExtendAdapter.onItemClickListener = { data ->
            if (data.tag == 1) {
                listener?.onPictureClick()
            }
        }
        // Added GONE inside panelLayout; showEmojiView makes it visible.
        emojiView = UiKitEmojiView(context, false, UiKitEmojiView.EmojiSceneType.MESSAGE_INPUT).apply {
            setListener(this@MessageInputView)
            visibility = View.GONE
            hideEmojiControls()
        }
        panelLayout.addView(emojiView)
        // Links the picker to the text field, added only after the picker is attached inside
        // panelLayout.
        emojiView?.setUpWithEditText(emojiInput)
        // Send starts disabled until the first non-blank text arrives.
        imageMore.isEnabled = false
        setToggleIcon(false)
    }

    /**
     * requestFocus runs the focus listener, which closes every panel; showSoftInput is then asked
     * again with no flags.
     */
    private fun showSoftInputFocus() {
        binding.emojiInput.requestFocus()
        inputMethodManager?.showSoftInput(binding.emojiInput, 0)
    }

    private fun setBottomLayoutHeight(keyboardHeight: Int) {
        // Non-positive heights return at once, so a closed keyboard never overwrites the cached
        // height.
        if (keyboardHeight <= 0) return

        MessageDetailLog.logger.d(TAG, "message_input -> setBottomLayoutHeight :: keyboardHeight = $keyboardHeight")
        setExtraLayoutHeight(keyboardHeight)

        // The read defaults to 0, and the write happens only when the value changed.
        val cacheData = StorageManager.secondaryStore.getInt("keyboard_height", 0)
        if (cacheData != keyboardHeight) StorageManager.secondaryStore.putInt("keyboard_height", keyboardHeight)
    }

    /**
     * Does nothing for a null or blank id. Nicknames longer than 10 characters are cut to their
     * first 8 plus "..", so "Christopher1" becomes "Christop..", and the passed member object
     * itself is changed.
     */
    fun insertMention(member: BaseMemberBean) {
        member.id?.takeUnless { it.isBlank() }?.let { id ->
            member.nickname = if ((member.nickname?.length ?: 0) > 10) {
                "${member.nickname?.substring(0, 8)}.."
            } else {
                member.nickname
            }
            // Stored before the append, because the append runs the watchers and the rebuild can
            // only resolve nicknames already in members.
            members[id] = member

            val emojiView = binding.emojiInput
            val nickname = member.nickname
            // When the text already ends with the '@' that triggered onMentionRequested, only the
            // nickname is added; the trailing space is needed because the rebuild's pattern
            // requires whitespace after the nickname.
            if (emojiView.text?.toString()?.endsWith("@") == true) {
                emojiView.append("$nickname ")
            } else {
                emojiView.append("@$nickname ")
            }
        }
    }

    /**
     * Shows the keyboard icon while the emoji picker is open, and the emoji icon otherwise.
     */
    fun setToggleIcon(selectKeyboard: Boolean) {
        binding.imageVoice.setImageResource(if (selectKeyboard) DrawableIds.ICON_KEYBOARD else DrawableIds.ICON_EMOJI)
    }

    fun hideAudioLayout() {
        binding.recordButton.isVisible = false
    }

    /**
     * Hides every panel, clears the toggle flag, drops focus and the keyboard, and reports false;
     * this runs when the keyboard closes without a toggle.
     */
    fun collapseInput() = with(binding) {
        panelLayout.isVisible = false
        messageList.isVisible = false
        recordButton.isVisible = false
        emojiView?.isVisible = false
        isChangeButtonClicked = false
        emojiInput.clearFocus()
        hideKeyboard()
        inputUpListener?.invoke(false)
        setToggleIcon(false)
    }

    override fun onEmojiSelected(emoji: String?) {
        // Null or empty selections are ignored; the rest go to the host unchanged.
        if (emoji.isNullOrEmpty()) return
        listener?.onEmojiInput(emoji)
    }

    fun hideEmojiView() {
        emojiView?.isVisible = false
    }

    fun hideExtendView() {
        binding.messageList.isVisible = false
    }

    /** Rebuilds [segments], mapping each typed "@nickname " mention to its "@<id> " form. */
    private fun recalculateShadowContent(isDelete: Boolean) {
        if (isRecalcSkipped) {
            MessageDetailLog.logger.w(
                TAG, "recalculateShadowContent :: skipped"
            )
            return
        }
        // Example: with "hi @Ann " and segments ["hi ", "@Ann "], a backspace gives "hi @Ann".
        // That is a deletion past the mention's start that no longer ends with "@Ann ", so the
        // first branch runs.
        val content: String? = binding.emojiInput.text?.toString()
        val lastSegment: InputSegment? = segments.lastOrNull()
        MessageDetailLog.logger.i(
            TAG, "recalculateShadowContent :: isDelete = $isDelete, lastSegment = $lastSegment" +
                    ", content.length = ${content?.length}"
        )

        // The whole mention is dropped only when the last edit removed characters, the last
        // segment is a resolved mention and the text no longer ends with it; every other edit
        // rebuilds segments from scratch.
        when (isDelete
                && lastSegment != null
                && !lastSegment.shadowed.isNullOrBlank()
                && !content.isNullOrBlank()
                && lastSegment.start >= 0
                && content.length > lastSegment.start
                && !content.endsWith(lastSegment.content)) {

            true -> {
                // Deleting into a mention removes the whole mention
                segments.removeLast()
                // Searches backwards for an earlier segment with the same shadow, meaning the same
                // member is mentioned again; only when none is found is the member dropped from
                // members.
                val iterator = segments.listIterator(segments.size)
                var matched: InputSegment? = null
                while (iterator.hasPrevious()) {
                    val previous = iterator.previous()
                    if (previous.shadowed == lastSegment.shadowed) {
                        matched = previous
                        break
                    }
                }
                if (matched == null) {
                    members.remove(lastSegment.member?.id)
                }
                // Must be set before setText, whose watchers call back into this method
                // synchronously.
                isRecalcSkipped = true
                // Cuts at the last '@', so "hi @Ann" becomes "hi ", which matches the segments
                // left after removeLast.
                val result = binding.emojiInput.text?.toString()?.substringBeforeLast('@')

                MessageDetailLog.logger.d(
                    TAG, "recalculateShadowContent :: delete $lastSegment, result = $result"
                )

                binding.emojiInput.setText(result)
                /** 注意将游标也设置到后面 */
                binding.emojiInput.setSelection(binding.emojiInput.length())
            }
            else -> {
                segments.clear()
                if (!content.isNullOrBlank()) {
                    // Each piece after the first starts with '@': "hi @Ann x" splits into ["hi ",
                    // "@Ann x"].
                    val array = content.splitByChar('@')
                    array.forEachIndexed { index, split ->
                        MessageDetailLog.logger.v(TAG, "recalculateShadowContent :: calculate : index = $index, subContent = '$split'")
                        // splitByChar drops no characters, so the summed lengths of the earlier
                        // pieces equal this piece's offset in content, for example 3 for "@Ann x".
                        val start = array.subList(0, index).sumOf { it.length }
                        when {
                            // Only text before the first '@' is plain text without trying members;
                            // if the text starts with '@', the first piece is also matched.
                            index == 0 && !content.startsWith("@") -> {
                                segments.add(InputSegment(start, split, null))
                                MessageDetailLog.logger.d(TAG, "recalculateShadowContent :: first = ${segments.lastOrNull()}")
                            }
                            else -> {
                                var decoded: InputSegment? = null
                                members.forEach { mapEntry ->
                                    val nickname = mapEntry.value.nickname
                                    // The piece must be '@', the escaped nickname, whitespace,
                                    // then anything, so "@Ann hi" matches Ann but "@Ann" does not.
                                    // If several members match, the last one visited in the map's
                                    // iteration order wins.
                                    if (!nickname.isNullOrBlank() && Regex("^@${Regex.escape(nickname)}\\s.*").matches(split)) {
                                        MessageDetailLog.logger.v(
                                            TAG, "recalculateShadowContent :: decoded member = " +
                                                    "${mapEntry.value.id}/${mapEntry.value.nickname}"
                                        )
                                        decoded = InputSegment(
                                            start,
                                            "@$nickname ",
                                            "@<${mapEntry.key}> ",
                                            mapEntry.value
                                        )
                                    }
                                }

                                when {
                                    decoded != null -> {
                                        segments.add(decoded!!)
                                        // The rest after the mention becomes its own plain segment
                                        // at offset start plus the mention length, for example
                                        // "hi" at 8 after "@Ann " at 3; a blank rest is dropped.
                                        split.removePrefix(decoded!!.content).takeUnless { it.isBlank() }?.let {
                                            segments.add(InputSegment(start + decoded!!.content.length, it, null, null))
                                        }
                                    }
                                    else -> segments.add(InputSegment(start, split, null, null))
                                }

                                MessageDetailLog.logger.d(
                                    TAG, "recalculateShadowContent :: common = ${segments.lastOrNull()}"
                                )
                            }
                        }
                    }
                }
                MessageDetailLog.logger.v(
                    TAG, "recalculateShadowContent :: content = ${binding.emojiInput.text?.toString()}\n" +
                            "shadowed = ${segments.joinToString { it.shadowed ?: it.content }}"
                )
            }
        }
    }

    fun bindBannedAndIncome(
        isShowIncome: Boolean,
        isShowBanned: Boolean,
        onClickBaned: () -> Unit,
        onIncomeClick: () -> Unit,
    ) {
        // Visibility follows the two flags, but both click handlers are set on every call,
        // whatever the flags are.
        when (isShowIncome) {
            true -> binding.imageShare.isVisible = true
            else -> binding.imageShare.isVisible = false
        }

        when (isShowBanned) {
            true -> binding.imageCover.isVisible = true
            else -> binding.imageCover.isVisible = false
        }

        binding.imageCover.setOnSafeClickListener { onClickBaned() }
        binding.imageShare.setOnSafeClickListener {
            onIncomeClick()
        }
    }

    /**
     * Replaces the close, delete and gift entries with imageHeart and switches send to segment
     * mode.
     */
    fun showGiftEntry() {
        with(binding) {
            imageClose.isVisible = false
            imageDelete.isVisible = false
            imageGift.isVisible = false
            imageHeart.isVisible = true
        }

        isSegmentMode = true
    }

    /**
     * Toggle: if the record button is showing, go back to the keyboard; otherwise show the button.
     * The flag is set before hideKeyboard so the zero-height report does not collapse the input.
     * The other two panels are then closed in either case.
     */
    fun showAudioView() {
        inputUpListener?.invoke(true)
        binding.panelLayout.isVisible = true

        MessageDetailLog.logger.d(TAG, "showAudioView :: ")
        if (binding.recordButton.isVisible) {
            MessageDetailLog.logger.d(TAG, "showAudioView :: recordButton showed")

            showSoftInputFocus()
            hideAudioLayout()
        } else {
            MessageDetailLog.logger.d(TAG, "showAudioView :: recordButton un showed")

            isChangeButtonClicked = true
            binding.recordButton.isVisible = true
            hideKeyboard()
            animateIn(this)
        }

        hideEmojiView()
        hideExtendView()
    }

    /**
     * Same toggle as showAudioView, but for the emoji picker, with the icon switched to match.
     */
    fun showEmojiView() {
        inputUpListener?.invoke(true)
        binding.panelLayout.isVisible = true

        if (emojiView?.isVisible == true) {
            showSoftInputFocus()
            hideEmojiView()
            setToggleIcon(false)

        } else {
            isChangeButtonClicked = true
            hideKeyboard()
            emojiView?.isVisible = true
            animateIn(this)
            setToggleIcon(true)
        }
        hideExtendView()
        hideAudioLayout()
    }

    /**
     * Same toggle for the extra-actions grid.
     */
    fun showExtendView() {
        binding.panelLayout.isVisible = true
        inputUpListener?.invoke(true)

        if (binding.messageList.isVisible) {
            showSoftInputFocus()
            hideExtendView()
        } else {
            isChangeButtonClicked = true
            binding.messageList.isVisible = true
            hideKeyboard()
            animateIn(this)
        }

        hideAudioLayout()
        hideEmojiView()
    }

    /**
     * Slides the whole input bar up from 195dp below its place over 300ms; fillAfter keeps the end
     * position.
     */
    private fun animateIn(view: View) {
        val anim = TranslateAnimation(
            0f, 0f,
            dpToPxFloat(195), 0f
        ).apply {
            duration = 300
            fillAfter = true
        }
        view.startAnimation(anim)
    }

    /**
     * A piece of the typed text: start is its offset, content is the typed text, shadowed is the
     * "@<id> " form sent instead, and member is set only for resolved mentions.
     */
    data class InputSegment(
        val start: Int,
        val content: CharSequence,
        val shadowed: CharSequence?,
        val member: BaseMemberBean? = null
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InputSegment) return false

            // Compares the same four fields that a data class would, so two segments at the same
            // offset with the same text and mention are equal.
            return this.start == other.start
                    && this.content == other.content && this.shadowed == other.shadowed && this.member == other.member
        }

        override fun hashCode(): Int {
            var result = start.hashCode()
            result = 31 * result + content.hashCode()
            result = 31 * result + (shadowed?.hashCode() ?: 0)
            result = 31 * result + (member?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints only the member's id, not the whole member.
         */
        override fun toString(): String = "InputSegment(start=$start,content='$content'," +
                "shadowed='$shadowed',member=${member?.id})"
    }

    private fun String.splitByChar(char: Char): List<String> {
        /** Returns a single-element list when the string has no [char] or is only [char]. */
        if (!this.contains(char) || this == char.toString()) {
            return listOf(this)
        }
        val list = mutableListOf<String>()

        var last = 0
        this.forEachIndexed { index, c ->
            if (c == char) {
                // index equals last only when the character sits at position 0, so no empty piece
                // is added at the front.
                if (index != last) {
                    val beforeString = this.substring(last, index)
                    list.add(beforeString)
                }
                last = index
            }
        }

        // last always points at the latest character found, so the tail from there to the end
        // becomes the final piece.
        if (last < this.length) {
            val lastString = this.substring(last)
            list.add(lastString)
        }

        return list
    }

    /**
     * Sets panelLayout's height in pixels and reassigns the params so the new height takes effect;
     * unlike setBottomLayoutHeight, this does not touch the cache.
     */
    fun setExtraLayoutHeight(height: Int) {
        with(binding.panelLayout) {
            val param = layoutParams
            param.height = height
            layoutParams = param
        }
    }
}
