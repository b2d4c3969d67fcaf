/*
 * Drives one step of a multi-step profile registration flow. Each step is its own BaseInfoActivity
 * instance, launched through startNext with every value collected so far carried as intent extras.
 * On creation the step index is mapped through IntListHolder.primaryList to a page type. The
 * matching fragment is shown with all extras copied into its arguments, and the header title is
 * set. When the header-upload page reports a pick, submitProfile turns the extras, plus avatar and
 * album data from RegisterViewModel, into request maps for createMember. The activity then watches
 * the view model's flows to show a loading overlay and, on each loading-state emission, opens the
 * publish route and finishes.
 */
package com.jalralio.feature.register.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obrovan.data.ab.AbTestUtils
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.register.fragment.EducationFragment
import com.jalralio.feature.register.fragment.HeightFragment
import com.jalralio.feature.register.fragment.HobbyFragment
import com.jalralio.feature.register.fragment.InputNicknameFragment
import com.jalralio.feature.register.fragment.PickBirthdayFragment
import com.jalralio.feature.register.fragment.PickCharacterFragment
import com.jalralio.feature.register.fragment.PickGenderFragment
import com.jalralio.feature.register.fragment.PickGenderMeetFragment
import com.jalralio.feature.register.fragment.RegisterBaseInfoFragment
import com.jalralio.feature.register.fragment.SocialGoalsFragment
import com.jalralio.feature.register.fragment.UploadHeaderFragment
import com.jalralio.feature.register.fragment.WeightFragment
import com.jalralio.feature.register.fragment.WorkFragment
import app.config4.IntListHolder
import app.core2.ActivityUtils
import app.core2.RouteUtils
import app.core2.ViewClickUtils
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import market.MarketTracker
import app.annotation2.ClassMarker
import app.annotation2.RuntimeTypeMarker
import org.koin.androidx.viewmodel.ext.android.viewModel
import register.RegisterFeature
import app.res.primary.StringIds
import app.res.primary.ViewIds
import app.router.Router
import app.statusbar.applyWindowStyle
import text.isNullOrEmpty
import feature.viewbinding.ImageLoadingBinding
import register.viewmodel.RegisterViewModel

/**
 * The activity keeps no step state of its own beyond authId. Every collected value lives in the
 * launching intent, so each step reads the same keys that startNext writes.
 */
@RuntimeTypeMarker
@ClassMarker
class BaseInfoActivity : AppCompatActivity() {

    /**
     * Fallback for getAuthId, read only when the key_auth_id extra is missing or empty. As a JVM
     * field it is public, so it can be set from outside the class.
     */
    @JvmField
    var authId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first, before setContentView inflates the layout, and is paired with the
        // removeContext call in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        // finishActivitiesExcept is called only when an activity is found for the guide route,
        // with this class and that activity as arguments; when none is found, nothing is finished
        // here.
        val findRouteActivity = RouteUtils.findRouteActivity("/login/guide")
        if (findRouteActivity != null) {
            ActivityUtils.finishActivitiesExcept(BaseInfoActivity::class.java, findRouteActivity)
        }

