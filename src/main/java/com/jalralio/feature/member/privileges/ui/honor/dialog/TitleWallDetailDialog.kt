/*
 * Shows the details of one TitleWallItem2, read from the "data" argument, as a full-width dialog
 * that the user cannot cancel. It shows an icon, a name, and the reward and expire times, each
 * time after a localized label. The binding is inflated once in onCreateView and then kept, so
 * initView fills the views and sets the close listener only on that first inflation. Tapping
 * leftImage is the only dismissal path that this class sets up. show adds the fragment through a
 * transaction only when it is neither added nor holding a dialog, so repeated calls do not stack
 * copies.
 */
package com.jalralio.feature.member.privileges.ui.honor.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding2.ThreeTextBinding
import app.image.loadUrl as load
import app.community.TitleWallItem2
import member.privileges.StringRes
import resource.getFragmentString

class TitleWallDetailDialog : DialogFragment() {
    private var binding: ThreeTextBinding? = null
    /**
     * Parsed only on first access and cached after that, so changing the arguments later has no
     * effect on what is shown.
     */
    private val data: TitleWallItem2? by lazy {
        arguments?.getParcelable("data")
    }

    override fun onStart() {
        super.onStart()
        // The transparent window background lets the layout's own background show; the width
        // MATCH_PARENT and height WRAP_CONTENT set below take effect through setLayout.
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    window.setLayout(width, height)
                }
            }
            // With outside taps and back presses both disabled, the dialog closes only through the
            // leftImage listener.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = ThreeTextBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        binding?.run {
            rightImage.load(data?.icon)
            thirdText.text = data?.name
            secondText.text = getFragmentString(StringRes.rewardTimesLabel) + data?.rewardTimes
            firstText.text = getFragmentString(StringRes.expireTimesLabel) + data?.expireTimes

            leftImage.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * The guard stops a second add while one is pending or shown; plain commit() throws if the
     * manager's state has already been saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && dialog == null) {
            manager.beginTransaction().apply {
                add(this@TitleWallDetailDialog, tag)
            }.commit()
        }
    }
}
