/*
 * A tab variant of the family home page that hides the back button and several images and pulls
 * the scroll view up to the parent's top. It also talks to other components through EventBus. It
 * registers in onCreateView and unregisters in onDestroy, and it answers an EventFamilyMore by
 * showing the exit options dialog. After base info is set, it posts an EventFamilyTab carrying the
 * rank URL, the background URL and a leader flag.
 */
package com.jalralio.feature.message.family.ui.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import app.base.EventBusUtil
import app.util2.dpToPx

import com.jalralio.data.bean.event.EventFamilyMore
import com.jalralio.data.bean.event.EventFamilyTab
import com.jalralio.feature.message.family.ui.family.dialog.FamilyHomePageBottomDialog

import family.FamilyHomePage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyHomePageTabFragment : FamilyHomePageFragment() {

    companion object {
        private const val TAG = "FamilyHomePageFragment"

        /**
         * Arguments use the same keys that FamilyHomePageFragmentInjection reads. mRoomId has no
         * default, so it must always be supplied: newInstance(7, mRoomId = 3L) also stores loading
         * true and normal group false.
         */
        fun newInstance(
            familyId: Int,
            inviterId: String = "",
            source: String = "",
            isShowLoading: Boolean = true,
            mRoomId: Long,
            normalGroup: Boolean = false,
        ): FamilyHomePageTabFragment {
            return FamilyHomePageTabFragment().apply {
                arguments = Bundle().apply {
                    putString("key_source", source)
                    putInt("key_family_id", familyId)
                    putString("key_inviter_id", inviterId)
                    putLong("key_room_id", mRoomId)
                    putBoolean("key_show_loading_view", isShowLoading)
                    putBoolean("key_normal_group", normalGroup)
                }
            }
        }
    }

    /**
     * Runs after super.onCreateView has produced the view, then anchors the scroll view to the
     * parent's top with a 5 dp margin.
     */
    private fun initView() {
        binding.apply {
            image8.visibility = View.GONE
            image7.visibility = View.GONE
            backButton.visibility = View.GONE
            scrollView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = dpToPx(5)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Registration comes before any EventFamilyMore can be delivered to this fragment;
        // onDestroy undoes it.
        EventBusUtil.register(this)
        initView()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * Delivery on the main thread is what showing a dialog through childFragmentManager needs; the
     * options come from the base class's createExitOptions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFamilyMoreEvent(event: EventFamilyMore) {
        val options = createExitOptions()
        FamilyHomePageBottomDialog.show(options, childFragmentManager)
    }

    /**
     * super runs first, so the image visibility set below overrides anything the base
     * implementation set.
     */
    override fun setFamilyBaseInfo(homepageInfo: FamilyHomePage) {
        super.setFamilyBaseInfo(homepageInfo)

        binding.image7.visibility = View.GONE
        binding.image6.visibility = View.GONE
        binding.image8.visibility = View.GONE

        // Null URLs become empty strings, so EventFamilyTab always receives non-null values.
        val arena = homepageInfo.rankH5Url ?: ""
        val defaultImage = homepageInfo.backgroundUrl ?: ""
        // True only when isMyFamily holds and familyRole is exactly 1; isMyFamily true with role 2
        // gives false.
        val isLeader =
            homepageInfo.isMyFamily && homepageInfo.familyRole == 1

        // Posted on every base info update, so subscribers get a fresh event each time the info is
        // set.
        EventBusUtil.post(EventFamilyTab(arena, defaultImage, isLeader))
    }
}
