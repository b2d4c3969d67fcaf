/*
 * A registration step screen that collects one piece of profile data and moves to the next step.
 * Each profile property returns the value set on this screen, or falls back to the matching entry
 * in the fragment arguments. This carries earlier answers forward from step to step. Each
 * lifecycle hook calls super first and then reports to the Sensors Data tracker. startNextPage
 * reads every property at call time and hands them, with the step index plus one, to
 * BaseInfoActivity.startNext.
 */
package com.jalralio.feature.register.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jalralio.feature.register.activity.BaseInfoActivity
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

open class BaseInfoFragment: Fragment() {

    /**
     * Read only from the arguments and forwarded unchanged, so every step shares the same id.
     */
    private val authID: String?
        get() = arguments?.getString("key_auth_id")

    /**
     * A missing key or missing arguments gives step 0, so startNextPage then asks for step 1.
     */
    private val stepIndex: Int
        get() = arguments?.getInt("key_step", 0) ?: 0

    /** 昵称 */
    var nickName: String? = null
        get() = field ?: arguments?.getString("key_nick_name")

    /** 性别 */
    var gender: Int? = null
        get() = field ?: arguments?.getInt("key_gender")

    /** 生日 */
    var birthday: Long? = null
        get() = field ?: arguments?.getLong("key_birthday")

    /** 学历 */
    var education: Int? = null
        get() = field ?: arguments?.getInt("key_education")

    /** 身高 */
    var height: Int? = null
        get() = field ?: arguments?.getInt("key_height")

    /** 工作 */
    var work: Int? = null
        get() = field ?: arguments?.getInt("key_work")

    /** 爱好 */
    var hobby: ArrayList<Int>? = null
        get() = field ?: arguments?.getIntegerArrayList("key_hobby")

    /** 性格 */
    var characters: ArrayList<Int>? = null
        get() = field ?: arguments?.getIntegerArrayList("key_character")

    /** 体重 */
    var weight: Int? = null
        get() = field ?: arguments?.getInt("key_weight")

    /** 邀请码 */
    var inviteId: String? = null
        get() = field ?: arguments?.getString("key_invite_id")

    /** 头像path */
    var headerPath: String? = null
        get() = field ?: arguments?.getString("key_header_path")

    /** 异性偏好 */
    var genderMeets: ArrayList<Int>? = null
        get() = field ?: arguments?.getIntegerArrayList("key_gender_meet")

    /** 社交目标id */
    var socialGoalsId: Int? = null
        get() = field ?: arguments?.getInt("key_social_goals", 0) ?: 0

    /** 是否是必须的 */
    open fun isMustEdit(): Boolean {
        // The base class treats every step as required, and subclasses can override this.
        return true
    }

    /**
     * This is true unless the arguments hold key_new_ui set to false.
     */
    val isNewUI: Boolean
        get() = arguments?.getBoolean("key_new_ui", true) ?: true

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tracking runs after super here and in the other hooks below, so the tracker sees the
        // fragment once the framework has handled the event.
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

    /**
     * 是不是选中性别是男
     */
    fun selectMale(): Boolean {
        // Bundle.getInt returns 0 for a missing key. So when arguments exist without key_gender
        // and no gender was set, gender is 0 and this reports male. The value is null only when
        // there are no arguments.
        return gender == 0
    }

    fun startNextPage() {
        // Nothing happens if the fragment is no longer attached to an activity.
        activity?.let {
            // Setting a property back to null does not clear it. The getter then returns the
            // argument value again, so a stale earlier answer would be forwarded.
            BaseInfoActivity.startNext(
                it,
                authID,
                stepIndex + 1,
                nickName,
                gender,
                birthday,
                education,
                height,
                work,
                hobby,
                characters,
                weight,
                inviteId,
                genderMeets,
                socialGoalsId
            )
        }
    }
}
