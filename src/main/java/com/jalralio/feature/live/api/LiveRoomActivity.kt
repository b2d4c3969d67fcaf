/*
 * Hosts one live room screen and the entry point that opens it. startRoom finds a live activity to
 * launch from, refuses entry with a "room busy" toast in some cases, and starts this class or its
 * pip subclass with the room extras. onCreate lays out the view and attaches a single room
 * fragment under the tag "LiveRoomFragment". A restored fragment is reused rather than added
 * again. onNewIntent either refreshes that fragment or swaps it, and finish returns the live id to
 * the launcher and resumes invite handling, which onCreate stopped.
 */
package com.jalralio.feature.live.api

import app.account.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.annotation2.RuntimeTypeMarker
import app.annotation2.RuntimeTypeTag
import app.binding2.ConstraintRootBinding
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.live.room.LiveRoomConfig2
import com.jalralio.feature.live.room.LiveRoomConfig2.BundleConfig
import com.jalralio.feature.live.room.LiveRoomFragment
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.core2.encodeText
import core.CommonCore
import app.i18n.I18nResources
import live.invite.LiveInviteManager
import app.live.pip.LiveRoomPipUtils
import app.res.logger
import app.res.primary.StringIds
import app.res.primary.ViewIds
import app.module.ModuleLoader
import app.statusbar.applyWindowStyle
import live.tracking.LiveExperienceTracker
import app.util2.AppUtils

/**
 * Passed to startActivityForResult in startRoom; finish answers that request with RESULT_OK and
 * "finish_live_id".
 */
private const val REQUEST_CODE = 100

@RuntimeTypeMarker
@RuntimeTypeTag
open class LiveRoomActivity : AppCompatActivity(), AlsScreen {

    /**
     * Set in onCreate before setContentView; requireBinding throws if read earlier.
     */
    @JvmField
    var binding: ConstraintRootBinding? = null

