/*
 * Shows a family's member list in a RecyclerView and lets the user remove members through a bottom
 * dialog. onCreateView inflates the binding, calls Router.inject, then runs initData, initView and
 * initViewModel in that order. The view model is created on first access with mFamilyId as its
 * parameter, so initData must fill that field before initViewModel touches viewModel. Three
 * view-model flows drive the screen: member lists go to the adapter, an emitted member id opens
 * the removal dialog, and removal results show or hide the loading view.
 */
package com.jalralio.feature.message.family.ui.family

import app.family.ui.MemberAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obrovan.base.analysis.event.AlsScreen
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.jalralio.feature.message.family.ui.family.dialog.FamilyHomePageBottomDialog
import app.binding7.LoadingListBinding
import app.util2.DisplayUtils
import app.util2.dpToPx
import app.family.FamilyLogger
import app.family.FamilyStrings
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import family.FamilyMember
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.popupmenu.BottomMoreItem
import app.router.Router
import app.result.SubmitResult
import app.family.square.FamilyHomePageViewModel

class NormalGroupHomePageFragment : Fragment(), AlsScreen {
    private var _binding: LoadingListBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * The Koin delegate is lazy, so mFamilyId is read on first access, which happens in
     * initViewModel after initData has set it.
     */
    private val viewModel by viewModel<FamilyHomePageViewModel> { parametersOf(this.mFamilyId) }
    private val mFamilyMemberAdapter = MemberAdapter()
    var isNormalGroup: Boolean = false
    var mFamilyId: Int? = null
    var mSource: String? = null
    var mInviterId: String? = null
    var mRoomId:Long? = null
    var mShowLoadingView:Boolean = true

    companion object {

        private const val TAG = "NormalGroupHomePageFragment"

        /**
         * Packs the values into a Bundle under the key strings that initData reads back; roomId
         * has no default, so every caller must pass it.
         */
        fun newInstance(
            familyId: Int,
            inviterId: String = "",
            source: String = "",
            showLoadingView:Boolean = true,
            roomId:Long,
            normalGroup:Boolean = false
        ): NormalGroupHomePageFragment {
            val fragment = NormalGroupHomePageFragment()
            val b = Bundle()
            b.apply {
                putString("key_source", source)
                putInt("key_family_id", familyId)
                putString("key_inviter_id", inviterId)
                putLong("key_room_id",roomId)
                putBoolean("key_show_loading_view",showLoadingView)
                putBoolean("key_normal_group",normalGroup)
            }
            fragment.arguments = b
            return fragment
        }
    }

    private fun handleFamilyMember(list: List<FamilyMember>) {
        FamilyLogger.getLogger().i(TAG, "handleFamilyMember: $list")
        mFamilyMemberAdapter.submitList(list)
    }

    /**
     * The loading view is visible only while a removal is in progress; done and error both hide
     * it.
     */
    private fun handleRemoveState(d: SubmitResult) {
        when(d) {
            is SubmitResult.SubmitError -> binding.loadingView.hide()
            SubmitResult.SubmitLoading -> {
                binding.loadingView.show()
            }
            SubmitResult.SubmitDone -> {
                binding.loadingView.hide()
            }
        }
    }

    private fun createRemoveOptions(id: String) : BottomMoreItem {
        // Clicking the item removes member id from the current family, passing 0 as the family id
        // if mFamilyId is still null.
        val item = BottomMoreItem(1, I18nResources.getString(this, FamilyStrings.removeMember), contentDescription = "群聊成员")
        item.clickListener = {
            viewModel.removeFamilyMember(mFamilyId ?:0 ,id)
        }
        return item
    }


    private fun initData() {
        // Each field is filled from arguments only when it is still unset, so values present after
        // Router.inject are kept; a family id of 0 counts as unset. For example, a null mFamilyId
        // with key_family_id 42 becomes 42, while null arguments leave it null.
        if (mFamilyId == null || mFamilyId == 0) {
            mFamilyId = arguments?.getInt("key_family_id", 0)
        }
        if (mInviterId.isNullOrEmpty()) {
            mInviterId = arguments?.getString("key_inviter_id")
        }
        if (mSource.isNullOrEmpty()) {
            mSource = arguments?.getString("key_source")
        }
        if (mRoomId == null) {
            // getLong returns 0 when the key is absent, so mRoomId becomes 0 rather than null
            // whenever arguments exist.
            mRoomId = arguments?.getLong("key_room_id")
        }
        // Unlike the fields above, this is always overwritten; getBoolean yields false for a
        // missing key, and true results only when the key holds true or arguments are null.
        mShowLoadingView = arguments?.getBoolean("key_show_loading_view") ?:true
        FamilyLogger.getLogger()
            .v(TAG, "inviter_id = $mInviterId family_id = $mFamilyId source = $mSource showLoadingView = $mShowLoadingView room_id = $mRoomId")
    }

    private fun initView() {
        binding.recyclerView.adapter = mFamilyMemberAdapter
        // Inside FamilyHomePageDialogActivity the back button gets a 2dp top margin; elsewhere the
        // margin equals the status bar height so the button sits below it.
        val top =
            if (activity is FamilyHomePageDialogActivity) dpToPx(2) else DisplayUtils.getStatusBarHeight()
        // 返回按钮
        var layoutParams = binding.backButton.layoutParams
        // Smart-casts the params and throws ClassCastException if the back button's parent does
        // not supply ConstraintLayout params.
        layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = top
        // Reassigning the params makes the view apply the new margin.
        binding.backButton.layoutParams = layoutParams
        FamilyLogger.getLogger().i(TAG,"isNormalGroup: $isNormalGroup")
    }

    private fun initViewModel() {
        // The collectors run in the view lifecycle scope, so they stop with the view; each sits in
        // its own launch because collect suspends, and sequential collects would block the later
        // flows.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            launch {
                viewModel.familyMembers.collect { list ->
                    handleFamilyMember(list)
                }
            }
            launch {
                // Every emitted member id builds a fresh remove item and opens a new bottom
                // dialog.
                viewModel.messageChannel.collect { id ->
                    val removeItem = createRemoveOptions(id)
                    FamilyHomePageBottomDialog.show(removeItem,childFragmentManager)
                }
            }
            launch {
                viewModel.resultChannel.collect {d ->
                    handleRemoveState(d)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoadingListBinding.inflate(inflater, container, false)
        Router.inject(this)
        FamilyLogger.getLogger()
            .v(TAG,"inviter_id = $mInviterId")
        initData()
        initView()
        initViewModel()
        return binding.root
    }

    override val screenName: String get() = NormalGroupHomePageFragment::class.java.name

    /**
     * Each of these lifecycle overrides calls super first, then forwards the event to
     * FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
