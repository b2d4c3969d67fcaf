/*
 * Hosts one step of a multi-step registration flow. The step index and the answers collected so
 * far come from the launching intent. The index is mapped through
 * IntListHolder.LISTS.secondaryList to a fragment kind, which sets the title and fills the
 * fragment container. Each fragment gets a Bundle rebuilt from the same extras, so earlier answers
 * travel forward. On the header step, picking an image assembles all answers and calls
 * viewModel.createMember; the view model's flows then drive the loading overlay and the final
 * navigation.
 */
package com.jalralio.feature.register.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.register.fragment.EducationFragment
import com.jalralio.feature.register.fragment.HeightFragment
import com.jalralio.feature.register.fragment.HobbyFragment
import com.jalralio.feature.register.fragment.InputNicknameFragment
import com.jalralio.feature.register.fragment.PickBirthdayFragment
import com.jalralio.feature.register.fragment.PickCharacterFragmentA
import com.jalralio.feature.register.fragment.PickGenderFragmentA
import com.jalralio.feature.register.fragment.PickGenderMeetFragmentA
import com.jalralio.feature.register.fragment.UploadHeaderFragmentA
import com.jalralio.feature.register.fragment.WeightFragment
import com.jalralio.feature.register.fragment.WorkFragment
import app.config4.IntListHolder
import feature.viewbinding.TitleBarLoadingBinding
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import app.annotation2.ClassMarker
import app.annotation2.RuntimeTypeMarker
import org.koin.androidx.viewmodel.ext.android.viewModel
import register.RegisterFeature
import resources.Strings
import app.res.primary.ViewIds
import app.router.Router
import app.statusbar.applyWindowStyle
import text.StringUtils
import app.core2.ActivityUtils
import app.core2.RouteUtils
import app.core2.ViewClickUtils
import register.viewmodel.RegisterViewModel
import java.util.LinkedHashMap

@ClassMarker
@RuntimeTypeMarker
class BaseInfoActivityA : AppCompatActivity() {

    companion object {
        /**
         * Log tag used by createStepFragment and the header-step callback.
         */
        private val TAG: String = BaseInfoActivityA::class.java.simpleName
    }

    /**
     * Resolved through Koin; both the header-step callback (getAlbumUrls, createMember) and
     * observeViewModel use this same instance.
     */
    private val viewModel: RegisterViewModel by viewModel()

    /**
     * Inflated on first access; onCreate hands this instance to setContentView, so later title and
     * loading-view updates land on the visible layout.
     */
    private val binding by lazy {
        TitleBarLoadingBinding.inflate(layoutInflater)
    }
    /**
     * Fallback auth id, read only when the intent has no non-empty "key_auth_id"; public as a JVM
     * field and also settable through setAuthId.
     */
    @JvmField
    var authId: String? = null



    /**
     * Pads the root by the system bar insets so content stays clear of the status and navigation
     * bars; it returns the insets unchanged so child views still receive them.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
        v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
        return insets
    }

    private fun initStatusBar() {
        // Only calls Router.inject on this activity; onCreate runs it before super.onCreate.
        Router.inject(this);
    }

    /**
     * Builds a fresh Bundle for each fragment from the getters' defaults. Absent numeric answers
     * arrive as -1 rather than missing, the step as 0, and the auth id with the field fallback
     * applied. "key_new_ui" is always false.
     */
    private fun buildFragmentArgs(): Bundle {
        val bundle = Bundle()
        bundle.putInt("key_step", getStep())
        bundle.putString("key_auth_id", getAuthId())
        bundle.putInt("key_gender", getGender())
        bundle.putLong("key_birthday", getBirthday())
        bundle.putInt("key_height", getHeight())
        bundle.putInt("key_education", getEducation())
        bundle.putInt("key_work", getWork())
        bundle.putIntegerArrayList("key_hobby", getHobbyIds())
        bundle.putString("key_nick_name", getNickName())
        bundle.putString("key_header_path", getHeaderPath())
        bundle.putIntegerArrayList("key_character", getCharacterIds())
        bundle.putIntegerArrayList("key_gender_meet", getGenderMeetIds())
        bundle.putInt("key_weight", getWeight())
        bundle.putString("key_invite_id", getInviteId())
        bundle.putBoolean("key_new_ui", false)
        return bundle
    }

    private fun getAuthId(): String {
        val authIdExtra = intent.getStringExtra("key_auth_id")
        // Example: an extra of null or "" with authId "x" gives "x"; with authId null too it gives
        // ""; an extra "abc" gives "abc".
        return if (StringUtils.isEmpty(authIdExtra)) (authId ?: "") else authIdExtra!!
    }

    private fun getBirthday(): Long {
        // -1 marks an unanswered date; the header-step callback would then send "birth_day" as
        // "-1".
        return intent.getLongExtra("key_birthday", -1)
    }

