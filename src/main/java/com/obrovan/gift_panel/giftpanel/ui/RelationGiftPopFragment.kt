/*
 * Shows a horizontal popup list of relation gifts above a tapped gift item, placed in this
 * fragment's popContainer. The ViewModel comes from the parent fragment's store through
 * GiftViewModelInitializer, so it is shared with the parent. Each showPop call clears the
 * container and rebuilds the adapter; tapping the same item again hides the popup. Collecting
 * relationGiftsState feeds new lists through GiftListCollector, which calls updateIndex to center
 * the selected item after layout. The more button opens the full list in the parent
 * SendGiftPanelFragmentB at the selected index.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obrovan.gift_panel.giftpanel.ui

import gift.panel.adapter.GiftRelationAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import live.base.LiveBaseModule
import app.gift.databinding.FragmentRelationGiftPopBinding
import app.gift.databinding.PopupRelationGiftBinding
import koinlog.logPrefix
import org.koin.android.ext.android.getKoin
import kotlinx.coroutines.launch
import gift.panel.LiveGiftPanelViewModel
import org.koin.core.qualifier.Qualifier
import app.util2.DisplayUtils
import app.util2.dpToPx

/**
 * 在礼物条目上方弹出的关系礼物横向列表
 */
class RelationGiftPopFragment : Fragment() {

    // 以父fragment为owner，从scope中获取ViewModel
    private val giftPanelViewModel: LiveGiftPanelViewModel by run {
        val qualifier: Qualifier? = null
        // requireParentFragment throws when there is no parent, so this fragment must be added as
        // a child fragment.
        val ownerProducer: () -> ViewModelStoreOwner = { requireParentFragment() }
        val extrasProducer: (() -> CreationExtras?)? = null
        val parameters: (() -> Any)? = null
        if (LiveBaseModule.config().isLogEnabled()) {
            getKoin().logger.debug("${logPrefix()}, scopeViewModel:: qualifier:$qualifier,ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters")
        }
        // LazyThreadSafetyMode.NONE adds no synchronization; the initializer runs on first access.
        lazy(LazyThreadSafetyMode.NONE, GiftViewModelInitializer(this, qualifier, ownerProducer, extrasProducer, parameters))
    }

    private var binding: FragmentRelationGiftPopBinding? = null

    /**
     * Inflated once and reused; removeIfExists detaches it before every re-add, since a view can
     * have only one parent.
     */
    private val popupBinding by lazy { PopupRelationGiftBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Id of the item view the popup is shown for; 0 means no popup is showing.
     */
    private var mItemRootViewId = 0

    /**
     * Null while the popup is hidden, so GiftListCollector skips submitting lists then.
     */
    internal var adapter: GiftRelationAdapter? = null

    private fun initData() {
        lifecycleScope.launch {
            giftPanelViewModel.relationGiftsState.collect(GiftListCollector(this@RelationGiftPopFragment))
        }
    }

    private fun initView() {
        popupBinding.rvList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        popupBinding.btnMore.setOnClickListener {
            // First selected gift, or 0 if none is selected or the list is empty.
            val index = (giftPanelViewModel.relationGiftsState.value.indexOfFirst { it.isSelect }.takeIf { it >= 0 } ?: 0)
            (parentFragment as? SendGiftPanelFragmentB)?.showGiftRelationList(index)
        }
    }

    fun showPop(view: View?): Boolean {
        removeIfExists()
        // A null view, or the same item view id as before, leaves the popup removed and returns
        // false, so a second tap toggles it off.
        return if (view?.id != mItemRootViewId && view != null) {
            // Screen width minus 24dp, with the 12dp left margin, leaves 12dp on each side.
            val widthMatchParent = DisplayUtils.screenWidth - 24.dpToPx()
            val position = Rect().apply {
                view.getGlobalVisibleRect(this)
            }
            // Example at density 3: screen height 2000px, item top 1500px, gives 150 + 500 =
            // 650px; with bottom gravity the popup's bottom sits 50dp above the item's top when
            // the container's bottom is the screen bottom.
            val paddingWithLocation =
                50.dpToPx() + DisplayUtils.getScreenHeight() - position.top
            val countView = FrameLayout.LayoutParams(widthMatchParent, FrameLayout.LayoutParams.WRAP_CONTENT)
            countView.leftMargin = 12.dpToPx()
            countView.bottomMargin = paddingWithLocation
            countView.gravity = Gravity.BOTTOM

            adapter = GiftRelationAdapter { giftData ->
                giftPanelViewModel.updateGiftRelationData(giftData)
            }
            popupBinding.rvList.adapter = adapter
            // The first list comes from giftRelationList; later updates arrive from
            // relationGiftsState through the collector.
            adapter?.submitList(giftPanelViewModel.giftRelationList)
            binding?.popContainer?.addView(popupBinding.root, countView)
            mItemRootViewId = view.id
            updateIndex()
            return true
        } else {
            mItemRootViewId = 0
            false
        }
    }

    private fun removeIfExists() {
        // Dropping the adapter makes the collector skip submits until the next showPop creates a
        // new one.
        adapter = null

        binding?.popContainer?.removeAllViews()
    }

    internal fun updateIndex() {
        // post defers the scroll until after layout, so child and RecyclerView widths are known.
        popupBinding.rvList.post {
            val index = (giftPanelViewModel.relationGiftsState.value.indexOfFirst { it.isSelect }.takeIf { it >= 0 } ?: 0)

            scrollToCenterHorizontally(popupBinding.rvList, index)
        }
    }

    private fun scrollToCenterHorizontally(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        layoutManager ?: return

        // Uses the first child's width for every item; with no laid-out child, nothing scrolls.
        // Example: RecyclerView 1000px, item 200px gives offset 400, centering the item.
        val itemView = recyclerView.getChildAt(0)
        if (itemView != null) {
            val itemWidth = itemView.width
            val recyclerViewWidth = recyclerView.width
            val offset = (recyclerViewWidth - itemWidth) / 2
            layoutManager.scrollToPositionWithOffset(position, offset)
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        // Reusing the existing binding means initView and initData run only once. The collection
        // runs in the fragment's lifecycleScope, not the view's, so it lasts until the fragment is
        // destroyed.
        return binding?.root ?: let {
            FragmentRelationGiftPopBinding.inflate(inflater, container, false).also {
                binding = it
                initView()
                initData()
            }.root
        }
    }

}
