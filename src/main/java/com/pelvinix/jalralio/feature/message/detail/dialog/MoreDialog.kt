/*
 * Shows a bottom-sheet menu of conversation actions (pin or unpin, report, block or unblock,
 * follow or unfollow, unfriend, close) and forwards each tap to the caller's ClickListener. The
 * pin state, relation type and friend type come from the fragment arguments and are read once,
 * lazily. initView picks each label from those values and wires the taps. onStart sizes the sheet
 * to its content. The caller must set onClickListener before a tap reaches it, and the dialog
 * never dismisses itself after forwarding an action.
 */
package com.pelvinix.jalralio.feature.message.detail.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cynovo.jalralio.data.relation.constant.FriendType
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import app.databinding.MessageCardBinding2
import app.i18n.I18nResources
import app.res.primary.StringIds
import app.res.primary.ViewIds
import app.router.RouterCore

class MoreDialog : BaseBottomDialogFragment() {

    /**
     * Inflated once and kept for the fragment's lifetime, so a recreated view reuses the same root
     * and listeners.
     */
    private var binding: MessageCardBinding2? = null

    var onClickListener: ClickListener? = null

    private val TAG: String = MoreDialog::class.java.simpleName

    companion object {
        const val ARGUMENTS_TOP = "arguments_top"
        const val ARGUMENTS_RELATION_TYPE = "arguments_relation_type"
        const val ARGUMENTS_FRIEND_TYPE = "arguments_friend_type"
    }

    /**
     * A missing bundle or key yields false, so the menu then offers pinning rather than unpinning.
     */
    private val isTop: Boolean by lazy { arguments?.getBoolean(ARGUMENTS_TOP) ?: false }

    /**
     * A missing or unrecognised value falls back to RelationType.NONE, which gives the "block" and
     * "follow" labels.
     */
    private val relationType: RelationType by lazy { RelationType.fromValue((arguments?.getString(ARGUMENTS_RELATION_TYPE) ?: "")) ?: RelationType.NONE }
    /**
     * Falls back to FriendType.NO, so isFriend below then depends only on relationType being
     * FRIEND.
     */
    private val friendType: FriendType by lazy { FriendType.fromValue((arguments?.getString(ARGUMENTS_FRIEND_TYPE) ?: "")) ?: FriendType.NO }

    private fun initView() {
        binding?.apply {
            fifthText.text = I18nResources.getFragmentString(this@MoreDialog,
                if (isTop) StringIds.cancelTop else StringIds.top)
            fourthText.text = I18nResources.getFragmentString(this@MoreDialog,
                StringIds.report)


            // Both BLACKED and BLACK_EACH_OTHER count as already blocked, so the accessibility
            // text and the visible label switch together.
            firstText.contentDescription =
                if (relationType == RelationType.BLACKED || relationType == RelationType.BLACK_EACH_OTHER) "取消拉黑" else "拉黑"
            firstText.text = I18nResources.getFragmentString(this@MoreDialog,
                if (relationType == RelationType.BLACKED || relationType == RelationType.BLACK_EACH_OTHER)
                    StringIds.cancelBlock else StringIds.block)

            // FOLLOW and FRIEND both show the unfollow option.
            thirdText.contentDescription =
                if (relationType == RelationType.FOLLOW || relationType == RelationType.FRIEND) "取消关注" else "关注"
            thirdText.text = I18nResources.getFragmentString(this@MoreDialog,
                if (relationType == RelationType.FOLLOW || relationType == RelationType.FRIEND)
                    StringIds.cancelFollow else StringIds.follow)

            fifthText.setOnClickListener {
                RouterCore.logger.debug(TAG, "btnTop :: isTop = $isTop")
                // Passes the current state, not the wanted one, so true means the listener should
                // unpin.
                onClickListener?.onTop(isTop)
            }

            fourthText.setOnClickListener {
                RouterCore.logger.debug(TAG, "btnReport :: ")
                onClickListener?.onReport()
            }

            firstText.setOnClickListener {
                RouterCore.logger.debug(TAG, "btnBlock :: relationType = $relationType")
                // For example, relationType FRIEND with friendType NO gives onBlock(true, false),
                // and BLACK_EACH_OTHER with FRIENDS gives onBlock(true, true).
                onClickListener?.onBlock(
                    relationType == RelationType.FRIEND || friendType == FriendType.FRIENDS,
                    relationType == RelationType.BLACKED || relationType == RelationType.BLACK_EACH_OTHER)
            }

            thirdText.setOnClickListener {
                RouterCore.logger.debug(TAG, "btnFollow :: relationType = $relationType, friendType = $friendType")
                // isFollow is true only for FOLLOW. With FRIEND the label reads unfollow, yet the
                // call is onFollow(true, false).
                onClickListener?.onFollow(
                    relationType == RelationType.FRIEND || friendType == FriendType.FRIENDS,
                    relationType == RelationType.FOLLOW)
            }

            sixthText.setOnClickListener {
                RouterCore.logger.debug(TAG, "btnUnfriend :: relationType = $relationType, friendType = $friendType")
                onClickListener?.onUnfriend()
            }

            secondText.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The null check keeps a second onCreateView from inflating again or attaching duplicate
        // listeners.
        if (binding == null) {
            binding = MessageCardBinding2.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }


    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.findViewById<View>(ViewIds.bottomSheet)?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Posted so it runs after measurement. Before that, measuredHeight would be 0.
        view?.post {
            val parent = view?.parent as? View
            // Adjust the sheet's behavior to the measured content height
            (parent?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
                it as? BottomSheetBehavior<*>
            }?.run {
                isHideable = false
                // Peeking at the full content height opens the sheet fully expanded. isHideable
                // false stops a downward drag from hiding it.
                peekHeight = view?.measuredHeight ?: 0
            }
            parent?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Guards against adding the same instance twice when show is called repeatedly.
        // commitAllowingStateLoss lets the add go through even after the host has saved its state.
        if (!isAdded && dialog == null) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    interface ClickListener {
        /**
         * 置顶
         */
        fun onTop(isTop: Boolean)

        /**
         * 拉黑
         */
        fun onBlock(isFriend: Boolean, isBlacked: Boolean)

        /**
         * 关注
         */
        fun onFollow(isFriend: Boolean, isFollow: Boolean)

        /**
         * 删除好友
         */
        fun onUnfriend()

        /**
         * 举报
         */
        fun onReport()
    }
}
