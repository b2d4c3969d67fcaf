/*
 * Shows an incoming one-to-one call invite in a window pinned to the top of the screen. It reads
 * the caller from an intent extra, fills in avatar, name, mode badge and age, then vibrates and
 * starts a timer that closes the screen when it runs out. Accept first asks for the microphone
 * permission, and for the camera as well on video calls, through PermissionRequestCallback; only
 * the grant path sends the accept. Refuse sends the refuse operation at once. Both buttons store
 * the chosen operation in operateType, and StateCollector reads it when the view model replies to
 * decide whether to join the room or just close. A weak static reference lets other code finish
 * the current instance.
 */
package com.jalralio.feature.live.room1v1.ui.match

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.annotation2.RuntimeTypeMarker
import app.annotation2.RuntimeTypeTag
import app.ui.binding9.ItemUserCardBinding
import call.CallLogger
import call.CallModule
import call.R
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.data.live.constant.LiveMode
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.live.room1v1.bean.CallMatchOperateBean
import com.jalralio.feature.live.room1v1.constant.CallOperate
import app.i18n.I18nResources
import app.livematch.CallMatchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.primary.PermissionModule
import app.permission3.CameraPermissionModule
import app.permission3.RecordAudioPermissionGroup
import app.res.primary.PermissionRequester
import tracking.OneToOneTracker
import app.util2.AppUtils
import app.util2.DisplayUtils
import app.util2.dpToPx
import java.lang.ref.WeakReference

