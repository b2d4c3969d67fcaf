/*
 * Shows a non-cancelable, full-width prompt that asks the user to allow location. show3 turns away
 * unsupported sources, a prior showing in this process and a location-status check, then checks a
 * persisted flag chosen by source and registration state before adding the fragment. When the view
 * is built, source 0 fills the recommend layout with a sex-based image and source 1 fills the
 * moment layout with a close button. Building either layout writes its persisted flag, so the flag
 * is set on display rather than on a click. Each action button calls the registered
 * LocationClickListener and then dismisses.
 */
package com.pelvinix.jalralio.feature.home.recommend.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.annotation2.RuntimeTypeMarker
import app.core2.ActivityUtils
import app.location.LocationHelper
import app.log4.LogFacade
import app.member.info.MemberInfoManager
import live.evaluate.DrawableIds
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.uikit.containers.BaseDialogFragment
import state.LoginState
import storage.StorageManager
import ui.binding2.ViewBindingBase
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @className GuideRequestLocationDialog
 * @description 引导权限弹框
 */
@RuntimeTypeMarker
class GuideRequestLocationDialog : BaseDialogFragment(), AlsScreen {
    /**
     * This binding is kept across view recreation, because onCreateView inflates only while it is
     * null.
     */
    private var mBinding: ViewBindingBase? = null
    /**
     * show3 sets this before the fragment is added. It lives in the instance, not in the
     * arguments, so a fragment recreated from saved state has no listener and its buttons only
     * dismiss.
     */
    private var listener: LocationClickListener? = null

