/*
 * Shows a one-to-one voice or video call screen. start() launches it from the current top
 * activity, packing room, live, mode, member and an optional extension object into intent extras.
 * onCreate keeps the screen on and sets FLAG_SECURE, which also blocks screenshots. It then reads
 * the extras back into fields through initData and adds one call fragment chosen by mode. initData
 * must run before initFragment, because the fragment is built from those fields.
 */
package com.jalralio.feature.live.room1v1.ui.room

import app.core2.ActivityUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.annotation2.RuntimeTypeMarker
import app.annotation2.RuntimeTypeTag
import call.CallLogger
import app.res.primary.ViewIds
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.constant.LiveMode
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.ui.binding9.PlaceholderBinding
import app.statusbar.applyWindowStyle
import app.util2.AppUtils

/**
 * 通话房间界面
 *  1. 语音或视频通话
 */
@RuntimeTypeMarker
@RuntimeTypeTag
class CallActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate inflates it, so viewBinding throws if read before that point.
     */
    private var binding: PlaceholderBinding? = null

    private val viewBinding: PlaceholderBinding
        get() = binding!!

    /**
     * 视频房信息
     */
    private var roomId: Long = 0L
    private var liveId: Long = 0L
    private var mode: Int = 0
    private var roomExt: EnterRoomExt? = null
    private var memberId: String = ""

    // Data ======================================================================================
    private fun initData() {
        intent?.apply {
            // Missing extras fall back to 0 or an empty member ID.
            roomId = intent.getLongExtra(KEY_ROOM_ID, 0L)
            liveId = intent.getLongExtra(KEY_LIVE_ID, 0)
            mode = intent.getIntExtra(KEY_MODE, 0)
            memberId = intent.getStringExtra(KEY_MEMBER_ID) ?: ""
            // Yields null when the extra was never put or is not an EnterRoomExt.
            roomExt = intent.getSerializableExtra(KEY_ROOM_EXT) as? EnterRoomExt
            CallLogger.logger.i(TAG, "initData :: mRoomId = $roomId, mLiveId = $liveId, mMode = $mode, mMemberId = $memberId, source = ${roomExt?.source}")
        }
    }

    // Fragment ==================================================================================
    @SuppressLint("CommitTransaction")
    private fun addCallFragment() {
        val fm = supportFragmentManager
        // Under the fixed tag, a fragment the manager restored after recreation is found here, so
        // a second one is not added on top of it.
        var fragment = fm.findFragmentByTag("Live1v1RoomFragment")

        if (fragment == null || !fragment.isAdded) {
            // Only the voice mode value gets CallFragment. Every other value, including the 0
            // default from a missing extra unless it equals that value, gets CallVideoFragment.
            fragment = if (mode == LiveMode.LIVE_1V1_VOICE.value) {
                CallFragment.newInstance(roomId, liveId, mode, memberId, roomExt)
            } else {
                CallVideoFragment.newInstance(roomId, liveId, mode, memberId, roomExt)
            }
            fm.beginTransaction().add(ViewIds.fragmentContainer, fragment, "Live1v1RoomFragment").commit()
        }
    }

    // Activity ==================================================================================
    private fun initFragment() {
        addCallFragment()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with removeContext in onDestroy for this same activity instance.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)

        window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 防止录屏
        window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Inflated before setContentView so that viewBinding.root exists when it is set as
        // content.
        binding = PlaceholderBinding.inflate(LayoutInflater.from(this))
        applyWindowStyle(false)

        setContentView(viewBinding.root)

        initData()
        initFragment()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    companion object {
        private val TAG = CallActivity::class.java.simpleName

        /**
         * 房间ID
         */
        private const val KEY_ROOM_ID = "room_id"

        /**
         * 直播ID
         */
        private const val KEY_LIVE_ID = "live_id"

        /**
         * 模式
         */
        private const val KEY_MODE = "mode"

        /**
         * 聊天对象ID
         */
        private const val KEY_MEMBER_ID = "member_id"

        /**
         * 房间的扩展
         */
        private const val KEY_ROOM_EXT = "room_ext"

        /**
         * The intent is started from ActivityUtils' top activity, not from the context argument.
         * If there is no top activity or it is not alive, nothing is launched.
         */
        fun start(context: Context, roomId: Long, liveId: Long, mode: Int, memberId: String, roomExt: EnterRoomExt?) {
            ActivityUtils.getTopActivity()?.apply {
                if (AppUtils.isActivityAlive(this)) {
                    this.startActivity(
                        Intent(this, CallActivity::class.java).apply {
                            // If a CallActivity already exists in the task, the activities above
                            // it are finished and that instance is brought forward instead of a
                            // new one being stacked.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            putExtra(KEY_ROOM_ID, roomId)
                            putExtra(KEY_LIVE_ID, liveId)
                            putExtra(KEY_MODE, mode)
                            putExtra(KEY_MEMBER_ID, memberId)
                            // A null roomExt is left out entirely, and initData then reads it back
                            // as null.
                            if (roomExt != null) {
                                putExtra(KEY_ROOM_EXT, roomExt)
                            }
                        }
                    )
                }
            }
        }
    }


}
