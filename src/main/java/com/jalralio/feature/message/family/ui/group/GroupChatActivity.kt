/*
 * Activity that hosts GroupChatFragment for one conversation in a single fragment container.
 * conversationId is a public var that GroupChatActivityInjection can set. For that reason,
 * onCreate reads the key_conversation_id extra only when the field is still null or empty.
 * conversationType, by contrast, is always taken from its intent extra. The XML string processor
 * is bound before super.onCreate and released in onDestroy.
 */
package com.jalralio.feature.message.family.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.annotation2.RuntimeTypeMarker
import annotations.RuntimeTypeOrder
import app.annotation2.RuntimeTypeTag
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.binding7.FragmentContainerBinding2
import app.family.FamilyLogger
import app.family.Ids
import app.router.Router
import app.statusbar.applyWindowStyle

@RuntimeTypeMarker
@RuntimeTypeTag
@RuntimeTypeOrder(0)
open class GroupChatActivity : AppCompatActivity() {

    val tag: String = javaClass.simpleName

    var binding: FragmentContainerBinding2? = null

    var conversationId: String? = null

    var conversationType: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding2.inflate(layoutInflater)
        applyWindowStyle(false)
        Router.init(this)
        setContentView(requireBinding().root)

        if (conversationId.isNullOrEmpty()) {
            conversationId = intent.getStringExtra("key_conversation_id")
        }
        conversationType = intent.getStringExtra("key_conversation_type")

        FamilyLogger.logger.verbose(tag, "onCreate :: conversationId = $conversationId")
        // Skipped after recreation, because the fragment manager restores the existing fragment.
        // Adding it again would create a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    Ids.fragmentContainer,
                    GroupChatFragment.newInstance(conversationId ?: "", conversationType ?: ""),
                    "GroupChatFragment"
                )
                .commit()
        }
    }

    fun requireBinding(): FragmentContainerBinding2 {
        return binding!!
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Only the id extra is set, so conversationType reads as null and reaches the fragment as
         * an empty string.
         */
        fun start(context: Context, conversationId: String) {
            val intent = Intent(context, GroupChatActivity::class.java)
            intent.putExtra("key_conversation_id", conversationId)
            context.startActivity(intent)
        }
    }
}