    /**
     * Mode from the latest intent, rewritten by initRoomFragment and onNewIntent; 0 when the extra
     * is absent.
     */
    @JvmField
    var mode: Int = 0
    /**
     * Fragment now in ViewIds.liveContainer, or null if a restored tagged fragment is not a
     * BaseLiveContainerFragment.
     */
    @JvmField
    var liveFragment: BaseLiveContainerFragment? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)

        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ConstraintRootBinding.inflate(LayoutInflater.from(this))
        applyWindowStyle(false)
        setContentView(requireBinding().root)

        // Needs the content view set above, because initRoomFragment adds the fragment into
        // ViewIds.liveContainer.
        initData()
        setupRoom()

        // Invites stay stopped while a room is shown and restart in finish.
        LiveInviteManager.stop()
    }

    /**
     * Throws NullPointerException if called before onCreate inflates the binding.
     */
    fun requireBinding() = binding!!

    private fun initData() {}

    /**
     * 获取当前房间
     */
    val currentRoom: LiveRoom?
        get() = LiveModule.currentRoom

    private fun setupRoom() {
        initRoomFragment()
    }


    fun initRoomFragment() {
        val fm = supportFragmentManager
        // Missing extras fall back to 0, 0, 0, false and null, the same defaults startRoom passes.
        val roomId = intent.getLongExtra("room_id", 0)
        val liveId = intent.getLongExtra("live_id", 0)
        val mode = intent.getIntExtra("mode", 0)
        val isOpenLive = intent.getBooleanExtra("is_open_live", false)
        val ext = intent.getSerializableExtra("room_ext") as? EnterRoomExt
        logger.i(TAG, "initData :: roomId = $roomId, liveId = $liveId, mode = $mode, source = ${ext?.source}")
        this.mode = mode
        // After the activity is recreated, the fragment manager restores the tagged fragment, so
        // it is kept instead of stacking a second copy.
        val fragment = fm.findFragmentByTag("LiveRoomFragment")
        if (fragment == null || fragment.isAdded.not()) {
            val roomFragment = LiveRoomConfig2.createFragment(
                BundleConfig(
                    roomId = roomId,
                    liveId = liveId,
                    mode = mode,
                    isOpenLive = isOpenLive,
                    roomExt = ext
                )
            )
            fm.beginTransaction()
                .add(ViewIds.liveContainer, roomFragment, "LiveRoomFragment").commit()
            this.liveFragment = roomFragment
        } else {
            // A restored fragment of another type leaves liveFragment null, so onNewIntent neither
            // refreshes nor removes it.
            this.liveFragment = fragment as? BaseLiveContainerFragment
        }
    }

    override fun finish() {
        val intent = Intent()
        val currentRoom = currentRoom
        // With no current room, the string "null" is sent, since toString on a null Long gives
        // "null".
        intent.putExtra("finish_live_id", currentRoom?.liveId.toString())
        setResult(Activity.RESULT_OK, intent)
        super.finish()

        // Runs after super.finish: any activity registered for route "/webview/transparent" is
        // closed too; an unregistered route closes nothing more.
        LiveInviteManager.start()
        val key = "/webview/transparent"
        val doorTargetClass = ModuleLoader.meta.routes[key]?.componentClass
        if (doorTargetClass != null) {
            @Suppress("UNCHECKED_CAST")
            ActivityUtils.finishActivities(doorTargetClass as Class<out Activity>)
        }
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    override val screenName: String
        get() = "三方直播间页"


    /**
     * Reached when startRoom's CLEAR_TOP and SINGLE_TOP flags find this activity already running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val roomId = intent.getLongExtra("room_id", 0)
        val liveId = intent.getLongExtra("live_id", 0)
        val mode = intent.getIntExtra("mode", 0)
        val ext = intent.getSerializableExtra("room_ext") as? EnterRoomExt
        val isOpenLive = intent.getBooleanExtra("is_open_live", false)
        this.mode = mode
        val currentRoom = LiveModule.currentRoom
        // Same room, e.g. current roomId 42 and extra 42: the fragment refreshes in place, and
        // isOpenLive is not passed on.
        if (currentRoom != null && roomId == currentRoom.roomId) {
            logger.i(TAG, "onNewIntent :: roomId = $roomId, refresh liveRoom")
            val liveFragment = liveFragment
            // Only a LiveRoomFragment receives the refresh; any other fragment type is left as is.
            if (liveFragment is LiveRoomFragment) {
                liveFragment.onNewIntent(roomId, liveId, mode, ext)
            }
        } else {
            logger.i(TAG, "onNewIntent :: roomId = $roomId, switch liveRoom")
            val fm = supportFragmentManager
            val liveFragment = liveFragment
            // The old fragment is removed in its own commit before the new one is added under the
            // same tag.
            liveFragment?.let {
                fm.beginTransaction().remove(it).commit()
            }
            val fragment = LiveRoomConfig2.createFragment(BundleConfig(
                roomId = roomId,
                liveId = liveId,
                mode = mode,
                isOpenLive = isOpenLive,
                roomExt = ext))
            fm.beginTransaction().add(ViewIds.liveContainer, fragment, "LiveRoomFragment").commit()
            this.liveFragment = fragment
        }
    }

    companion object {

        private val TAG = LiveRoomActivity::class.java.simpleName

        /**
         * Never throws: any exception while launching is reported as CODE_ONE with the ids and
         * message. The given intent is reused, and its class, flags and extras are overwritten.
         */
        fun startRoom(
            intent: Intent?, roomId: Long = 0, liveId: Long = 0L,
            mode: Int = 0, isOpenLive: Boolean = false,
            roomExt: EnterRoomExt? = null
        ) {
            try {
                // A top activity that is finishing or destroyed (the permission screen that asked
                // for the camera) hands on to the newest live one below it; with none, nothing
                // starts and nothing is reported.
                val activity = ActivityUtils.getTopActivity()?.takeIf { AppUtils.isActivityAlive(it) }
                    ?: CommonCore.helper.activityStack.firstNotNullOfOrNull { ref -> ref.get()?.takeIf { AppUtils.isActivityAlive(it) } }
                    ?: return
                // Busy checks run only when the target differs from LiveModule's current room or
                // none is set; re-entering the current room skips them.
                val currentRoom = LiveModule.currentRoom
                if (currentRoom == null || roomId != currentRoom.roomId) {
                    logger.i(TAG, "start :: startRoomIgnoreMic = ${roomExt?.startRoomIgnoreMic}")
                    // With startRoomIgnoreMic, entry is refused only when an open room activity's
                    // room id, encoded as text, equals the signed-in uid. The pip activity is
                    // searched first, and a missing room counts as 0.
                    if (roomExt != null && roomExt.startRoomIgnoreMic) {
                        val currentLiveRoomActivity = ActivityUtils.findActivity(LiveRoomPipActivity::class.java)
                            ?: ActivityUtils.findActivity(LiveRoomActivity::class.java)
                        if (currentLiveRoomActivity != null
                            && (currentLiveRoomActivity.currentRoom?.roomId ?: 0L).toString().encodeText() == AccountManager.uid) {
                            ToastUtils.showToastText(I18nResources.getString(activity, StringIds.liveRoomBusy))
                            return
                        }
                    } else if (LiveModule.isRoomActive && !LiveModule.isEnabled) {
                        ToastUtils.showToastText(I18nResources.getString(activity, StringIds.liveRoomBusy))
                        return
                    }
                }

                val liveRoomPipActivity = ActivityUtils.findActivity(LiveRoomPipActivity::class.java)
                // When isEnabled, any open pip activity leaves the mic and finishes before the new
                // launch.
                if (LiveModule.isEnabled) {
                    liveRoomPipActivity?.leaveMic()
                    liveRoomPipActivity?.finish()
                }

                val newIntent = intent ?: Intent()
                // The pip subclass is used when canUsePip allows it; the flags bring an existing
                // instance forward so onNewIntent runs instead of a new stack entry.
                if (LiveRoomPipUtils.canUsePip()) newIntent.setClass(activity, LiveRoomPipActivity::class.java) else newIntent.setClass(activity, LiveRoomActivity::class.java)
                newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                newIntent.putExtra("room_id", roomId)
                newIntent.putExtra("live_id", liveId)
                newIntent.putExtra("mode", mode)
                newIntent.putExtra("is_open_live", isOpenLive)
                if (roomExt != null) {
                    newIntent.putExtra("room_ext", roomExt)
                }
                // Launched from the found activity, so that activity gets the result finish sets.
                activity.startActivityForResult(newIntent, REQUEST_CODE)
            } catch (e: Exception) {
                LiveExperienceTracker.reportRoomEnter(result = LiveExperienceTracker.CODE_ONE,
                    liveId = liveId.toString(), roomId = roomId.toString(), mode = mode, msg = e.message)
            }
        }
    }
}
