/*
 * Hosts the message detail screen by reading a conversation ID, a sync flag, a gift-panel flag and
 * a ConversationMsgExt from the intent, then passing them to a MessageMainFragment placed in the
 * layout's fragment container. onCreate does the setup in order: string replacement, routing
 * injection, window style, content view with system-bar padding, resolving the extension object,
 * building the fragment, clearing stale fragments and committing the new one. finish always
 * reports the conversation ID back to the caller. On destroy it triggers a fixed route and
 * unregisters itself from string replacement.
 */
package com.pelvinix.jalralio.feature.message.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.audio.MessageBinder
import com.pelvinix.jalralio.feature.message.detail.fragment.MessageMainFragment
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.data.message.bean.ConversationMsgExt
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.res.primary.ViewIds
import app.databinding.MessageEmptyBinding
import app.annotation2.RuntimeTypeMarker
import app.annotation2.RuntimeTypeTag
import app.router.Router
import app.statusbar.applyWindowStyle

@RuntimeTypeMarker
@RuntimeTypeTag
open class MessageActivity : AppCompatActivity(), AlsScreen{

    override val screenName: String get() = "私聊详情页"


    private var mainFragment: MessageMainFragment? = null
    @get:JvmName("bindingValue")
    private val binding by lazy {
        MessageEmptyBinding.inflate(layoutInflater)
    }

    /**
     * Each lazy intent field is read on first access only. A missing extra or a null intent gives
     * false or an empty string, so getConversationId never returns null.
     */
    private val syncFlag: Boolean by lazy {
        intent?.getBooleanExtra("key_sync", false) ?: false
    }

    @get:JvmName("conversationIdValue")
    private val conversationId: String by lazy {
        intent?.getStringExtra("key_conversation_id") ?: ""
    }

    private val openGiftPanel: Boolean by lazy {
        intent?.getBooleanExtra("key_open_gift_panel", false) ?: false
    }

    @JvmField
    var conversationMsgExt: ConversationMsgExt? = null

    /**
     * Each finish returns RESULT_OK with the conversation ID under finish_conversation_id, which
     * is an empty string when none was passed.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("finish_conversation_id", getConversationId())
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // String replacement is set up before super.onCreate, so it is already in place when the
        // layout is inflated at setContentView.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        Router.inject(this, MessageActivity::class.java)

        applyWindowStyle()

        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsets(
                v,
                insets
            )
        }

        // A value already set through setConversationMsgExt before this point is kept. The
        // parcelable extra is read only when no value is set, and an extra of the wrong type
        // becomes null.
        if (conversationMsgExt == null) {
            @Suppress("DEPRECATION")
            conversationMsgExt = intent?.getParcelableExtra("conversation_msg_ext") as? ConversationMsgExt
        }

        if (mainFragment == null) {
            // The fragment receives the same four keys the activity read, so both see identical
            // settings.
            mainFragment = MessageMainFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("key_sync", isSync())
                    putString("key_conversation_id", getConversationId())
                    putParcelable("conversation_msg_ext", conversationMsgExt)
                    putBoolean("key_open_gift_panel", isOpenGiftPanel())
                }
            }
        }

        // Fragments already held by the manager, such as those restored after a recreation, are
        // removed one transaction each, and any exception is ignored.
        try {
            // 清除 FragmentManager 中之前可能已经存在的 Fragment
            val existingFragments = supportFragmentManager.fragments
            for (fragment in existingFragments) {
                supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        } catch (e: Exception) {

        }
        
        supportFragmentManager.beginTransaction().apply {
            // commitAllowingStateLoss only schedules those removals, so this list can still hold
            // the same fragments. This transaction removes them again before adding the new one
            // under the tag MessageFragment.
            if (supportFragmentManager.fragments.size > 0) {
                for (f in supportFragmentManager.fragments) {
                    remove(f)
                }
            }
            replace(ViewIds.fragmentContainer, mainFragment!!, "MessageFragment")
            commit()
        }

        MessageBinder.reset()
    }
    fun getBinding() = binding
    fun getConversationId() = conversationId
    fun isSync() = syncFlag
    fun getTargetId(): String? {
        // Returns null until onCreate has built the fragment.
        return mainFragment?.targetId
    }
    fun isOpenGiftPanel() = openGiftPanel

    fun setConversationMsgExt(d1: ConversationMsgExt?) {
        conversationMsgExt = d1
    }

    override fun onDestroy() {
        super.onDestroy()
        Router.navigate("/member/check_show_edit_dialog")
        XmlStringResourceProcessor.removeContext(this)
    }

    companion object {
        /**
         * Pads the view by the system bar insets, so top 24 and bottom 48 give padding (0, 24, 0,
         * 48). It returns the insets unconsumed.
         */
        private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBarsInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
            return insets
        }
    }
}
