package app.family

import com.melnetia.jalralio.R

/** View ids read through Ids by the family screens' bindings (their layouts: res/layout/family_*.xml). */
object Ids {
    @JvmField val headerTitleView: Int = R.id.headerTitleView
    @JvmField val backButton: Int = R.id.backButton
    @JvmField val avatarImage: Int = R.id.avatarImage
    @JvmField val nicknameInput: Int = R.id.nicknameInput
    @JvmField val nicknameLabel: Int = R.id.nicknameLabel
    @JvmField val genderImage: Int = R.id.genderImage
    @JvmField val saveButton: Int = R.id.saveButton
    @JvmField val bioInput: Int = R.id.bioInput
    @JvmField val bioLabel: Int = R.id.bioLabel
    @JvmField val loadingView: Int = R.id.loadingView
    @JvmField val countView: Int = R.id.countView
    @JvmField val hintView: Int = R.id.hintView
    @JvmField val listRecyclerView: Int = R.id.listRecyclerView
    @JvmField val placeholderView: Int = R.id.placeholderView
    @JvmField val coverImage: Int = R.id.coverImage
    @JvmField val cardRecyclerView: Int = R.id.cardRecyclerView
    @JvmField val leftImage: Int = R.id.leftImage
    @JvmField val cardSexAgeView: Int = R.id.cardSexAgeView
    @JvmField val rightImage: Int = R.id.rightImage
    @JvmField val dividerView: Int = R.id.dividerView
    @JvmField val cardTitleView: Int = R.id.cardTitleView
}
