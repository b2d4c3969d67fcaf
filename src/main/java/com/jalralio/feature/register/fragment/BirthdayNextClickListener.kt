/*
 * Handles the birthday page's next button: reads the picker's selected year, month and day, stores
 * that date on the fragment as epoch seconds, logs it, and only then moves to the next
 * registration page.
 */
package com.jalralio.feature.register.fragment

import android.view.View
import register.RegisterFeature
import util.BirthdayDateUtils
import feature.viewbinding.PickBirthdayButtonBinding

//设置出生年月日时，底部按钮
class BirthdayNextClickListener(
    private val binding: PickBirthdayButtonBinding,
    private val fragment: PickBirthdayFragment
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        //生日：年 月 日
        val (year, month, day) = binding.birthdayPicker.getSelectedDate()
        //毫秒转为秒
        fragment.birthday = BirthdayDateUtils.toTimeMillis(year, month, day) / 1000
        RegisterFeature.logger.d(
            fragment.TAG,
            "PickBirthdayFragment--> year = $year ,month = $month  day = $day"
        )
        fragment.startNextPage()
    }
}