        // Window setup and the router call happen before super.onCreate, so they come ahead of
        // fragment restoration and content inflation.
        applyWindowStyle()
        applyStatusBarStyle()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Root padding follows the system bar insets, which keeps the content clear of the status
        // and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applyWindowInsets(v, insets)
        }

        // createStepFragment writes binding.textView, so it must run after setContentView has
        // attached the inflated layout.
        showStepFragment()
        bindBackButton()
        initViewModel()
    }

    override fun onDestroy() {
        // The overlay is hidden before the superclass teardown. removeContext then pairs with the
        // xmlStringResourceReplace call at the start of onCreate.
        dismissLoadingIfShown()
        super.onDestroy()
        XmlStringResourceProcessor.removeContext(this)
    }

    /**
     * Applies the system bar insets as padding on the given view and returns the same insets
     * object it received, without consuming them.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom)
        return insets
    }

    /**
     * Despite its name, this method's only action is Router.inject(this).
     */
    private fun applyStatusBarStyle() {
        Router.inject(this)
    }

    private fun showStepFragment() {
        // 获取当前步骤要显示的fragment
        val fragment = createStepFragment() ?: return
        // When createStepFragment returns null, nothing is committed and the container stays
        // empty. replace swaps out any fragment already in the container, tagging the new one with
        // its class simple name.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.FRAGMENT_CONTAINER, fragment, fragment.javaClass.simpleName)
            .commit()
    }

    private fun initViewModel() {
        // Both collectors start once the activity reaches STARTED and are suspended while it is
        // below that state.
        lifecycleScope.launchWhenStarted {
            launch {
                viewModel.getLoadingState()
                    .collect {
                        // Every emission of the loading state, whatever its value, does three
                        // things: it refreshes the AB test list synchronously, opens the publish
                        // route tagged with from=register, and finishes this step.
                        AbTestUtils.refreshAbTestListSync()
                        Router.navigateWithParams(
                            "/moment/publish",
                            "from" to "register"
                        )
                        finish()
                    }
            }
            launch {
                // Shows or hides the overlay. onBackPressed checks the same overlay to block back
                // navigation while it is visible.
                viewModel.getLoading().collect { loading ->
                    if (loading) {
                        binding.loadingView.show()
                    } else {
                        dismissLoadingIfShown()
                    }
                }
            }
        }
    }

    /**
     * Maps the step index to a page type through IntListHolder.primaryList, and getStep() must be
     * a valid index into that list. Titled pages also set the header text, and every page gets the
     * same argument bundle. For example, if key_step is 3 and primaryList[3] holds 7, the header
     * upload page is built and its pick callback submits the profile.
     */
    private fun createStepFragment(): Fragment? {
        // 当前步骤对应的页面类型
        return when (IntListHolder.primaryList[getStep()]) {
            0 -> {
                // 选择性别
                binding.textView.text = I18nResources.getStringResource(resources, StringIds.GENDER)
                PickGenderFragment().apply { arguments = buildArguments() }
            }

            1 -> {
                // 自己生日
                binding.textView.text =
                    I18nResources.getStringResource(resources, StringIds.BIRTHDAY)
                PickBirthdayFragment().apply { arguments = buildArguments() }
            }

            2 -> {
                // 自己身高
                binding.textView.text = I18nResources.getStringResource(resources, StringIds.HEIGHT)
                HeightFragment().apply { arguments = buildArguments() }
            }

            3 -> {
                // 自己教育水平
                binding.textView.text =
                    I18nResources.getStringResource(resources, StringIds.EDUCATION)
                EducationFragment().apply { arguments = buildArguments() }
            }

            4 -> {
                // 选择职业
                binding.textView.text = I18nResources.getStringResource(resources, StringIds.WORK)
                WorkFragment().apply { arguments = buildArguments() }
            }

            5 -> {
                // 选择爱好
                binding.textView.text = I18nResources.getStringResource(resources, StringIds.HOBBY)
                HobbyFragment().apply { arguments = buildArguments() }
            }

            6 -> {
                binding.textView.text =
                    I18nResources.getStringResource(resources, StringIds.NICKNAME)
                // 输入昵称
                InputNicknameFragment().apply { arguments = buildArguments() }
            }

            7 -> {
                binding.textView.text = I18nResources.getStringResource(resources, StringIds.HEADER)
                UploadHeaderFragment().apply {
                    arguments = buildArguments()
                    // Header upload is the only page given a callback here. Submission therefore
                    // happens only from the step whose page type is 7, wherever that step sits in
                    // primaryList.
                    mOnHeaderPicked = {
                        // 所有内容输入完成，提交，下一步
                        submitProfile()
                    }
                }
            }

            8 -> {
                // 选择体重
                binding.textView.text = I18nResources.getStringResource(resources, StringIds.WEIGHT)
                WeightFragment().apply { arguments = buildArguments() }
            }

            9 -> {
                // 性格标签
                binding.textView.text =
                    I18nResources.getStringResource(resources, StringIds.CHARACTER)
                PickCharacterFragment().apply { arguments = buildArguments() }
            }

            10 -> {
                // 期望见到的性别
                binding.textView.text =
                    I18nResources.getStringResource(resources, StringIds.GENDER_MEET)
                PickGenderMeetFragment().apply { arguments = buildArguments() }
            }

            // Pages 11 and 12 set no title, so binding.textView keeps whatever text the layout
            // gave it.
            11 -> {
                RegisterBaseInfoFragment().apply {
                    arguments = buildArguments()
                }
            }

            12 -> {
                SocialGoalsFragment().apply { arguments = buildArguments() }
            }

            else -> {
                // Unknown page types yield null, and showStepFragment then commits nothing.
                null
            }

        }
    }

    /**
     * Copies every extra into the fragment arguments under the same keys, so a page sees its own
     * step and all earlier answers. Missing ints arrive as -1 and a missing birthday as -1L.
     * Missing lists and strings arrive as null, while key_auth_id goes through getAuthId's
     * fallback.
     */
    private fun buildArguments(): Bundle { // 传递得参数
        return Bundle().apply {
            putInt("key_step", getStep())
            putString("key_auth_id", getAuthId())
            putInt("key_gender", getGender())
            putLong("key_birthday", getBirthday())
            putInt("key_height", getHeight())
            putInt("key_education", getEducation())
            putInt("key_work", getWork())
            putIntegerArrayList("key_hobby", getHobbyIds())
            putString("key_nick_name", getNickName())
            putString("key_header_path", getHeaderPath())
            putIntegerArrayList("key_character", getCharacterIds())
            putIntegerArrayList("key_gender_meet", getGenderMeet())
            putInt("key_weight", getWeight())
            putInt("key_social_goals", getSocialGoals())
            putString("key_invite_id", getInviteId())
        }
    }

    /**
     * Builds two maps for createMember. params holds single string values, and extras holds the
     * list fields, whose keys end in []. Missing numeric extras are sent as "-1", and a missing
     * nickname or avatar URL as an empty string.
     */
    private fun submitProfile() {
        val characterList: List<Int> = getCharacterIds() ?: ArrayList()
        RegisterFeature.logger.d(TAG, "character = $characterList")

        // 基本信息
        val params = mutableMapOf<String, String>().apply {
            put("auth_id", getAuthId())
            put("nickname", getNickName() ?: "")
            put("gender", getGender().toString())
            put("birth_day", getBirthday().toString())
            put("height", getHeight().toString())
            put("education_id", getEducation().toString())
            put("occupation_id", getWork().toString())
            put("weight", getWeight().toString())
            put("socialize_target_id", getSocialGoals().toString())

            // 头像信息
            val avatarResult = viewModel.getAvatarResult()
            put("avatar_url", avatarResult?.avatarUrl ?: "")
            put("avatar_sex", avatarResult?.avatarSex.toString())

            // invite_id is added only when the extra is non-empty; otherwise the key is absent
            // from params.
            if (!getInviteId().isNullOrEmpty()) {
                put("invite_id", getInviteId() ?: "")
            }

            // campaign is added only when the tracker exists and its campaign attribute is
            // non-empty.
            val marketTracker = MarketTracker.tracker
            val campaign = marketTracker?.getAttributeValue("campaign")
            if (!campaign.isNullOrEmpty()) {
                put("campaign", campaign ?: "")
            }
        }

        // 特殊字段
        val extras = mutableMapOf<String, List<String>>().apply {
            // All four list keys are always present. Missing hobby or gender-meet lists become
            // empty lists, and photos come from the view model's album URLs.
            put("hobby_id_list[]", getHobbyIds()?.map { it.toString() } ?: emptyList())
            put("character_id_list[]", characterList.map { it.toString() })
            put("expectation_sex[]", getGenderMeet()?.map { it.toString() } ?: emptyList())
            put("photos[]", viewModel.getAlbumUrls())
        }

        viewModel.createMember(extras, params)
    }

    /////////////////////// 以下方法获取注册过程中前一步骤的参数

    private fun getStep(): Int {
        // Defaults to 0, so a launch without key_step shows the page type stored at
        // primaryList[0].
        return intent.getIntExtra("key_step", 0)
    }


    private fun getGender(): Int {
        // Returns -1 when startNext received null for gender, because startNext then omits the
        // extra. The other numeric getters below follow the same rule.
        return intent.getIntExtra("key_gender", -1)
    }

    fun getBirthday(): Long {
        return intent.getLongExtra("key_birthday", -1)
    }

    private fun getHeight(): Int {
        return intent.getIntExtra("key_height", -1)
    }

    private fun getEducation(): Int {
        return intent.getIntExtra("key_education", -1)
    }

    private fun getWork(): Int {
        return intent.getIntExtra("key_work", -1)
    }

    private fun getHobbyIds(): ArrayList<Int>? {
        return intent.getIntegerArrayListExtra("key_hobby")
    }

    private fun getNickName(): String? {
        return intent.getStringExtra("key_nick_name")
    }

    private fun getHeaderPath(): String? {
        return intent.getStringExtra("key_header_path")
    }

    private fun getCharacterIds(): ArrayList<Int>? {
        return intent.getIntegerArrayListExtra("key_character")
    }

    private fun getGenderMeet(): ArrayList<Int>? {
        return intent.getIntegerArrayListExtra("key_gender_meet")
    }

    private fun getWeight(): Int {
        return intent.getIntExtra("key_weight", -1)
    }

    private fun getSocialGoals(): Int {
        return intent.getIntExtra("key_social_goals", -1)
    }

    private fun getAuthId(): String {
        // Prefers the key_auth_id extra. When that is null or empty, it falls back to the authId
        // field, and then to an empty string if the field is null too, so the !! below cannot
        // throw.
        var authId = intent.getStringExtra("key_auth_id")
        if (authId.isNullOrEmpty()) {
            authId = this@BaseInfoActivity.authId ?: ""
        }
        return authId!!
    }

    private fun getInviteId(): String? {
        return intent.getStringExtra("key_invite_id")
    }

    /**
     * Inflated on first access, which is setContentView in onCreate. Later uses, including
     * createStepFragment and onDestroy, reuse that same instance.
     */
    private val binding: ImageLoadingBinding by lazy { ImageLoadingBinding.inflate(layoutInflater) }


    private fun bindBackButton() {
        // Sends the on-screen back icon through onBackPressed, so it obeys the same loading guard
        // as the system back key.
        ViewClickUtils.setSafeClickListener(binding.backIv) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        if (binding.loadingView.isShowing()) {
            // loading界面，屏蔽返回键
            return
        }
        super.onBackPressed()
    }

    private fun dismissLoadingIfShown() {
        if (binding.loadingView.isShowing()) {
            binding.loadingView.hide()
        }
    }

    /**
     * Resolved through Koin and tied to this activity. Because each step is a separate activity,
     * each step gets its own RegisterViewModel.
     */
    private val viewModel: RegisterViewModel by viewModel()


    /**
     * Sets the top margin of the fragment container frame. Assigning layoutParams back to the view
     * is what makes it lay out again with the new margin.
     */
    fun setFrameTopMargin(top: Int) {
        val fragmentContainerFrameLayout = binding.frameContainer
        val layoutParams = fragmentContainerFrameLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = top
        fragmentContainerFrameLayout.layoutParams = layoutParams
    }

    companion object {

        const val STEP_COUNT = 8

        val TAG: String = BaseInfoActivity::class.java.simpleName

        /**
         * Starts the next step with the given values as extras. Null values are omitted, so the
         * receiving getters fall back to their defaults. Hobby and character lists and the invite
         * id are also omitted when empty, while an empty gender-meet list is still stored. For
         * example, an empty hobbyIds list reaches submitProfile as null and is sent as an empty
         * list, while an empty genderMeetIds list arrives as an empty list.
         */
        fun startNext(
            context: Context, authId: String?, step: Int, nickName: String?,
            gender: Int?, birthday: Long?, education: Int?, height: Int?, work: Int?,
            hobbyIds: ArrayList<Int>?, characterIds: ArrayList<Int>?, weight: Int?, inviteId: String?,
            genderMeetIds: ArrayList<Int>?, socialGoals: Int?
        ) {
            RegisterFeature.logger.d(TAG, "startNext characters = $characterIds ,stepIndex = $step")
            val intent = Intent(context, BaseInfoActivity::class.java).apply {
                putExtra("key_step", step)
                putExtra("key_auth_id", authId)
                nickName?.let { putExtra("key_nick_name", it) }
                gender?.let { putExtra("key_gender", it) }
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context. From an Activity, the new step joins the caller's task.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                birthday?.let { putExtra("key_birthday", it) }
                education?.let { putExtra("key_education", it) }
                height?.let { putExtra("key_height", it) }
                work?.let { putExtra("key_work", it) }
                weight?.let { putExtra("key_weight", it) }

                hobbyIds?.takeIf { it.isNotEmpty() }?.also { putIntegerArrayListExtra("key_hobby", it) }
                characterIds?.takeIf { it.isNotEmpty() }?.let { putIntegerArrayListExtra("key_character", it) }
                inviteId?.takeIf { it.isNotEmpty() }?.let { putExtra("key_invite_id", it) }
                genderMeetIds?.let { putIntegerArrayListExtra("key_gender_meet", it) }
                socialGoals?.let { putExtra("key_social_goals", it) }
            }

            context.startActivity(intent)
        }
    }
}
