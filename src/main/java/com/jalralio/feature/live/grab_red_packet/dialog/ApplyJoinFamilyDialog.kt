/*
 * Shows a full-width dialog that cannot be cancelled, presenting a family's details from its
 * arguments bundle and letting the user apply to join it. The family info, nickname and avatar URL
 * are read lazily from the arguments, so they must be set before the view is created. The view is
 * inflated and bound once, and a view model state collector dismisses the dialog when an apply
 * succeeds. The overridden show adds the fragment only when it is not already added and has no
 * dialog, so repeated calls don't stack copies.
 */
package com.jalralio.feature.live.grab_red_packet.dialog

import android.graphics.Color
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
import app.image.ImageLoader
import app.util2.dpToPx
import com.jalralio.feature.live.grab_red_packet.bean.FamilyInfo
import feature.live.redpacket.ApplyFamilyViewModel
import kotlinx.coroutines.launch
import databinding.ApplyJoinFamilyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ApplyJoinFamilyDialog : DialogFragment() {

    /**
     * Null when the argument is missing, which blanks the family fields and makes apply send id 0.
     */
    private val familyInfo by lazy {
        arguments?.getParcelable<FamilyInfo>("KEY_FAMILY_INFO")
    }

    private val nickname by lazy { arguments?.getString("KEY_NICKNAME") ?: "" }

    private val avatarUrl by lazy { arguments?.getString("KEY_AVATAR_URL") ?: "" }

    private val viewModel: ApplyFamilyViewModel by viewModel()

    private var binding: ApplyJoinFamilyBinding? = null

    /**
     * Makes the window full width with a transparent background. Outside taps and back presses are
     * disabled, so only the close button or a successful apply dismisses it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.run {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding is kept across view recreations, so initView and initData run only on the first
        // inflate and listeners and collectors are not registered twice.
        if (binding == null) {
            binding = ApplyJoinFamilyBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    private fun initView() {
        binding?.let {
            it.close.setOnClickListener {
                dismiss()
            }
            it.applyButton.setOnClickListener {
                viewModel.applyFamily(familyInfo?.id ?: 0)
            }
            it.tvNickname.text = nickname
            ImageLoader.loadUrlOptions(it.ivAvatar, avatarUrl, circle = true)
            ImageLoader.loadUrlOptions(it.ivFamilyAvatar, familyInfo?.avatarUrl ?: "",
                cornerRadius = 12.dpToPx())
            it.tvFamilyName.text = familyInfo?.name

            it.tvMemberCount.text = familyInfo?.memberCount.toString()

            it.tvAnnouncement.text = familyInfo?.announcement

            // The percent label is shown only for a non-null, non-empty string; otherwise it is
            // removed from layout with GONE.
            if (!familyInfo?.femalePercent.isNullOrEmpty()) {
                it.tvFemalePercent.visibility = View.VISIBLE
                it.tvFemalePercent.text = familyInfo?.femalePercent
            } else {
                it.tvFemalePercent.visibility = View.GONE
            }

            if (familyInfo?.badge!=null) {
                it.badgeLayout.visibility = View.VISIBLE
                it.tvBadge.text = familyInfo?.badge?.content
                ImageLoader.loadUrlOptions(it.ivBadgeIcon, familyInfo?.badge?.icon ?: "")
                // Color.parseColor throws on an unparsable string; runCatching turns that into
                // null, leaving the badge background unchanged.
                familyInfo?.badge?.backgroundColor?.let { c -> runCatching { Color.parseColor(c) }.getOrNull() }?.let { color -> it.tvBadge.setNormalBackgroundColor(color) }
            } else {
                it.badgeLayout.visibility = View.GONE
            }

            // Shows at most three member avatars
            val imageList = listOf(it.ivMember1, it.ivMember2, it.ivMember3)
            if (!familyInfo?.memberAvatars.isNullOrEmpty()) {
                it.memberAvatarsLayout.visibility = View.VISIBLE
                // All three slots are hidden first, then only as many as there are avatars are
                // shown. For example, two avatars show ivMember1 and ivMember2 and leave ivMember3
                // gone, and five avatars show only the first three.
                imageList.forEach { image->
                    image.visibility = View.GONE
                }
                familyInfo?.memberAvatars?.let { list->
                    list.take(3).forEachIndexed { index, avatar ->
                        imageList[index].visibility = View.VISIBLE
                        ImageLoader.loadUrlOptions(imageList[index], avatar, circle = true)
                    }
                }
            } else {
                it.memberAvatarsLayout.visibility = View.GONE
            }
        }
    }

    private fun initData() {
        // This runs in the fragment's scope rather than the view's, so it collects while the
        // fragment is started and closes the dialog once an apply succeeds.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    // False emissions are ignored, so the dialog stays open until the state
                    // becomes true.
                    if (it) {
                        dismiss()
                    }
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment with a plain commit, which throws if called after the host activity
        // has saved its state.
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

}
