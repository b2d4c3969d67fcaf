/*
 * Shows a bottom sheet listing the members of one conversation so one can be picked. Route
 * injection in onCreate fills conId and isNormalGroup, and onCreateView then binds the list and
 * starts the first load. Two coroutines follow the view model's member list and loading flag to
 * fill the adapter and stop the refresh indicators. Tapping a member posts a MemberSelectEvent on
 * the event bus and closes the sheet.
 */
package com.jalralio.feature.message.family.ui.group

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.EventBusUtil
import app.binding7.RefreshListBinding
import app.family.FamilyLogger
import family.FamilyStyles
import app.family.adapter.GroupMemberAdapter
import app.router.Router
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import group.viewmodel.AtMembersViewModel
import event.MemberSelectEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AtMembersDialogFragment : BottomSheetDialogFragment() {
    private val TAG = AtMembersDialogFragment::class.java.simpleName
    private var _binding: RefreshListBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Set by route injection in onCreate, and passed together with isNormalGroup to every refresh.
     */
    var conId: String? = null
    var isNormalGroup: Boolean = false
    private var mListener: OnSelectListener? = null

    // The view model is shared with the parent fragment
    private val viewModel by viewModel<AtMembersViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Dismissing while allowing state loss avoids an exception if the tap lands after the host's
     * state was saved.
     */
    private val mAdapter = GroupMemberAdapter { item ->
        EventBusUtil.post(MemberSelectEvent(item))
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because initViewModel reads conId and isNormalGroup for
        // the first refresh.
        Router.inject(this)
        FamilyLogger.getLogger().v(TAG, "onCreate :: params = $arguments")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), FamilyStyles.BOTTOM_SHEET)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RefreshListBinding.inflate(layoutInflater)
        initView()
        initViewModel()
        return _binding?.root
    }
    private fun initView() {
        binding.recyclerView.adapter = mAdapter
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh(conId, isNormalGroup)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }

    private fun initViewModel() {
        // Runs each time the view is created, so a recreated view loads from the start again.
        viewModel.refresh(conId, isNormalGroup)
        lifecycleScope.launch {
            // The collectors stay active while the fragment is at least CREATED and are cancelled
            // when it falls below that.
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                launch {
                    // Each new list ends both the pull-to-refresh and the load-more indicators
                    // before replacing the adapter contents.
                    viewModel.members.collectLatest {
                        binding.refreshLayout.finishAll()
                        mAdapter.submitList(it)
                    }
                }
                launch {
                    viewModel.loading.collect {
                        // Also ends the indicators when loading stops without a new member list
                        // arriving.
                        if (!it) {
                            binding.refreshLayout.finishAll()
                        }
                    }
                }
            }
        }
    }

    interface OnSelectListener

    // The listener is accepted but not stored; selections are posted on the event bus
    fun setOnSelectListener(listener: OnSelectListener) {

    }

    companion object {
        /**
         * Holds the same key that the injection reads into conId.
         */
        const val ARG_CON_ID = "conversation_id"
    }

}
