/*
 * Shows a bottom-sheet dialog for picking which members receive a gift, backed by a gift-panel
 * view model taken from the parent fragment's ViewModelStore. When the view is created, it
 * collects the members flow. Each successful emission rebuilds the list adapter and seeds the
 * checked-ids list. The select-all icon and the adapter's selection callback keep that list and
 * the icon in step. Tapping the title pushes the ids back to the view model and dismisses.
 */
@file:OptIn(KoinInternalApi::class)

package com.obrovan.gift_panel.giftpanel.ui

import gift.panel.adapter.MultiSelectGiftAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.core2.setSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import app.gift.databinding.RecyclerStateBinding
import debug.DebugSwitch as DebugSettings
import app.design.ColorIds
import live.evaluate.DrawableIds
import logging.logPrefix
import app.gift.model.GiftSendTargetBean
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import gift.panel.LiveGiftPanelViewModel
import gift.panel.featureKey
import app.result2.Result
import kotlinx.coroutines.launch

class SendGiftMembersSelectDialogFragment : BaseBottomDialogFragment() {

    private var _binding: RecyclerStateBinding? = null
    private val mBinding: RecyclerStateBinding
        get() = _binding!!

    /**
     * The run block itself runs once, when the fragment is constructed, and only logs. The lazy it
     * returns runs on first access to the property, and that access must come after the fragment
     * has a parent, because requireParentFragment throws otherwise. LazyThreadSafetyMode.NONE adds
     * no locking, so access is expected from a single thread.
     */
    private val mGiftPanelViewModel: LiveGiftPanelViewModel by run {
        val qualifier: Qualifier? = null
        // Using the parent fragment as the owner means the same view model instance is shared with
        // the parent rather than scoped to this dialog.
        val ownerProducer: () -> ViewModelStoreOwner = { requireParentFragment() }
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        if (DebugSettings.instance().isEnabled()) {
            val logger = getKoin().logger
            val msg = "${logPrefix()}, scopeViewModel:: qualifier:$qualifier,ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, msg)
            }
        }
        lazy(LazyThreadSafetyMode.NONE) {
            val fragment: Fragment = this
            if (DebugSettings.instance().isEnabled()) {
                val logger = fragment.getKoin().logger
                val msg = "${logPrefix()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, msg)
                }
            }
            val viewModelStore = ownerProducer().viewModelStore
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            val linkLogger = fragment.getKoin().logger
            val linkMsg = "${logPrefix()}, getScopeLinkParent::"
            if (linkLogger.isAt(Level.DEBUG)) {
                linkLogger.display(Level.DEBUG, linkMsg)
            }
            // Walk up the parent fragments and link their scopes to this fragment's scope
            var currentScope: Scope = fragment.getKoinScope()
            var parentFragment = fragment.parentFragment
            while (parentFragment != null) {
                val scope: Scope? = when (parentFragment) {
                    is AndroidScopeComponent -> parentFragment.scope
                    is KoinScopeComponent -> parentFragment.scope
                    else -> null
                }
                // Ancestors with no Koin scope, or with the root scope, are skipped, and the walk
                // continues upward.
                if (scope != null && !scope.isRoot) {
                    if (currentScope.isRoot) {
                        if (DebugSettings.instance().isEnabled()) {
                            val logger = fragment.getKoin().logger
                            val msg = "${logPrefix()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, msg)
                            }
                        }
                        currentScope = scope
                    } else {
                        // The linked scopes list is read by reflection so a parent is not linked twice
                        val isLinked = try {
                            // A private field is looked up by that exact name; if the lookup,
                            // access or cast throws, the catch yields false and the scope is
                            // linked anyway.
                            val declaredField = Scope::class.java.getDeclaredField("e")
                            declaredField.isAccessible = true
                            val contains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                            if (DebugSettings.instance().isEnabled()) {
                                val logger = currentScope.getKoin().logger
                                val msg = "${logPrefix()}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$contains"
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.display(Level.DEBUG, msg)
                                }
                            }
                            contains
                        } catch (e: Exception) {
                            val logger = currentScope.getKoin().logger
                            val msg = "${logPrefix()}, containsScope :: error, e=$e"
                            if (logger.isAt(Level.ERROR)) {
                                logger.display(Level.ERROR, msg)
                            }
                            false
                        }
                        if (!isLinked) {
                            currentScope.linkTo(scope)
                            if (DebugSettings.instance().isEnabled()) {
                                val logger = fragment.getKoin().logger
                                val msg = "${logPrefix()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope"
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.display(Level.DEBUG, msg)
                                }
                            }
                        }
                    }
                }
                parentFragment = parentFragment.parentFragment
            }
            if (DebugSettings.instance().isEnabled()) {
                val logger = fragment.getKoin().logger
                val msg = "${logPrefix()}, getScopeLinkParent:: currentFragment=$fragment,scope=$currentScope"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, msg)
                }
            }
            // The view model is resolved from the parent's store but against currentScope, so its
            // dependencies can come from any linked ancestor scope.
            resolveViewModel(
                LiveGiftPanelViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = currentScope,
                parameters = parameters
            )
        }
    }

    private var mGiftSendMemberSelectAdapter: MultiSelectGiftAdapter? = null
    private var mIsSelectAll = false
    /**
     * Holds the target ids that will be sent to the view model; it is replaced wholesale on each
     * member emission and on each adapter callback.
     */
    private val checkMemberIds: ArrayList<String> = ArrayList()

    companion object {
        // A new instance is created on every call; a null manager makes the call do nothing.
        fun show(manager: FragmentManager?) {
            SendGiftMembersSelectDialogFragment().apply {
                if (manager != null)
                    show(manager, TAG)
            }
        }
        private const val TAG = "SendGiftMembersSelectDialogFragment"
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so the init calls run only on the first
        // inflation.
        if (_binding == null) {
            _binding = RecyclerStateBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initViewModel()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Posting defers the work until after layout, so measuredHeight is known. The parent is
        // the bottom-sheet container whose CoordinatorLayout params carry the behavior. Setting
        // peekHeight to the content height opens the sheet fully, and disabling drag stops it
        // being swiped. If the view is gone, the peek height falls back to 0.
        view?.post {
            val parent = view?.parent as? View
            val behavior = (parent?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            behavior?.isDraggable = false
            behavior?.peekHeight = view?.measuredHeight ?: 0
            parent?.setBackgroundResource(ColorIds.panel_background)
        }
    }

    private fun initView() {

    }

    private fun initListener() {
        // The icon is flipped before the flag, so the new image matches the flag's new value, and
        // the adapter is then told to select or clear every row.
        mBinding.iconImage.setSafeClickListener {
            if (mIsSelectAll) {
                mBinding.iconImage.setImageResource(DrawableIds.ic_unselected)
            } else {
                mBinding.iconImage.setImageResource(DrawableIds.ic_selected)
            }
            mIsSelectAll = !mIsSelectAll
            mGiftSendMemberSelectAdapter?.selectAll(mIsSelectAll)
        }

        mBinding.titleText.setSafeClickListener {
            featureKey.i(TAG, "mIsSelectAll = $mIsSelectAll")
            // The current id list is handed to the view model before the dismiss. The state-loss
            // variant lets the dismiss go through even after the host has saved its state.
            mGiftPanelViewModel.setCheckMemberIds(checkMemberIds)
            this.dismissAllowingStateLoss()
        }
    }

    private fun initViewModel() {
        // Collection is tied to the fragment's lifecycleScope, so it stops when the fragment is
        // destroyed. Idle emissions are ignored, and errors are only logged.
        lifecycleScope.launch {
            mGiftPanelViewModel.messageMembersFlow.collect { membersState ->
                when (membersState) {
                    Result.Idle -> {}
                    is Result.Error -> {
                        featureKey.e(TAG, "membersState: ${membersState.msg}")
                    }
                    is Result.Success -> {
                        handleMembers(membersState.list)
                    }
                }
            }
        }
    }

    /**
     * Example: three members with two checked gives two ids in checkMemberIds and an unselected
     * icon. A new adapter is built for every emission, replacing the previous one.
     */
    fun handleMembers(members: List<GiftSendTargetBean>) {
        checkMemberIds.clear()
        checkMemberIds.addAll(members.filter { it.isChecked }.map { it.targetId })
        updateSelectAll(members)
        // The callback receives the adapter's full id set, so the list is replaced rather than
        // merged. Select-all is then recomputed from the members' isChecked flags.
        mGiftSendMemberSelectAdapter = MultiSelectGiftAdapter(members) { ids ->
            checkMemberIds.clear()
            checkMemberIds.addAll(ids)
            updateSelectAll(members)
        }
        mBinding.listRecycler.adapter = mGiftSendMemberSelectAdapter
    }

    private fun updateSelectAll(list: List<GiftSendTargetBean>) {
        // all returns true for an empty list, so with no members the icon shows as selected.
        mIsSelectAll = list.all { it.isChecked }
        mBinding.iconImage.setImageResource(
            if (mIsSelectAll) DrawableIds.ic_selected else DrawableIds.ic_unselected
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips adding when the fragment is already attached or its dialog exists, so repeated
        // show calls do not stack duplicate dialogs. The transaction is committed allowing state
        // loss.
        if (isAdded) return
        if (dialog != null) return
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
