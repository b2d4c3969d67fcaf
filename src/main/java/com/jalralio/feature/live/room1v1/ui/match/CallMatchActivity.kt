/*
 * Runs the call-matching screen and shows one match fragment chosen by the room mode. The static
 * startMatch puts the match details into an intent, and initData reads them back under the same
 * keys. onCreate keeps the screen on and inflates the binding before setContentView. It also runs
 * initData before showMatchFragment, so the fragment is built from the intent's values. A
 * companion weak reference holds the most recently created instance, which lets finishActivity
 * close it from elsewhere; onDestroy clears that reference only if it still points at this
 * instance.
 */
package com.jalralio.feature.live.room1v1.ui.match

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.annotation2.RuntimeTypeMarker
import app.statusbar.applyWindowStyle
import app.ui.binding9.FrameBinding
import call.CallLogger
import app.res.primary.ViewIds
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import java.lang.ref.WeakReference

/**
 * 匹配界面
 *
 */
@RuntimeTypeMarker
class CallMatchActivity : AppCompatActivity() {
    private var _binding: FrameBinding? = null
    /**
     * Throws if read before onCreate assigns _binding; nothing here sets it back to null.
     */
    private val binding: FrameBinding get() = _binding!!

    /**
     * These defaults of 0 and empty string stay in place unless initData finds matching extras.
     */
    var mode = 0
    var callType = 0
    var userRole = 0
    var nickname = ""
    var avatar = ""
    var targetId = ""
    var actionDescription = ""

    companion object {
        private val TAG = CallMatchActivity::class.java.simpleName
        /**
         * A weak reference, so the companion does not keep a destroyed activity alive; it points
         * at the last instance to run onCreate.
         */
        private var activityRef: WeakReference<CallMatchActivity>? = null

        fun startMatch(
            context: Context?,
            mode: Int,
            callType: Int,
            nickname: String?,
            avatar: String?,
            targetId: String?,
            userRole: Int,
            actionDescription: String?
        ) {
            CallLogger.logger.i(TAG, "1v1_push -> startMatch :: context is null = ${context == null}")
            // With a null context the call is only logged, and no activity starts.
            if (context == null) {
                return
            }
            val intent = Intent(context, CallMatchActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP clears activities stacked above an existing instance and
            // hands it the intent instead of creating a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // These keys must match the ones read in initData.
            intent.putExtra("mode", mode)
            intent.putExtra("call_type", callType)
            intent.putExtra("nickname", nickname)
            intent.putExtra("avatar", avatar)
            intent.putExtra("target_id", targetId)
            intent.putExtra("user_role", userRole)
            intent.putExtra("action_description", actionDescription)
            context.startActivity(intent)
        }

        fun finishActivity() {
            // Does nothing if no instance was registered or it has already been collected.
            activityRef?.get()?.finish()
        }
    }

    private fun initData() {
        // Missing int extras become 0, and missing or null string extras become "".
        intent?.let {
            mode = it.getIntExtra("mode", 0)
            callType = it.getIntExtra("call_type", 0)
            nickname = it.getStringExtra("nickname") ?: ""
            avatar = it.getStringExtra("avatar") ?: ""
            targetId = it.getStringExtra("target_id") ?: ""
            userRole = it.getIntExtra("user_role", 0)
            actionDescription = it.getStringExtra("action_description") ?: ""
            CallLogger.logger.i(
                TAG,
                "1v1_push -> initData :: mRoomMode = $mode, mCallType = $callType, mNickName = $nickname, mAvatar = $avatar, mTargetId = $targetId, mUserRole = $userRole, mActionDescription = $actionDescription"
            )
        }
    }

    private fun addMatchFragment() {
        val manager = supportFragmentManager
        // Looking up the tag first stops a second copy from being added when the fragment manager
        // has restored one after recreation.
        var fragment = manager.findFragmentByTag("Live1v1MatchFragment")
        if (fragment == null || !fragment.isAdded) {
            // Mode 1001 picks CallMatchFragment with five arguments; any other mode, including 0
            // from a missing extra, picks CallMatchVideoFragment, which also gets userRole and
            // actionDescription.
            fragment = if (mode == 1001) CallMatchFragment.newInstance(
                mode, callType, nickname, avatar, targetId
            ) else CallMatchVideoFragment.newInstance(
                mode, callType, nickname, avatar, targetId, userRole, actionDescription
            )
            manager.beginTransaction()
                .add(ViewIds.matchContainer, fragment, "Live1v1MatchFragment")
                .commit()
        }
    }

    private fun showMatchFragment() {
        addMatchFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Compares first so that a late onDestroy of an older instance does not clear the
        // reference to a newer one.
        if (activityRef?.get() == this) {
            activityRef = null
        }
        // Undoes the registration made by xmlStringResourceReplace in onCreate.
        XmlStringResourceProcessor.removeContext(this)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        _binding = FrameBinding.inflate(LayoutInflater.from(this))
        applyWindowStyle(false)
        // Registered before the fragment is added, so finishActivity can already reach this
        // instance.
        activityRef = WeakReference(this)
        setContentView(binding.root)
        initData()
        showMatchFragment()
    }
}