    private fun getCharacterIds(): ArrayList<Int>? {
        return intent.getIntegerArrayListExtra("key_character")
    }

    private fun getEducation(): Int {
        return intent.getIntExtra("key_education", -1)
    }

    private fun getGender(): Int {
        return intent.getIntExtra("key_gender", -1)
    }

    private fun getGenderMeetIds(): ArrayList<Int>? {
        return intent.getIntegerArrayListExtra("key_gender_meet")
    }

    private fun getHeaderPath(): String? {
        return intent.getStringExtra("key_header_path")
    }

    private fun getHeight(): Int {
        return intent.getIntExtra("key_height", -1)
    }

    private fun getHobbyIds(): ArrayList<Int>? {
        return intent.getIntegerArrayListExtra("key_hobby")
    }

    private fun getInviteId(): String? {
        return intent.getStringExtra("key_invite_id")
    }

    private fun getNickName(): String? {
        return intent.getStringExtra("key_nick_name")
    }

    /**
     * Defaults to 0, so a launch without "key_step" shows whatever secondaryList[0] maps to.
     */
    private fun getStep(): Int {
        return intent.getIntExtra("key_step", 0)
    }

    private fun getWeight(): Int {
        return intent.getIntExtra("key_weight", -1)
    }

    private fun getWork(): Int {
        return intent.getIntExtra("key_work", -1)
    }

    /**
     * Two-level lookup: the step index selects an entry of secondaryList, and that entry's value
     * picks the fragment. For example, if secondaryList[3] were 5, step 3 would show
     * HobbyFragment. stepIndex must be a valid index into secondaryList. Each matched branch also
     * sets the title bar text before returning.
     */
    private fun createStepFragment(): Fragment? {
        val stepIndex = getStep()
        RegisterFeature.logger.d(TAG,"stepIndex = $stepIndex   ${IntListHolder.LISTS.secondaryList[stepIndex].toString()}")
        // Branches match by value, so their order (8 sits between 1 and 2) has no effect.
        when (IntListHolder.LISTS.secondaryList[stepIndex]) {
            0 -> {
                binding.titleText.text = I18nResources.getStringResource(resources, Strings.genderTitle)
                return PickGenderFragmentA().apply {
                    arguments = buildFragmentArgs()
                }
            }

            1 -> {
                binding.titleText.text = I18nResources.getStringResource(resources, Strings.birthdayTitle)
                return PickBirthdayFragment().apply {
                    arguments = buildFragmentArgs()
                }
            }

            8 -> {
                binding.titleText.text = I18nResources.getStringResource(resources, Strings.weightTitle)
                return WeightFragment().apply {
                    arguments = buildFragmentArgs()
                }
            }

            2 -> {
                binding.titleText.text = I18nResources.getStringResource(resources, Strings.heightTitle)
                return HeightFragment().apply {
                    arguments = buildFragmentArgs()
                }
            }

            3 -> {
                binding.titleText.text = I18nResources.getStringResource(resources, Strings.educationTitle)
                return EducationFragment().apply {
                    arguments = buildFragmentArgs()
                }
            }

            4 -> {
                binding.titleText.text = I18nResources.getStringResource(resources, Strings.workTitle)
                return WorkFragment().apply {
                    arguments = buildFragmentArgs()
                }
            }

            5 -> {
                binding.titleText.text = I18nResources.getStringResource(resources, Strings.hobbyTitle)
                return HobbyFragment().apply {
                    arguments = buildFragmentArgs()
                }
            }

            6 -> {
                binding.titleText.text = I18nResources.getStringResource(resources, Strings.nicknameTitle)
                return InputNicknameFragment().apply {
                    arguments = buildFragmentArgs()
                }
            }

            7 -> {
                binding.titleText.text = I18nResources.getStringResource(resources, Strings.headerTitle)
                // Final step. The callback reads every answer from the intent when it fires.
                // Scalar answers go into params as strings, so unanswered numbers become "-1".
                // List answers go into requestMap under keys ending in "[]", with absent lists
                // sent as empty lists. Photos come from the view model's album URLs.
                return UploadHeaderFragmentA().apply {
                    arguments = buildFragmentArgs()
                    // Submit the collected registration data once a header image is picked
                    mOnHeaderPicked = {
                        val character = this@BaseInfoActivityA.getCharacterIds() ?: arrayListOf()
                        RegisterFeature.logger.d(TAG, "character = $character")
                        val params: MutableMap<String, String> = LinkedHashMap()
                        params["auth_id"] = this@BaseInfoActivityA.getAuthId()
                        params["nickname"] = this@BaseInfoActivityA.getNickName() ?: ""
                        params["gender"] = this@BaseInfoActivityA.getGender().toString()
                        params["birth_day"] = this@BaseInfoActivityA.getBirthday().toString()
                        params["height"] = this@BaseInfoActivityA.getHeight().toString()
                        params["education_id"] = this@BaseInfoActivityA.getEducation().toString()
                        params["occupation_id"] = this@BaseInfoActivityA.getWork().toString()
                        params["weight"] = this@BaseInfoActivityA.getWeight().toString()
                        if (!StringUtils.isEmpty(this@BaseInfoActivityA.getInviteId())) {
                            // "invite_id" is added only when the extra is non-empty, so params
                            // omits the key instead of carrying an empty value.
                            params["invite_id"] = this@BaseInfoActivityA.getInviteId() ?: ""
                        }

                        val requestMap: MutableMap<String, List<String>> = LinkedHashMap()

                        requestMap["hobby_id_list[]"] = this@BaseInfoActivityA.getHobbyIds()?.map { it.toString() } ?: listOf()
                        requestMap["character_id_list[]"] = character.map { it.toString() }
                        requestMap["expectation_sex[]"] = this@BaseInfoActivityA.getGenderMeetIds()?.map { it.toString() } ?: listOf()
                        requestMap["photos[]"] = this@BaseInfoActivityA.viewModel.getAlbumUrls()

                        this@BaseInfoActivityA.viewModel.createMember(requestMap, params)
                    }
                }
            }

            9 -> {
                binding.titleText.text = I18nResources.getStringResource(resources, Strings.characterTitle)
                return PickCharacterFragmentA().apply {
                    arguments = buildFragmentArgs()
                }
            }

            10 -> {
                binding.titleText.text = I18nResources.getStringResource(resources, Strings.genderMeetTitle)
                return PickGenderMeetFragmentA().apply {
                    arguments = buildFragmentArgs()
                }
            }

            else -> {
                // An unmapped value yields no fragment; showCurrentStep then leaves the container
                // and title unchanged.
                return null
            }
        }
    }

