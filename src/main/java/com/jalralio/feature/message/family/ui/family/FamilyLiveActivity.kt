/*
 * Shows the live-room person list for one family beneath a title bar with a back button. start()
 * puts the family id into the Intent under "key_family_id", and onCreate reads it back, inflates
 * the title layout, pads the root for the system bars and sets it as content. On a first creation
 * it asks Router for the "/live/list_person" fragment with source "family" and that id, then adds
 * it to the container. The XmlStringResourceProcessor call in onCreate is paired with
 * removeContext in onDestroy.
 */
package com.jalralio.feature.message.family.ui.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.binding7.FragmentTitleBinding
import app.family.FamilyLogger
import app.family.Ids
import app.router.Router
import app.statusbar.applyWindowStyle
import com.obrovan.i18n.xml.XmlStringResourceProcessor

class FamilyLiveActivity : AppCompatActivity() {
    private val className get() = javaClass.simpleName
    private lateinit var binding: FragmentTitleBinding

    companion object {
        /**
         * Pads the view by the system-bar insets, for example a 63 px status bar gives 63 px top
         * padding, and returns the insets unconsumed so child views still receive them.
         */
        private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }

        fun start(context: Context, familyId: String) {
            val intent = Intent(context, FamilyLiveActivity::class.java)
            // This key must match the one onCreate reads back.
            intent.putExtra("key_family_id", familyId)
            context.startActivity(intent)
        }
    }

    private fun setupEdgeToEdge() {
        applyWindowStyle(true)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the layout is inflated below.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        binding = FragmentTitleBinding.inflate(layoutInflater)
        // This is null if the activity was started without the extra, and the null is passed on to
        // Router unchanged.
        val familyId = intent.getStringExtra("key_family_id")
        FamilyLogger.logger.i(className, "onCreate :: familyId = $familyId")
        setupEdgeToEdge()
        setContentView(binding.root)

        // After recreation the FragmentManager restores the fragment it already holds, so adding
        // it again here would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = Router.navigateWithParams(
                "/live/list_person",
                "key_live_source" to "family",
                "key_family_id" to familyId
            ) as? Fragment
            // If Router returns null or a non-Fragment, nothing is shown beneath the title.
            fragment ?. let {
                supportFragmentManager.beginTransaction().add(
                    Ids.fragmentContainer,
                    it,
                    "LiveRoomPersonListFragment"
                ).commit()
            }
        }
        binding.backButton.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
