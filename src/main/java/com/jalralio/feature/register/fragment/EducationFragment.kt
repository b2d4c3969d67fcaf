/*
 * Shows the education options from the app config in a wheel picker, with the default entry
 * preselected. On confirm it stores the chosen entry's numeric id in education and moves to the
 * next registration step.
 */
package com.jalralio.feature.register.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config3.AppRuntime
import app.core2.setSafeClickListener
import com.obrovan.base.analysis.event.AlsScreen
import feature.viewbinding.WheelPickerBinding
import kotlinx.coroutines.launch
import com.contrarywind.adapter.ArrayWheelAdapter
import register.RegisterFeature

/**
 * 注册——选择学历页面
 */
class EducationFragment : BaseInfoFragment(), AlsScreen {

    val TAG = EducationFragment::class.java.simpleName

    /**
     * Set in onCreateView, and every later access is null-safe.
     */
    var mBinding: WheelPickerBinding? = null

    override val screenName: String
        get() = "选择学历页"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = WheelPickerBinding.inflate(inflater, container, false)

        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The setup waits until the lifecycle is at least CREATED, then builds the wheel inside a
        // child coroutine.
        this.lifecycleScope.launchWhenCreated {
            launch {
                //构建
                mBinding?.wheelView?.typeface = Typeface.DEFAULT
                // 设置是否循环滚动
                mBinding?.wheelView?.isCyclic=false

                //获取学历数据
                val educationConfig = AppRuntime.store.config.educationConfig
                // With no config the wheel gets no adapter and the confirm button gets no
                // listener, so the screen cannot advance.
                if (educationConfig.isNullOrEmpty()) {
                    return@launch
                }
                // The names keep config order, so wheel position i is educationConfig[i].
                val adapter = ArrayList(educationConfig.map {
                    it.name
                })
                // For [A, B(is_default=1), C] the wheel starts on index 1. If no entry is marked,
                // indexOfFirst gives -1, which becomes 0.
                mBinding?.wheelView?.adapter = ArrayWheelAdapter(adapter)
                //设置当前显示的项目
                // 使用is_default字段匹配默认选项
                val selectedIndex = educationConfig.indexOfFirst { it.is_default == 1 }
                    .takeIf { it >= 0 } ?: 0
                mBinding?.wheelView?.setCurrentItem(selectedIndex)

                // 配置可视数量
                mBinding?.wheelView?.setItemsVisibleCount(9)
                mBinding?.confirmButton?.setSafeClickListener {
                    // A null current item falls back to index 0, and getOrNull yields null if the
                    // index is out of range.
                    val education_str = adapter.getOrNull(mBinding?.wheelView?.currentItem?:0)
                    // The lookup goes by name, so with duplicate names the first entry wins.
                    val selectEducation = educationConfig.firstOrNull {
                        it.name == education_str
                    }
                    // A missing match or a non-numeric id leaves education null, and its getter
                    // then falls back to the key_education argument.
                    education = selectEducation?.id?.toIntOrNull()
                    RegisterFeature.logger.d(TAG,"education = $education ,selectName = $education_str")
                    startNextPage()
                }
            }
        }
    }
}