    /**
     * Guarded by isShowing so hide runs only on a visible overlay; called from the loading flow
     * and from onDestroy.
     */
    private fun dismissLoading() {
        if(binding.loadingView.isShowing()){
            binding.loadingView.hide()
        }
    }

    /**
     * Replaces the container's content with a new step fragment tagged by its class name. Because
     * onCreate calls this on every creation, it also replaces any fragment restored after
     * recreation. The transaction is committed asynchronously.
     */
    private fun showCurrentStep() {
        val fragment = createStepFragment() ?: return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            ViewIds.fragmentContainer,
            fragment,
            fragment.javaClass.simpleName
        )
        transaction.commit()
    }

    private fun initBackButton() {
        // Routes the title-bar back icon through onBackPressed, so the same loading guard applies.
        ViewClickUtils.setSafeClickListener(binding.titleBar.leftImg) {
            onBackPressed()
        }
    }

    private fun observeViewModel() {
        // Collection runs only while the activity is at least STARTED. Each flow gets its own
        // child launch because collect suspends until its flow completes, and one would otherwise
        // block the other.
        lifecycleScope.launchWhenStarted {
            launch {
                // Any emission, whatever its value, opens "/moment/publish" with from=register and
                // closes this activity.
                viewModel.getLoadingState().collect {
                    Router.navigateWithParams("/moment/publish",
                        "from" to "register"
                    )
                    finish()
                }
            }
            launch {
                // true shows the overlay; false hides it if visible.
                viewModel.getLoading().collect {
                    if(it){
                        binding.loadingView.show()
                    }else{
                        dismissLoading()
                    }
                }
            }
        }
    }

    /**
     * Same as assigning authId directly; it only matters if done before buildFragmentArgs or the
     * header callback reads getAuthId.
     */
    fun setAuthId(authId: String?) {
        this.authId = authId
    }

    /**
     * Back presses are ignored while the loading overlay is visible, so the user cannot leave
     * during createMember.
     */
    override fun onBackPressed() {
        if(!binding.loadingView.isShowing()){
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)

        // If the "/login/guide" activity is found, every other activity except it and this class
        // is finished.
        val loginActivity = RouteUtils.findRouteActivity("/login/guide")
        if (loginActivity != null) {
            ActivityUtils.finishActivitiesExcept(BaseInfoActivityA::class.java, loginActivity)
        }

        // Window style and Router injection are applied before super.onCreate.
        applyWindowStyle()
        initStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Installed on the root after setContentView so the padding applies to the shown layout.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsets(v, insets)
        }

        // Must follow setContentView: it writes the binding's title and needs the fragment
        // container to exist.
        showCurrentStep()
        initBackButton()
        observeViewModel()
    }

    override fun onDestroy() {
        // Hides the overlay before teardown; the string processor context is released only after
        // super.onDestroy.
        dismissLoading()
        super.onDestroy()
        XmlStringResourceProcessor.removeContext(this)
    }
}
