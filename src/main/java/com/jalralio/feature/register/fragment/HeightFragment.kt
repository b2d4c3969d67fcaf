/*
 * Offers heights from 140 to 200 cm in a wheel picker, starting at 170 for a male selection and
 * 160 otherwise. On confirm it maps the wheel position back to centimetres, stores it in height
 * and moves to the next step.
 */
package com.jalralio.feature.register.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core2.setSafeClickListener
import com.obrovan.base.analysis.event.AlsScreen
import feature.viewbinding.ConfirmWheelBinding
import com.contrarywind.adapter.ArrayWheelAdapter
import register.RegisterFeature

/**
 * 注册——选择身高页面
 */
class HeightFragment : BaseInfoFragment(),AlsScreen {

    private val TAG = HeightFragment::class.java.simpleName

    private var mBinding: ConfirmWheelBinding? = null

    override val screenName: String
        get() = "选择身高页"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ConfirmWheelBinding.inflate(inflater, container, false)

        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buildModel()
    }

    /**
     * 构建模型
     */
    private fun buildModel() {
        // There are 61 values, and wheel position i shows 140 + i cm.
        val heightRange = 140..200
        // Gender comes from BaseInfoFragment, so a missing gender argument counts as male here and
        // starts at 170.
        val initValue = if(selectMale()) 170 else 160
        val heightList = mutableListOf<String>()
        // Labels are built in the same order as the range, so positions line up with heightRange
        // indexes.
        for (value in heightRange.first..heightRange.last) {
            heightList.add("${value}cm")
        }

        //构建
        mBinding?.wheelView?.typeface = Typeface.DEFAULT
        // 设置是否循环滚动
        mBinding?.wheelView?.isCyclic=false
        //初始化适配器
        mBinding?.wheelView?.adapter = ArrayWheelAdapter(heightList)
        //设置当前显示的项目 
        mBinding?.wheelView?.setCurrentItem(heightRange.indexOf(initValue))
        // 配置可视数量
        mBinding?.wheelView?.setItemsVisibleCount(9)
        mBinding?.confirmButton?.setSafeClickListener {
            // Position 35 gives 175, and a null current item falls back to position 0, which is
            // 140.
            height = heightRange.elementAt(mBinding?.wheelView?.currentItem?:0)
            RegisterFeature.logger.d(TAG,"height = $height")
            startNextPage()
        }
    }
}
