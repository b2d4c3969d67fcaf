/*
 * Hosts the family or normal-group home page fragment in a full-screen activity. Route injection
 * fills familyId, inviterId, roomId and isNormalGroup first. initData then fills any id that is
 * still empty from the intent extras, and onCreate picks and adds one fragment from the result.
 * The view binding must be inflated before setupBackButton or any other binding access, because
 * the getter force-unwraps it.
 */
package com.jalralio.feature.message.family.ui.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding7.FragmentContainerBinding
import app.family.FamilyLogger
import app.family.Ids
import app.router.Router
import app.statusbar.applyWindowStyle
import app.util2.DisplayUtils

open class FamilyHomePageActivity : AppCompatActivity() {

    companion object {

        val TAG: String = FamilyHomePageActivity::class.java.simpleName

        /**
         * Writes no room id, so roomId arrives as 0 unless route injection supplies key_room_id.
         */
        fun launch(context: Context, familyId: Int, inviterId: String = "", isNormalGroup: Boolean = false) {
            val intent = Intent(context, FamilyHomePageActivity::class.java)
            intent.putExtra("key_family_id", familyId)
            intent.putExtra("key_inviter_id", inviterId)
            intent.putExtra("key_normal_group", isNormalGroup)
            context.startActivity(intent)
        }
    }

    var familyId: Int? = null

    var inviterId: String? = null

    var roomId: Long? = null

    var isNormalGroup: Boolean = false

    private var _binding: FragmentContainerBinding? = null

    /**
     * Throws if read before onCreate inflates the layout.
     */
    val binding: FragmentContainerBinding
        get() = _binding!!

    private fun initData() {
        // 默认从 intent 取值
        if (this.familyId == null || this.familyId == 0) {
            this.familyId = intent.getIntExtra("key_family_id", 0)
        }
        if (this.inviterId.isNullOrEmpty()) {
            this.inviterId = intent.getStringExtra("key_inviter_id")
        }
        if (this.roomId == null) {
            this.roomId = intent.getLongExtra("key_room_id", 0)
        }
        FamilyLogger.getLogger().v(TAG, "inviter_id = $inviterId family_id = $familyId room_id = $roomId")
    }

    private fun setupBackButton() {
        applyWindowStyle(true)
        (binding.backButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = DisplayUtils.getStatusBarHeight()
            binding.backButton.layoutParams = this
        }

        // Pads the root's bottom by the system bar inset and returns the insets unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 设置 padding，避免与导航栏重叠
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                systemBarsInsets.bottom
            )
            insets
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        _binding = FragmentContainerBinding.inflate(layoutInflater)
        setupBackButton()
        // Injection runs before initData, so injected values take priority. isNormalGroup is never
        // read from the intent here and stays false unless it was set earlier.
        Router.inject(this)
        initData()
        setContentView(binding.root)
        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val showFragment = if (isNormalGroup) {
                NormalGroupHomePageFragment.newInstance(familyId ?: 0, inviterId ?: "", roomId = roomId ?: 0, normalGroup = isNormalGroup)
            } else {
                FamilyHomePageFragment.newInstance(familyId ?: 0, inviterId ?: "", roomId = roomId ?: 0, normalGroup = isNormalGroup)
            }

            supportFragmentManager.beginTransaction()
                .add(Ids.fragmentContainer, showFragment, "FamilyHomePageFragment")
                .commit()
        }

        binding.backButton.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