@RuntimeTypeMarker
@RuntimeTypeTag
class CallInviteHalfActivity : AppCompatActivity(), AlsScreen {
    companion object {
        val TAG = CallInviteHalfActivity::class.java.simpleName
        /**
         * Weak, so this static field does not keep a finished activity in memory. It is set in
         * onCreate and cleared in onDestroy only while it still points at that instance.
         */
        private var instance: WeakReference<CallInviteHalfActivity>? = null

        /**
         * Finishes the most recently created invite screen if it is still referenced; otherwise it
         * does nothing.
         */
        fun finishExisting() {
            instance?.get()?.finish()
        }

        /**
         * A null context is ignored. A context that is not an activity has no task to start in, so
         * the new-task flag is added. The bean travels as a parcelable extra under invite_data,
         * which initData reads back.
         */
        fun start(context: Context?, data: CallMatchOperateBean) {
            if (context == null) return
            val intent = Intent(context, CallInviteHalfActivity::class.java).apply {
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra("invite_data", data)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ItemUserCardBinding

    /**
     * Read by the action and collector classes. It stays null if the extra is missing, and the
     * screen then finishes.
     */
    internal var matchBean: CallMatchOperateBean? = null
    /**
     * Stays at video until initData copies the mode from the bean.
     */
    internal var liveMode = LiveMode.LIVE_1V1_VIDEO.value
    /**
     * Stays 0 until a button is pressed. It is set to ACCEPT or REFUSE before the request goes
     * out, so StateCollector can tell which operation a reply belongs to.
     */
    internal var operateType = 0
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Runs when the invite times out and finishes the screen unless it is already gone. onDestroy
     * removes it, so it cannot fire after the screen is destroyed.
     */
    private val countdownTask = Runnable {
        if (AppUtils.isActivityAlive(this)) {
            finish()
        }
    }

    internal val viewModel by viewModel<CallMatchViewModel>()

    /**
     * The countdown is in seconds. A missing or zero value falls back to 30. For example, a
     * countdown of 15 posts the task 15000 ms later.
     */
    private fun startCountdown() {
        var countDownTime = matchBean?.countdown ?: 30
        if (countDownTime == 0) {
            countDownTime = 30
        }
        handler.postDelayed(countdownTask, countDownTime * 1000L)
    }

    private fun setupListeners() {
        // Both this callback and the onBackPressed override do nothing, so back cannot dismiss the
        // invite.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        binding.ivLeft.setOnClickListener {
            // Video calls need audio and camera; voice calls need audio only.
            val permissions: Array<PermissionRequester> = if (liveMode == LiveMode.LIVE_1V1_VIDEO.value) {
                arrayOf(
                    RecordAudioPermissionGroup.RecordAudioLiveGroup,
                    CameraPermissionModule.LivePermission2
                )
            } else {
                arrayOf(RecordAudioPermissionGroup.RecordAudioLiveGroup)
            }
            // Set before the permission prompt, because the reply to the accept sent on grant is
            // judged by this value.
            operateType = CallOperate.ACCEPT.value
            PermissionModule.logger.requestModulePermissions(
                this,
                permissions,
                PermissionRequestCallback(this)
            )
        }
        // Refusing needs no permission. It is tracked and sent at once, and the Success reply
        // finishes the screen because operateType is not ACCEPT.
        binding.ivRight.setOnClickListener {
            operateType = CallOperate.REFUSE.value
            OneToOneTracker.trackCallRefuse(
                operateType,
                liveMode.toString(),
                matchBean?.memberId ?: "",
                matchBean?.nickname ?: "",
                false
            )
            viewModel.live1v1CallOperate(matchBean?.memberId ?: "", liveMode, CallOperate.REFUSE.value)
        }
    }

    private fun bindCallerInfo() {
        matchBean?.let { data ->
            binding.avatarView.setAvatar(data.avatarUrl, true)
            binding.avatarView.setAvatarBorderVisible(View.VISIBLE)
            binding.avatarView.setLivingStatusVisible(View.VISIBLE)
            binding.avatarView.refresh()
            // Names longer than 10 characters are cut to their first 10 plus "...". A 12-character
            // name, for example, shows 10 characters and then "...".
            var nickname = data.nickname ?: ""
            binding.tvDesc.text =
                if (nickname.length > 10) "${nickname.substring(0, 10)}..." else nickname
            if (liveMode == LiveMode.LIVE_1V1_VIDEO.value) {
                binding.ivBadge.setImageResource(R.drawable.icon_call_top_video)
                binding.tvAge.text = I18nResources.getString(this@CallInviteHalfActivity, R.string.rtc_call_video_invite)
            } else {
                binding.ivBadge.setImageResource(R.drawable.icon_call_top_voice)
                binding.tvAge.text = I18nResources.getString(this@CallInviteHalfActivity, R.string.rtc_call_voice_invite)
            }

            // tvName shows the age. It is made visible only for a positive age; otherwise it keeps
            // the visibility set in the layout.
            if (data.age > 0) {
                binding.tvName.visibility = View.VISIBLE
            }

            // A sex value of 0 picks the male icon and the blue background; any other value picks
            // female and red.
            val icon: Drawable? =
                if (data.sex == 0) {
                    ContextCompat.getDrawable(this@CallInviteHalfActivity, R.drawable.ic_live_male)
                        ?.let {
                            DrawableCompat.wrap(it)
                        }
                } else {
                    ContextCompat.getDrawable(this@CallInviteHalfActivity, R.drawable.ic_live_female)
                        ?.let {
                            DrawableCompat.wrap(it)
                        }
                }
            binding.tvName.setBackgroundResource(
                if (data.sex == 0) R.drawable.drawable_livematch_nodty_bg_blue else R.drawable.drawable_livematch_nodty_bg_red
            )
            binding.tvName.setTextColor(Color.parseColor("#FFFFFF"))
            // setCompoundDrawables draws only within the bounds already set on the drawable, so
            // the icon is sized here to a 10 dp square.
            icon?.setBounds(
                0,
                0,
                10.dpToPx(),
                10.dpToPx()
            )
            binding.tvName.setCompoundDrawables(
                icon,
                null,
                null,
                null
            )
            binding.tvName.compoundDrawablePadding = 1.dpToPx
            binding.tvName.text = data.age.toString()
        }
    }


    private fun initViewModel() {
        // Each state is handled by StateCollector. The collection lives in the lifecycle scope, so
        // it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.state.collect(StateCollector(this@CallInviteHalfActivity))
        }
    }


    private fun initData() {
        // The return below leaves only initData. The later onCreate steps still run and cope with
        // a null bean through safe calls and defaults.
        matchBean = intent?.getParcelableExtra("invite_data")
        CallLogger.logger.i(TAG, "initData :: $matchBean")
        if (matchBean == null) {
            finish()
            return
        }
        matchBean?.let { data ->
            liveMode = data.mode
        }
    }

    /**
     * Vibrates once for sendDelay milliseconds, 2000 by default, at the default strength. API 31
     * and later get the vibrator from VibratorManager, API 26 and later use a VibrationEffect, and
     * older versions use the legacy call.
     */
    private fun vibrate(sendDelay: Long = 2000) {
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (this.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        vibrator!!.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.vibrate(
                    VibrationEffect.createOneShot(
                        sendDelay,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                it.vibrate(sendDelay)
            }
        }
    }


    /**
     * The mode is put before the class name, so this one class reports a different screen name for
     * video and voice invites.
     */
    override val screenName get() = "$liveMode/${CallInviteHalfActivity::class.java.name}"


    override fun onBackPressed() {
        // 什么都不做
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = ItemUserCardBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        instance = WeakReference(this)
        // The window fills the screen width and height, sits at the top and does not dim what lies
        // behind it. Touches outside it do not finish it.
        window?.apply {
            setGravity(Gravity.TOP) // 顶部显示
            attributes.dimAmount = 0f
            attributes?.width = DisplayUtils.screenWidth
            attributes?.height = DisplayUtils.getScreenHeight()
        }
        setFinishOnTouchOutside(false)

        // initData must run first, because the later steps read matchBean and liveMode.
        initData()
        bindCallerInfo()
        setupListeners()
        initViewModel()

        startCountdown()
        vibrate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared only if it still points at this instance, so a newer invite
        // screen created in the meantime stays reachable.
        if (instance?.get() == this) instance = null
        handler.removeCallbacks(countdownTask)
        // Runs on every exit path: timeout, refuse, accept, failure or external finish.
        CallModule.resetState()
        XmlStringResourceProcessor.removeContext(this)
    }
}
