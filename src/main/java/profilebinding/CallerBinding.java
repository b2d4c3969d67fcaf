/*
 * Typed references to every view of member_detail_caller, plus a nested OverlayBinding for the
 * included layout. inflate builds the layout and hands its root to bind. bind looks up each view
 * by id in a fixed order and stops at the first one missing. The private constructor stores the
 * results in public final fields. The root is cast to CoordinatorLayout, and the included layout's
 * root goes through OverlayBinding.bind.
 */
package profilebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalralio.feature.foundation.view.AlbumIndicatorView;
import com.jalralio.feature.foundation.view.SocialGoalsTagView;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

/**
 * Typed references for a member's profile screen (res/layout/member_detail_caller.xml).
 */
public final class CallerBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is private, while every other view here is a public
   * field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A ViewPager2, so it takes a RecyclerView.Adapter rather than a PagerAdapter such as
   * ImagePagerAdapter; it is one of two ViewPager2 fields, with memberViewPager.
   */
  @NonNull
  public final ViewPager2 albumViewPager;

  @NonNull
  public final AlbumIndicatorView indicator;

  /**
   * Typed as plain View, like viewOnlineStatus, viewTitleBg and viewBottomBg, so only View methods
   * are reachable without a cast.
   */
  @NonNull
  public final View viewAlbumBottom;

  /**
   * Typed as UikitAvatarView rather than ImageView, so the view under R.id.layoutAvatar must be of
   * that class.
   */
  @NonNull
  public final UikitAvatarView layoutAvatar;

  @NonNull
  public final View viewOnlineStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNationFlag;

  @NonNull
  public final UikitSexAgeView sexAgeView;

  @NonNull
  public final ImageView imageFaceAuth;

  @NonNull
  public final LinearLayout layoutMemberId;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final ImageView imageCopyId;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvHomeTown;

  /**
   * Both counts are TextViews; a number handed to setText as an Int is read as a string resource
   * id, so it must be turned into text first.
   */
  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowsCount;

  @NonNull
  public final LinearLayout layoutRelation;

  @NonNull
  public final ImageView imageRelationIcon;

  @NonNull
  public final TextView textRelation;

  /**
   * One of five RecyclerViews here, with recyclerUserMarkers, recyclerProfile, recyclerUserTags
   * and recyclerHonorTags; this binding gives none of them an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerMedals;

  @NonNull
  public final RecyclerView recyclerUserMarkers;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final SocialGoalsTagView layoutSocialGoals;

  @NonNull
  public final FrameLayout layoutCp;

  @NonNull
  public final ImageView imageCp;

  @NonNull
  public final ImageView guardAvatar;

  @NonNull
  public final ImageView guardLevelImage;

  @NonNull
  public final FrameLayout layoutFamily;

  @NonNull
  public final ImageView imageFamilyBackground;

  /**
   * The field name follows the id R.id.familyInfoClyout as spelled, so renaming the id in the
   * layout means renaming the field and its lookup too.
   */
  @NonNull
  public final LinearLayout familyInfoClyout;

  @NonNull
  public final ImageView imageFamilyAvatar;

  @NonNull
  public final TextView textFamilyName;

  @NonNull
  public final ImageView imageFamilyMedal;

  @NonNull
  public final TextView textFamilyMemberCount;

  /**
   * An ImageView despite the layout prefix; bind reads R.id.layoutFamilyEntry as one.
   */
  @NonNull
  public final ImageView layoutFamilyEntry;

  @NonNull
  public final LinearLayout layoutExclusiveSpace;

  @NonNull
  public final ImageView imageSubscribe;

  @NonNull
  public final TextView tvSubscriberCount;

  @NonNull
  public final TextView tvSubscriberLabel;

  @NonNull
  public final LinearLayout layoutBasicInfo;

  @NonNull
  public final RecyclerView recyclerProfile;

  @NonNull
  public final LinearLayout layoutCompany;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final LinearLayout layoutEducation;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final LinearLayout layoutSchool;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvIntroTitle;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvUserTagsTitle;

  @NonNull
  public final RecyclerView recyclerUserTags;

  @NonNull
  public final TextView tvHonorTagsTitle;

  @NonNull
  public final RecyclerView recyclerHonorTags;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewTitleBg;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout rightTopFirstButton;

  @NonNull
  public final FrameLayout layoutRightImage;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final FrameLayout rightTopSecondButton;

  /**
   * A TextView despite the layout prefix.
   */
  @NonNull
  public final TextView layoutEdit;

  /**
   * A material TabLayout; nothing in this binding links it to memberViewPager.
   */
  @NonNull
  public final TabLayout layoutTabLayout;

  @NonNull
  public final ViewPager2 memberViewPager;

  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final LinearLayout layoutBottomBtn;

  @NonNull
  public final ImageView imageBottomIcon;

  @NonNull
  public final TextView tvBottomBtn;

  @NonNull
  public final FrameLayout layoutCallVideoStatus;

  @NonNull
  public final ImageView imagePublishMoment;

  /**
   * Not a view but the binding of the included layout found under R.id.layoutOverlay.
   */
  @NonNull
  public final OverlayBinding layoutOverlay;

  /**
   * Called only from the end of bind, after every lookup has succeeded, so every field is
   * non-null. Parameters follow the field order, and many share a type, so a swapped argument in
   * that call would still compile.
   */
  private CallerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ViewPager2 albumViewPager, @NonNull AlbumIndicatorView indicator, @NonNull View viewAlbumBottom, @NonNull UikitAvatarView layoutAvatar, @NonNull View viewOnlineStatus, @NonNull TextView tvNickname, @NonNull TextView tvNationFlag, @NonNull UikitSexAgeView sexAgeView, @NonNull ImageView imageFaceAuth, @NonNull LinearLayout layoutMemberId, @NonNull TextView tvMemberId, @NonNull ImageView imageCopyId, @NonNull TextView tvLocation, @NonNull TextView tvHomeTown, @NonNull TextView tvFansCount, @NonNull TextView tvFollowsCount, @NonNull LinearLayout layoutRelation, @NonNull ImageView imageRelationIcon, @NonNull TextView textRelation, @NonNull RecyclerView recyclerMedals, @NonNull RecyclerView recyclerUserMarkers, @NonNull LinearLayout layoutTag, @NonNull SocialGoalsTagView layoutSocialGoals, @NonNull FrameLayout layoutCp, @NonNull ImageView imageCp, @NonNull ImageView guardAvatar, @NonNull ImageView guardLevelImage, @NonNull FrameLayout layoutFamily, @NonNull ImageView imageFamilyBackground, @NonNull LinearLayout familyInfoClyout, @NonNull ImageView imageFamilyAvatar, @NonNull TextView textFamilyName, @NonNull ImageView imageFamilyMedal, @NonNull TextView textFamilyMemberCount, @NonNull ImageView layoutFamilyEntry, @NonNull LinearLayout layoutExclusiveSpace, @NonNull ImageView imageSubscribe, @NonNull TextView tvSubscriberCount, @NonNull TextView tvSubscriberLabel, @NonNull LinearLayout layoutBasicInfo, @NonNull RecyclerView recyclerProfile, @NonNull LinearLayout layoutCompany, @NonNull TextView tvCompany, @NonNull LinearLayout layoutEducation, @NonNull TextView tvEducation, @NonNull LinearLayout layoutSchool, @NonNull TextView tvSchool, @NonNull LinearLayout layoutLanguage, @NonNull TextView tvLanguage, @NonNull TextView tvIntroTitle, @NonNull TextView tvIntro, @NonNull TextView tvUserTagsTitle, @NonNull RecyclerView recyclerUserTags, @NonNull TextView tvHonorTagsTitle, @NonNull RecyclerView recyclerHonorTags, @NonNull Toolbar toolbar, @NonNull View viewTitleBg, @NonNull ImageView imageBack, @NonNull TextView tvTitle, @NonNull FrameLayout rightTopFirstButton, @NonNull FrameLayout layoutRightImage, @NonNull ImageView imageMore, @NonNull FrameLayout rightTopSecondButton, @NonNull TextView layoutEdit, @NonNull TabLayout layoutTabLayout, @NonNull ViewPager2 memberViewPager, @NonNull View viewBottomBg, @NonNull LinearLayout layoutBottomBtn, @NonNull ImageView imageBottomIcon, @NonNull TextView tvBottomBtn, @NonNull FrameLayout layoutCallVideoStatus, @NonNull ImageView imagePublishMoment, @NonNull OverlayBinding layoutOverlay) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.albumViewPager = albumViewPager;
    this.indicator = indicator;
    this.viewAlbumBottom = viewAlbumBottom;
    this.layoutAvatar = layoutAvatar;
    this.viewOnlineStatus = viewOnlineStatus;
    this.tvNickname = tvNickname;
    this.tvNationFlag = tvNationFlag;
    this.sexAgeView = sexAgeView;
    this.imageFaceAuth = imageFaceAuth;
    this.layoutMemberId = layoutMemberId;
    this.tvMemberId = tvMemberId;
    this.imageCopyId = imageCopyId;
    this.tvLocation = tvLocation;
    this.tvHomeTown = tvHomeTown;
    this.tvFansCount = tvFansCount;
    this.tvFollowsCount = tvFollowsCount;
    this.layoutRelation = layoutRelation;
    this.imageRelationIcon = imageRelationIcon;
    this.textRelation = textRelation;
    this.recyclerMedals = recyclerMedals;
    this.recyclerUserMarkers = recyclerUserMarkers;
    this.layoutTag = layoutTag;
    this.layoutSocialGoals = layoutSocialGoals;
    this.layoutCp = layoutCp;
    this.imageCp = imageCp;
    this.guardAvatar = guardAvatar;
    this.guardLevelImage = guardLevelImage;
    this.layoutFamily = layoutFamily;
    this.imageFamilyBackground = imageFamilyBackground;
    this.familyInfoClyout = familyInfoClyout;
    this.imageFamilyAvatar = imageFamilyAvatar;
    this.textFamilyName = textFamilyName;
    this.imageFamilyMedal = imageFamilyMedal;
    this.textFamilyMemberCount = textFamilyMemberCount;
    this.layoutFamilyEntry = layoutFamilyEntry;
    this.layoutExclusiveSpace = layoutExclusiveSpace;
    this.imageSubscribe = imageSubscribe;
    this.tvSubscriberCount = tvSubscriberCount;
    this.tvSubscriberLabel = tvSubscriberLabel;
    this.layoutBasicInfo = layoutBasicInfo;
    this.recyclerProfile = recyclerProfile;
    this.layoutCompany = layoutCompany;
    this.tvCompany = tvCompany;
    this.layoutEducation = layoutEducation;
    this.tvEducation = tvEducation;
    this.layoutSchool = layoutSchool;
    this.tvSchool = tvSchool;
    this.layoutLanguage = layoutLanguage;
    this.tvLanguage = tvLanguage;
    this.tvIntroTitle = tvIntroTitle;
    this.tvIntro = tvIntro;
    this.tvUserTagsTitle = tvUserTagsTitle;
    this.recyclerUserTags = recyclerUserTags;
    this.tvHonorTagsTitle = tvHonorTagsTitle;
    this.recyclerHonorTags = recyclerHonorTags;
    this.toolbar = toolbar;
    this.viewTitleBg = viewTitleBg;
    this.imageBack = imageBack;
    this.tvTitle = tvTitle;
    this.rightTopFirstButton = rightTopFirstButton;
    this.layoutRightImage = layoutRightImage;
    this.imageMore = imageMore;
    this.rightTopSecondButton = rightTopSecondButton;
    this.layoutEdit = layoutEdit;
    this.layoutTabLayout = layoutTabLayout;
    this.memberViewPager = memberViewPager;
    this.viewBottomBg = viewBottomBg;
    this.layoutBottomBtn = layoutBottomBtn;
    this.imageBottomIcon = imageBottomIcon;
    this.tvBottomBtn = tvBottomBtn;
    this.layoutCallVideoStatus = layoutCallVideoStatus;
    this.imagePublishMoment = imagePublishMoment;
    this.layoutOverlay = layoutOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static CallerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no parent to be built from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so bind receives the layout's own
    // root rather than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.member_detail_caller, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws NullPointerException naming it. */
  @NonNull
  public static CallerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a failed lookup it still holds that id, which
    // the error message names.
    int id;
    // Labeled block: any break lands after it, at the throw, while completing every lookup returns
    // from inside.
    missingId: {
      // The first lookup; a layout without R.id.appBarLayout fails here before any other view is
      // checked.
      id = R.id.appBarLayout;
      // The generic result is cast to the declared type at each assignment, so a view of another
      // class under an id throws ClassCastException rather than breaking to missingId.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.albumViewPager;
      ViewPager2 albumViewPager = ViewBindings.findChildViewById(rootView, id);
      if (albumViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      AlbumIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewAlbumBottom;
      View viewAlbumBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewAlbumBottom == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      UikitAvatarView layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.viewOnlineStatus;
      View viewOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNationFlag;
      TextView tvNationFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvNationFlag == null) {
        break missingId;
      }

      id = R.id.sexAgeView;
      UikitSexAgeView sexAgeView = ViewBindings.findChildViewById(rootView, id);
      if (sexAgeView == null) {
        break missingId;
      }

      id = R.id.imageFaceAuth;
      ImageView imageFaceAuth = ViewBindings.findChildViewById(rootView, id);
      if (imageFaceAuth == null) {
        break missingId;
      }

      id = R.id.layoutMemberId;
      LinearLayout layoutMemberId = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberId == null) {
        break missingId;
      }

      id = R.id.tvMemberId;
      TextView tvMemberId = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberId == null) {
        break missingId;
      }

      id = R.id.imageCopyId;
      ImageView imageCopyId = ViewBindings.findChildViewById(rootView, id);
      if (imageCopyId == null) {
        break missingId;
      }

      // Lookups run in field order, so if both R.id.tvLocation and R.id.tvHomeTown are absent, the
      // message names only tvLocation.
      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvHomeTown;
      TextView tvHomeTown = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTown == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvFollowsCount;
      TextView tvFollowsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowsCount == null) {
        break missingId;
      }

      id = R.id.layoutRelation;
      LinearLayout layoutRelation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelation == null) {
        break missingId;
      }

      id = R.id.imageRelationIcon;
      ImageView imageRelationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageRelationIcon == null) {
        break missingId;
      }

      id = R.id.textRelation;
      TextView textRelation = ViewBindings.findChildViewById(rootView, id);
      if (textRelation == null) {
        break missingId;
      }

      id = R.id.recyclerMedals;
      RecyclerView recyclerMedals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMedals == null) {
        break missingId;
      }

      id = R.id.recyclerUserMarkers;
      RecyclerView recyclerUserMarkers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUserMarkers == null) {
        break missingId;
      }

      id = R.id.layoutTag;
      LinearLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.layoutSocialGoals;
      SocialGoalsTagView layoutSocialGoals = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialGoals == null) {
        break missingId;
      }

      id = R.id.layoutCp;
      FrameLayout layoutCp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCp == null) {
        break missingId;
      }

      id = R.id.imageCp;
      ImageView imageCp = ViewBindings.findChildViewById(rootView, id);
      if (imageCp == null) {
        break missingId;
      }

      id = R.id.guardAvatar;
      ImageView guardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (guardAvatar == null) {
        break missingId;
      }

      id = R.id.guardLevelImage;
      ImageView guardLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (guardLevelImage == null) {
        break missingId;
      }

      id = R.id.layoutFamily;
      FrameLayout layoutFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamily == null) {
        break missingId;
      }

      id = R.id.imageFamilyBackground;
      ImageView imageFamilyBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageFamilyBackground == null) {
        break missingId;
      }

      id = R.id.familyInfoClyout;
      LinearLayout familyInfoClyout = ViewBindings.findChildViewById(rootView, id);
      if (familyInfoClyout == null) {
        break missingId;
      }

      id = R.id.imageFamilyAvatar;
      ImageView imageFamilyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageFamilyAvatar == null) {
        break missingId;
      }

      id = R.id.textFamilyName;
      TextView textFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (textFamilyName == null) {
        break missingId;
      }

      id = R.id.imageFamilyMedal;
      ImageView imageFamilyMedal = ViewBindings.findChildViewById(rootView, id);
      if (imageFamilyMedal == null) {
        break missingId;
      }

      id = R.id.textFamilyMemberCount;
      TextView textFamilyMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (textFamilyMemberCount == null) {
        break missingId;
      }

      // R.id.layoutFamilyEntry must name an ImageView here, though its name starts with layout.
      id = R.id.layoutFamilyEntry;
      ImageView layoutFamilyEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamilyEntry == null) {
        break missingId;
      }

      id = R.id.layoutExclusiveSpace;
      LinearLayout layoutExclusiveSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusiveSpace == null) {
        break missingId;
      }

      id = R.id.imageSubscribe;
      ImageView imageSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (imageSubscribe == null) {
        break missingId;
      }

      id = R.id.tvSubscriberCount;
      TextView tvSubscriberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriberCount == null) {
        break missingId;
      }

      id = R.id.tvSubscriberLabel;
      TextView tvSubscriberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriberLabel == null) {
        break missingId;
      }

      id = R.id.layoutBasicInfo;
      LinearLayout layoutBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicInfo == null) {
        break missingId;
      }

      id = R.id.recyclerProfile;
      RecyclerView recyclerProfile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProfile == null) {
        break missingId;
      }

      id = R.id.layoutCompany;
      LinearLayout layoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.layoutEducation;
      LinearLayout layoutEducation = ViewBindings.findChildViewById(rootView, id);
      if (layoutEducation == null) {
        break missingId;
      }

      id = R.id.tvEducation;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.layoutSchool;
      LinearLayout layoutSchool = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchool == null) {
        break missingId;
      }

      id = R.id.tvSchool;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvIntroTitle;
      TextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTitle == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvUserTagsTitle;
      TextView tvUserTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTagsTitle == null) {
        break missingId;
      }

      id = R.id.recyclerUserTags;
      RecyclerView recyclerUserTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUserTags == null) {
        break missingId;
      }

      id = R.id.tvHonorTagsTitle;
      TextView tvHonorTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHonorTagsTitle == null) {
        break missingId;
      }

      id = R.id.recyclerHonorTags;
      RecyclerView recyclerHonorTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHonorTags == null) {
        break missingId;
      }

      // The Toolbar imported is androidx.appcompat's, so a platform android.widget.Toolbar under
      // this id fails the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewTitleBg;
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rightTopFirstButton;
      FrameLayout rightTopFirstButton = ViewBindings.findChildViewById(rootView, id);
      if (rightTopFirstButton == null) {
        break missingId;
      }

      id = R.id.layoutRightImage;
      FrameLayout layoutRightImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightImage == null) {
        break missingId;
      }

      id = R.id.imageMore;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.rightTopSecondButton;
      FrameLayout rightTopSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (rightTopSecondButton == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      TextView layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      // The TabLayout imported is the material library's; another TabLayout class under this id
      // fails the cast.
      id = R.id.layoutTabLayout;
      TabLayout layoutTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabLayout == null) {
        break missingId;
      }

      // The second ViewPager2, separate from albumViewPager; bind only finds it.
      id = R.id.memberViewPager;
      ViewPager2 memberViewPager = ViewBindings.findChildViewById(rootView, id);
      if (memberViewPager == null) {
        break missingId;
      }

      id = R.id.viewBottomBg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.layoutBottomBtn;
      LinearLayout layoutBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBtn == null) {
        break missingId;
      }

      id = R.id.imageBottomIcon;
      ImageView imageBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomIcon == null) {
        break missingId;
      }

      id = R.id.tvBottomBtn;
      TextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      id = R.id.layoutCallVideoStatus;
      FrameLayout layoutCallVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallVideoStatus == null) {
        break missingId;
      }

      id = R.id.imagePublishMoment;
      ImageView imagePublishMoment = ViewBindings.findChildViewById(rootView, id);
      if (imagePublishMoment == null) {
        break missingId;
      }

      // The included layout is found as a plain View under the include's id; only its absence here
      // breaks to missingId.
      id = R.id.layoutOverlay;
      View layoutOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlayView == null) {
        break missingId;
      }
      // Runs only once the include is found. Any exception thrown inside OverlayBinding.bind
      // leaves this method directly, without this method's missing-view message.
      OverlayBinding layoutOverlay = OverlayBinding.bind(layoutOverlayView);

      // The cast requires the root passed to bind to be a CoordinatorLayout; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new CallerBinding((CoordinatorLayout) rootView, appBarLayout, albumViewPager, indicator, viewAlbumBottom, layoutAvatar, viewOnlineStatus, tvNickname, tvNationFlag, sexAgeView, imageFaceAuth, layoutMemberId, tvMemberId, imageCopyId, tvLocation, tvHomeTown, tvFansCount, tvFollowsCount, layoutRelation, imageRelationIcon, textRelation, recyclerMedals, recyclerUserMarkers, layoutTag, layoutSocialGoals, layoutCp, imageCp, guardAvatar, guardLevelImage, layoutFamily, imageFamilyBackground, familyInfoClyout, imageFamilyAvatar, textFamilyName, imageFamilyMedal, textFamilyMemberCount, layoutFamilyEntry, layoutExclusiveSpace, imageSubscribe, tvSubscriberCount, tvSubscriberLabel, layoutBasicInfo, recyclerProfile, layoutCompany, tvCompany, layoutEducation, tvEducation, layoutSchool, tvSchool, layoutLanguage, tvLanguage, tvIntroTitle, tvIntro, tvUserTagsTitle, recyclerUserTags, tvHonorTagsTitle, recyclerHonorTags, toolbar, viewTitleBg, imageBack, tvTitle, rightTopFirstButton, layoutRightImage, imageMore, rightTopSecondButton, layoutEdit, layoutTabLayout, memberViewPager, viewBottomBg, layoutBottomBtn, imageBottomIcon, tvBottomBtn, layoutCallVideoStatus, imagePublishMoment, layoutOverlay);
    }
    // Reached only by a break; getResourceName turns the failed id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
