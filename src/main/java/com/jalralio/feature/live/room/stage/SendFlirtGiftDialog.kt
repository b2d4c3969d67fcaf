/*
 * Bottom dialog for sending a flirt gift from the current member to one target in a live room.
 * Target, room and live ids plus the avatar come from fields set during onCreate, or else from the
 * arguments bundle written by show; initData then fills the avatars, the gradient title and the
 * price. A click asks SendFlirtViewModel to send, and initModel collects its state flow to toggle
 * the send button and, on success, show a banner, post a GiftTarget event and dismiss.
 */
package com.jalralio.feature.live.room.stage

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import click.safeClick as clicks
import app.ui.binding5.SettingsItemBinding
import app.config3.AppRuntime
import app.base.EventBusUtil
import app.gift.model2.GiftTarget
import app.image.loadImage
import kotlinx.coroutines.launch
import app.member.info.MemberInfoManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.popup3.PopupBanner
import app.router.Router
import app.pk.FlirtState as SendState
import app.live.stage.LiveRoomStageModule
import app.live.stage.SendFlirtViewModel

/**
 * 发 Flirt 礼物 dialog
 */
class SendFlirtGiftDialog : DialogFragment() {
    companion object {
        private val TAG = SendFlirtGiftDialog::class.java.simpleName

        @JvmStatic
        fun show(
                targetId: String,
                roomId: Long,
                liveId: Long,
                targetAvatar: String?,
                fragmentManager: FragmentManager
        ) {
            // Each call builds a new instance; the bundle keys match those initData reads and
            // those the injector class requests.
            val dialog = SendFlirtGiftDialog()
            val bundle = Bundle()
            bundle.putString("target_id", targetId)
            bundle.putLong("room_id", roomId)
            bundle.putLong("live_id", liveId)
            bundle.putString("target_avatar", targetAvatar)
            dialog.arguments = bundle
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * Public vars so they can be assigned before initData runs; initData only overwrites one that
     * is still null, or empty for strings.
     */
    var mTargetId: String? = null

    var liveId: Long? = null

    var roomId: Long? = null

    var targetAvatar: String? = null

    private var _binding: SettingsItemBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws on the
     * !!.
     */
    private val binding: SettingsItemBinding
        get() = _binding!!

    private val viewModel: SendFlirtViewModel by viewModel()

    private val giftNotificationManager = PopupBanner()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Init runs once per inflated view; after onDestroyView clears _binding, a new view
        // inflates and re-runs all three init steps.
        if (_binding == null) {
            _binding = SettingsItemBinding.inflate(inflater, container, false)
            initData()
            initListener()
            initModel()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Transparent window background, full-width and wrap-height layout; outside touches no
        // longer cancel.
        dialog?.run {
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = it.attributes
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so anything this call assigns to the fields is in
        // place when initData checks them.
        Router.inject2(this, SendFlirtGiftDialog::class.java)
    }

    fun initData() {
        if (mTargetId.isNullOrEmpty()) mTargetId = arguments?.getString("target_id")
        // getLong returns 0 for a missing key when a bundle exists, so liveId and roomId stay null
        // only without any bundle; a bundle lacking live_id gives liveId = 0.
        if (liveId == null) liveId = arguments?.getLong("live_id")
        if (roomId == null) roomId = arguments?.getLong("room_id")
        if (targetAvatar.isNullOrEmpty()) targetAvatar = arguments?.getString("target_avatar")


        LiveRoomStageModule.logger.d(TAG, "onCreate:  targetId =$mTargetId liveId =$liveId roomId =$roomId targetAvatar =$targetAvatar")
        // Dismissal is only requested; the rest of the method still runs against the binding.
        if (mTargetId.isNullOrEmpty()) dismissAllowingStateLoss()

        // Posted so the text is laid out before measuring; the gradient runs from x=0 to the text
        // width, e.g. 0 to 180 px, and CLAMP holds the end colour beyond it.
        binding.sendLigarTitleTv.post {
            binding.sendLigarTitleTv.paint.apply {
                shader = LinearGradient(
                        0f, 0f, measureText(binding.sendLigarTitleTv.text.toString()), 0f,
                        intArrayOf(0xFF8229FF.toInt(), 0xFFFF72AB.toInt(), 0xFFD028FF.toInt()), null, Shader.TileMode.CLAMP)
            }
            binding.sendLigarTitleTv.invalidate()
        }
        binding.iconEnd.loadImage(targetAvatar, isCircle = true)
        binding.iconStart.loadImage(MemberInfoManager.getCurrentMember()?.avatar_url, isCircle = true)
        // Any null in the settings chain shows a price of 0.
        val giftPrice = AppRuntime.store.setting.modules?.all?.ligar_switch?.ligar_gift_price ?: 0
        binding.labelMain.text = "$giftPrice"
    }

    fun initListener() {
        binding.iconExtra.setOnClickListener { dismissAllowingStateLoss() }
        binding.sendLigarGiftClayout.clicks {
            // A missing target, room or live id makes the click do nothing.
            val targetId = mTargetId ?: return@clicks
            val roomId = roomId ?: return@clicks
            val liveId = liveId ?: return@clicks
            viewModel.sendFlirtGift(targetId, roomId, liveId)
        }
    }

    fun initModel() {
        lifecycleScope.launch {
            // Collects only while at least STARTED, restarting on each return. Loading disables
            // the send button so repeated taps can't start another send; every other state
            // re-enables it.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flirtStateFlow.collect { sendState ->
                    when (sendState) {
                        is SendState.Success -> {
                            binding.sendLigarGiftClayout.isEnabled = true
                            // If any id is null, this emission ends with the button re-enabled but
                            // no banner, event or dismissal.
                            val targetId = mTargetId ?: return@collect
                            val roomId = roomId ?: return@collect
                            val liveId = liveId ?: return@collect
                            val ctx = requireContext()
                            giftNotificationManager.show(ctx, targetAvatar)
                            EventBusUtil.post(GiftTarget(targetId, roomId, liveId))
                            dismissAllowingStateLoss()
                        }
                        is SendState.Error -> {
                            binding.sendLigarGiftClayout.isEnabled = true
                        }
                        is SendState.Idle -> {
                            binding.sendLigarGiftClayout.isEnabled = true
                        }
                        is SendState.Loading -> {
                            binding.sendLigarGiftClayout.isEnabled = false
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the view model's flirt state before the binding is released.
        viewModel.resetFlirtState()
        _binding = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // 未添加时才提交，避免重复显示
        if (!isAdded && dialog == null) {
            manager.beginTransaction().apply {
                add(this@SendFlirtGiftDialog, tag)
                commit()
            }
        }
    }

}
