/*
 * Shows a confirmation dialog for one gift: it displays the gift price and a looping image effect
 * for the gift, and on confirm posts an EvenSendFlirtGift event with the gift and target ids, then
 * dismisses. The three public fields may be set from outside before the fragment is created.
 * onCreate fills any that are still unset from the fragment arguments, and onCreateView builds the
 * view once from the resolved values.
 */
package com.jalralio.feature.live.room.stage.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obrovan.core.effect.view.bean.EffectFileType
import com.jalralio.feature.foundation.event.EvenSendFlirtGift
import effect.EffectRequest
import app.base.EventBusUtil
import app.ui.binding5.GiftItemBinding
import app.live.stage.LiveRoomStageModule

class LiveSendFlirtGiftDialog : DialogFragment() {
    companion object {
        const val LIVE_GIFT_ID = "gift_id"
        const val LIVE_GIFT_PRICE = "gift_price"
        const val LIVE_TARGET_ID = "target_id"
    }

    /**
     * Zero or less counts as unset, so onCreate replaces it with the argument value. A missing
     * argument also reads as 0, so the value stays 0.
     */
    var giftId = 0

    var giftPrice = 0

    /**
     * An empty string counts as unset and is filled from the arguments in onCreate.
     */
    var targetId = ""

    private val TAG = LiveSendFlirtGiftDialog::class.java.simpleName
    private var _binding: GiftItemBinding? = null
    /**
     * Throws if read before onCreateView has inflated the view. Nothing here resets _binding to
     * null.
     */
    private val binding get() = _binding!!


    override fun onStart() {
        super.onStart()
        // Stretches the window to full screen width over a transparent background, and taps
        // outside the dialog do not close it.
        dialog?.let {
            val window = it.window
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    setLayout(width, height)
                }
            }
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fall back to the fragment arguments for values that are still unset
        if (giftId <= 0) {
            giftId = arguments?.getInt(LIVE_GIFT_ID) ?: 0
        }
        if (giftPrice <= 0) {
            giftPrice = arguments?.getInt(LIVE_GIFT_PRICE) ?: 0
        }
        if (targetId.isEmpty()) {
            targetId = arguments?.getString(LIVE_TARGET_ID) ?: ""
        }
        LiveRoomStageModule.getLogger()
            .d(
                TAG,
                "onCreate: giftId =$giftId giftPrice =$giftPrice targetId =$targetId"
            )
    }

    /**
     * Reads giftId and giftPrice, so it relies on onCreate having resolved them first. The title
     * is the bare price, e.g. 50 shows as 50, and the effect is requested by the gift id as a
     * looping, center-cropped image.
     */
    private fun initView() {
        binding.titleText.text = giftPrice.toString()
        val showOptions =
            EffectRequest().also {
                it.id = giftId.toString()
                it.loop = true
                it.type = EffectFileType.IMAGE
                it.imgScaleType = ImageView.ScaleType.CENTER_CROP
            }
        binding.effectPlayer.execute(showOptions)
    }

    private fun initListener() {
        // Confirm: the event carries the ids resolved in onCreate, and the dialog closes straight
        // away without waiting for any subscriber.
        binding.rightPanel.setOnClickListener {
            EventBusUtil.post(EvenSendFlirtGift(giftId, targetId))
            dismissAllowingStateLoss()
        }
        binding.leftIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated once and reused when the view is created again
        if (_binding == null) {
            _binding = GiftItemBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return _binding?.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment only when it is not yet added and has no dialog, so repeated calls
        // while it is showing do nothing. The transaction is not put on the back stack.
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }
}
