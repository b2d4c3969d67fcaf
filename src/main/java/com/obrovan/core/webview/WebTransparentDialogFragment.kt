/*
 * Shows a web page as a full-height bottom sheet. show() asks the router for a dialog at a route,
 * passing page_url and page_transparent, the same keys WebTransparentDialogFragmentInjection reads
 * into mRouteUrl and pageTransparent; onCreate calls inject before onCreateView uses those fields.
 * onCreateView adds a routed web fragment as a child in R.id.container, passing the values along.
 * onCreateDialog supplies a BottomSheetDialog with a transparent style, and onStart stretches the
 * sheet to full height and, after layout, pins its peek height so it opens fully and cannot be
 * dragged hidden.
 */
package com.obrovan.core.webview

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.router.Router.build
import app.router.Router.inject
import app.router.Router.navigateWithParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.melnetia.jalralio.R
import databinding.ActivityTransparentWebViewBinding

@SensorsDataIgnoreTrackAppViewScreen
class WebTransparentDialogFragment : BaseBottomDialogFragment() {

    private var _binding: ActivityTransparentWebViewBinding? = null
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null

    // 路由webview地址
    var mRouteUrl: String? = null

    //页面是否透明
    var pageTransparent: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 透明背景
        var dialog = BottomSheetDialog(requireContext(), R.style.UiKitImageTransparentDialog) // 设置弹窗背景透明
        dialog.setCanceledOnTouchOutside(true) //点击空白处关闭
        // 获取 BottomSheetBehavior
        mBehavior = dialog.getBehavior()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated only on the first call; later calls reuse the same binding and root.
        if (_binding == null) {
            _binding = ActivityTransparentWebViewBinding.inflate(inflater, container, false)
        }
        // The child receives the URL under the key url, not page_url; if the router result is not
        // a Fragment, target is null and nothing is added.
        var target =
            navigateWithParams(
                path = "/webview/fragment",
                "url" to mRouteUrl,
                "page_transparent" to pageTransparent,
                "show_loading_enable" to true,
                "page_source" to "LiveWebTransparentDialog"
            ) as? Fragment

        // The tag check stops a second web fragment being added when the view is recreated while
        // the child manager still holds the first.
        if (childFragmentManager.findFragmentByTag("room_web_view_banner_fragment") == null) target?.let {
            childFragmentManager.beginTransaction()
                .add(R.id.container, target, "room_web_view_banner_fragment")
                .commit()
        }

        return _binding?.root
    }

    override fun onStart() {
        try {
            super.onStart()

            val dialog: BottomSheetDialog? = dialog as? BottomSheetDialog
            //获取对象
            val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
            val layoutParams = bottomSheet?.layoutParams
            // Making the sheet match its parent's height lets the web content fill the screen.
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

            // Posted so it runs after layout, when measuredHeight is known; read earlier it could
            // be 0 and give a collapsed peek.
            view?.post {
                // 将 Fragment 根视图的父视图布局参数转换为 CoordinatorLayout.LayoutParams 类型
                val layoutParams =
                    (view?.parent as? View)?.layoutParams as? CoordinatorLayout.LayoutParams
                // 获取 BottomSheetBehavior 对象
                val behavior =
                    layoutParams?.behavior as? BottomSheetBehavior<*>
                // Not hideable, so dragging down can't hide the sheet; a peek height equal to the
                // content height makes it open fully.
                behavior?.isHideable = false
                behavior?.peekHeight = view?.measuredHeight ?: 0
                (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
            }
        } catch (e: Exception) {

        }

    }

    companion object {

        @JvmStatic
        fun show(url: String?, transparent: Boolean , fragmentManager: FragmentManager?): DialogFragment? {
            // Returns null without showing when there is no manager or its state is already saved,
            // since committing a dialog after state save throws.
            if (fragmentManager == null) return null

            var target: DialogFragment? = null
            if (!fragmentManager.isStateSaved) {
                // If the router result is not a BottomSheetDialogFragment, the cast gives null and
                // nothing is shown; otherwise it is shown under this class's simple name as tag.
                target = build("route://web/web_dialog")
                        .addParameter("page_url", url)
                        .addParameter("page_transparent", transparent) // 透明背景
                        .addParameter("page_source", "LiveWebTransparentDialog")
                        .build() as? BottomSheetDialogFragment

                target?.show(fragmentManager, WebTransparentDialogFragment::class.java.simpleName)
            }

            return target
        }
    }
}