    companion object {
        private val TAG = GuideRequestLocationDialog::class.java.simpleName
        /**
         * Process-wide flag: set only when the dialog is actually shown, so at most one dialog is
         * shown per process.
         */
        private val hasShow = AtomicBoolean(false)

        // 是首页还是动态页
        const val SOURCE = "from_source"

        // 是否注册
        const val IS_REGISTER = "is_register"

        // 首页是否第一次弹出
        const val DIALOG_RECOMMEND = "dialog_recommend"

        // 动态页第一次是否弹出
        const val DIALOG_MOMENT = "dialog_moment"

        // 首次是否已注册
        const val DIALOG_REGISTER = "dialog_register"

        /**
         * 显示授权弹框：
         * 1. 如果是新注册用户，在首页弹，且仅弹一次
         * 2. 如果老用户进应用，默认弹窗风格 A ，且仅弹一次
         * 3. 在老用户进入动态页面时，默认弹窗风格 B ，且仅弹一次
         * @param fm 调用者的FragmentManager
         * @param source 0--->recommend module source just like  1 ---> moment module source
         * @param isRegister 0--->old user enter application 1---> new user register currently
         * @param cliclistener 点击事件
         */
        fun show3(
            fm: FragmentManager,
            source: Int,
            isRegister: Boolean,
            cliclistener: LocationClickListener,
        ) {
            /* 已经弹出了，就不在弹出 */
            // Only sources 0 and 1 have a layout: any other would show a blank dialog that can't
            // be closed.
            if (source !in 0..1 || hasShow.get() || LocationHelper.checkLocationStatus(ActivityUtils.getAppContext()) == LoginState(false)) {
                return
            }
            // Logs the inputs together with the three stored flags, each read with a default of
            // false.
            LogFacade.verbose(
                TAG,
                "show :: source = $source, isRegister = $isRegister, DIALOG_REGISTER = ${
                    StorageManager.getPrimaryStore().getBoolean(
                        DIALOG_REGISTER,
                        false
                    )
                }, " +
                        "DIALOG_RECOMMEND = ${StorageManager.getSecondaryStore().getBoolean(
                            DIALOG_RECOMMEND,
                            false
                        )}, " +
                        "DIALOG_MOMENT = ${StorageManager.getSecondaryStore().getBoolean(
                            DIALOG_MOMENT,
                            false
                        )}",
            )
            /* 首页：新老用户弹不同的弹框，并且只弹一次 */
            if (source == 0) {
                // On the home page, new and returning users are tracked by separate flags in
                // different stores: DIALOG_REGISTER in the primary store and DIALOG_RECOMMEND in
                // the secondary one. For example, a user whose DIALOG_REGISTER is true can still
                // be shown the prompt as a returning user while DIALOG_RECOMMEND is false.
                if (isRegister) {
                    if (StorageManager.getPrimaryStore().getBoolean(DIALOG_REGISTER, false)) {
                        return
                    }
                } else {
                    if (StorageManager.getSecondaryStore().getBoolean(DIALOG_RECOMMEND, false)) {
                        return
                    }
                }
            }
            /* 动态页面：老用户弹出动态页面弹框，并且只弹一次 */
            if (source == 1) {
                // The moment page ignores isRegister and checks only DIALOG_MOMENT.
                if (StorageManager.getSecondaryStore().getBoolean(DIALOG_MOMENT, false)) {
                    return
                }
            }
            // Source and registration state go into the arguments so that initView and screenName
            // can read them.
            val dialog = GuideRequestLocationDialog().apply {
                arguments = Bundle().apply {
                    putInt(SOURCE, source)
                    putBoolean(IS_REGISTER, isRegister)
                }
                setLocationClickListener(cliclistener)
            }
            // This is set before the add is attempted, so later calls in this process return early
            // even if the overridden show declines to add the fragment.
            hasShow.set(true)
            dialog.show(
                fm,
                "GuideRequestLocationDialog",
            )
        }
    }

    private fun initView() {
        // Missing arguments fall back to source 0 and a returning user, which means the recommend
        // layout and the DIALOG_RECOMMEND flag.
        val source = arguments?.getInt(SOURCE) ?: 0
        val isRegister = arguments?.getBoolean(IS_REGISTER) ?: false
        /* 首页：动态页面弹不同的弹框 */
        when (source) {
            0 -> {
                showRecommendView(isRegister)
            }

            1 -> {
                showMomentView()
            }
        }
    }

    /**
     * 动态页弹框
     */
    private fun showMomentView() {
        // Only the moment layout shows the close view. The recommend layout can be left only
        // through its button, because the dialog is not cancelable.
        mBinding?.momentLayout?.momentContainer?.visibility = View.VISIBLE
        mBinding?.closeView?.visibility = View.VISIBLE
        mBinding?.closeView?.setOnClickListener {
            dismiss()
        }
        mBinding?.momentLayout?.momentActionButton?.setOnClickListener {
            listener?.onLocationClick()
            dismiss()
        }
        // The flag is recorded as soon as the layout is built, so the prompt counts as seen even
        // if the user never taps.
        StorageManager.getSecondaryStore().putBoolean(DIALOG_MOMENT, true)
    }

    /**
     * 首页弹框
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showRecommendView(isRegister: Boolean) {
        mBinding?.recommendLayout?.recommendContainer?.visibility = View.VISIBLE
        val member = MemberInfoManager.getCurrentMember()
        // A sex of 0 picks the female image, while any other value or no current member picks the
        // male one.
        val guideImage = if (member?.sex == 0) {
            DrawableIds.guideImageFemale
        } else {
            DrawableIds.guideImageMale
        }
        // Uses the theme-less Resources.getDrawable, which lint flags, hence the suppression
        // above.
        mBinding?.recommendLayout?.recommendImage?.setImageDrawable(resources.getDrawable(guideImage))
        mBinding?.recommendLayout?.recommendButton?.setOnClickListener {
            listener?.onLocationClick()
            dismiss()
        }
        // Writes the same flag that show3 checked for this case, into the matching store.
        if (isRegister) {
            StorageManager.getPrimaryStore().putBoolean(DIALOG_REGISTER, true)
        } else {
            StorageManager.getSecondaryStore().putBoolean(DIALOG_RECOMMEND, true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tempCreateDialog = super.onCreateDialog(savedInstanceState)
        tempCreateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches and back presses are both blocked here, and onStart blocks them again.
        tempCreateDialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        return tempCreateDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (mBinding == null) {
            /* 初始化 ViewBinding */
            mBinding = ViewBindingBase.inflate(inflater, container, false)
        }

        // initView runs on every view creation, not only the first, so visibility and listeners
        // are reapplied and the persisted flag is written again.
        initView()

        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.attributes?.also { params ->
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    window.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                    )
                }
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
        }
    }

    fun setLocationClickListener(listener: LocationClickListener?) {
        this.listener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The fragment is added only if it is not yet attached and has no dialog, so a second call
        // on the same instance does nothing. The transaction is committed with commit, which runs
        // asynchronously.
        if (!isAdded && dialog == null) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        }
    }

    /**
     * The analytics screen name uses the same source default as initView: a missing value or 0
     * means the home page, and any other value means the moment page.
     */
    override val screenName: String
        get() = if ((arguments?.getInt(SOURCE) ?: 0) == 0) {
            "首页定位授权"
        } else {
            "动态页定位授权"
        }

    interface LocationClickListener {
        fun onLocationClick()
    }
}
