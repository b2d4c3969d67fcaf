/*
 * Gives the Mine tab layout typed, non-null references to each view it looks up by id, plus nested
 * bindings for the sub-layouts placed inside it. Instances come only from bind, which checks each
 * id under a given root in a fixed order and then calls the private constructor once with all the
 * results. Both inflate overloads inflate R.layout.mine_layout first and then hand the new root to
 * bind. Besides these final references the binding keeps no state, so any holder of an instance
 * also keeps the whole inflated view tree reachable.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalralio.member_mine.ui.view.MineItemGamesView;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;

/**
 * Typed references for the Mine tab (res/layout/mine_layout.xml).
 */
public final class MineLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it was given to ConstraintLayout only after every
   * lookup has succeeded, so a root of another class fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customBack;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ImageView icMessage;

  @NonNull
  public final TextView numberServicer;

  @NonNull
  public final LinearLayout cadProfile;

  @NonNull
  public final ImageView ivMePhoto;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final TextView followCountHim;

  @NonNull
  public final LinearLayout llId;

  @NonNull
  public final TextView texId;

  @NonNull
  public final FrameLayout progress;

  /**
   * A ComposeView shows nothing until the caller gives it Compose content through its setContent
   * method; finding it during binding does not set any content.
   */
  @NonNull
  public final ComposeView progress2;

  @NonNull
  public final TextView stateText4;

  @NonNull
  public final TextView viewProfile;

  @NonNull
  public final LinearLayout mineFollow;

  @NonNull
  public final TextView appCompatText3;

  @NonNull
  public final LinearLayout mineFans;

  @NonNull
  public final TextView appCompatText2;

  @NonNull
  public final TextView fansNew;

  @NonNull
  public final LinearLayout visiter;

  @NonNull
  public final TextView appCompatText4;

  @NonNull
  public final TextView newVisit;

  /**
   * Typed as plain View, so only the base View API is available on it without a cast; headerSpace
   * below is typed the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutGroup4;

  @NonNull
  public final TextView subscriberText;

  @NonNull
  public final LinearLayout icGold;

  @NonNull
  public final TextView text10;

  @NonNull
  public final LinearLayout icDiamond;

  @NonNull
  public final TextView text12;

  @NonNull
  public final LinearLayout layoutAuth;

  @NonNull
  public final ImageView ivFaceDetected;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout subscributionLayout;

  @NonNull
  public final View headerSpace;

  @NonNull
  public final TextView headerSpaceTitle;

  @NonNull
  public final LinearLayout space;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView titleSpace;

  @NonNull
  public final TextView descSpace;

  @NonNull
  public final LinearLayout layoutSubscribe;

  @NonNull
  public final ImageView iconSubscription;

  @NonNull
  public final TextView titleSubscription;

  @NonNull
  public final TextView descSubscription;

  @NonNull
  public final TextView textViewChartIncrease;

  @NonNull
  public final MineItemGamesView mineGames;

  @NonNull
  public final LinearLayout stateLinearLayout;

  /**
   * Holds a nested binding built from the view with this id, not the view itself; the nine
   * ProfileInfoBinding fields after it follow the same pattern, each built from a different view.
   */
  @NonNull
  public final ProfileInfoBinding layoutSvip;

  @NonNull
  public final ProfileInfoBinding develop2;

  @NonNull
  public final ProfileInfoBinding taskCenter;

  @NonNull
  public final ProfileInfoBinding proxy;

  @NonNull
  public final ProfileInfoBinding dressLayout;

  @NonNull
  public final ProfileInfoBinding wealthLayout;

  @NonNull
  public final ProfileInfoBinding deminBrush;

  @NonNull
  public final ProfileInfoBinding service;

  @NonNull
  public final ProfileInfoBinding setting;

  @NonNull
  public final ProfileInfoBinding develop;

  /**
   * Looked up with its own class like the other typed views, so a view of another class under this
   * id fails with a ClassCastException during bind.
   */
  @NonNull
  public final UiKitLoadingView progressLoading;

  /**
   * Holds a nested binding made by MineSignInBinding.bind from the view with this id; inviteLayout
   * below is built the same way with MineInviteBinding.
   */
  @NonNull
  public final MineSignInBinding signInLayout;

  @NonNull
  public final MineInviteBinding inviteLayout;

  /**
   * Private, so bind is the only way to get an instance. Parameters are positional, and many share
   * a type such as TextView or LinearLayout, so two swapped arguments still compile and quietly
   * put one view in the other's field.
   */
  private MineLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView customBack, @NonNull LinearLayout topBar, @NonNull ImageView icMessage, @NonNull TextView numberServicer, @NonNull LinearLayout cadProfile, @NonNull ImageView ivMePhoto, @NonNull TextView followCount, @NonNull TextView followCountHim, @NonNull LinearLayout llId, @NonNull TextView texId, @NonNull FrameLayout progress, @NonNull ComposeView progress2, @NonNull TextView stateText4, @NonNull TextView viewProfile, @NonNull LinearLayout mineFollow, @NonNull TextView appCompatText3, @NonNull LinearLayout mineFans, @NonNull TextView appCompatText2, @NonNull TextView fansNew, @NonNull LinearLayout visiter, @NonNull TextView appCompatText4, @NonNull TextView newVisit, @NonNull View divider, @NonNull LinearLayout layoutGroup4, @NonNull TextView subscriberText, @NonNull LinearLayout icGold, @NonNull TextView text10, @NonNull LinearLayout icDiamond, @NonNull TextView text12, @NonNull LinearLayout layoutAuth, @NonNull ImageView ivFaceDetected, @NonNull TextView tvName, @NonNull LinearLayout subscributionLayout, @NonNull View headerSpace, @NonNull TextView headerSpaceTitle, @NonNull LinearLayout space, @NonNull ImageView header, @NonNull TextView titleSpace, @NonNull TextView descSpace, @NonNull LinearLayout layoutSubscribe, @NonNull ImageView iconSubscription, @NonNull TextView titleSubscription, @NonNull TextView descSubscription, @NonNull TextView textViewChartIncrease, @NonNull MineItemGamesView mineGames, @NonNull LinearLayout stateLinearLayout, @NonNull ProfileInfoBinding layoutSvip, @NonNull ProfileInfoBinding develop2, @NonNull ProfileInfoBinding taskCenter, @NonNull ProfileInfoBinding proxy, @NonNull ProfileInfoBinding dressLayout, @NonNull ProfileInfoBinding wealthLayout, @NonNull ProfileInfoBinding deminBrush, @NonNull ProfileInfoBinding service, @NonNull ProfileInfoBinding setting, @NonNull ProfileInfoBinding develop, @NonNull UiKitLoadingView progressLoading, @NonNull MineSignInBinding signInLayout, @NonNull MineInviteBinding inviteLayout) {
    this.rootView = rootView;
    this.customBack = customBack;
    this.topBar = topBar;
    this.icMessage = icMessage;
    this.numberServicer = numberServicer;
    this.cadProfile = cadProfile;
    this.ivMePhoto = ivMePhoto;
    this.followCount = followCount;
    this.followCountHim = followCountHim;
    this.llId = llId;
    this.texId = texId;
    this.progress = progress;
    this.progress2 = progress2;
    this.stateText4 = stateText4;
    this.viewProfile = viewProfile;
    this.mineFollow = mineFollow;
    this.appCompatText3 = appCompatText3;
    this.mineFans = mineFans;
    this.appCompatText2 = appCompatText2;
    this.fansNew = fansNew;
    this.visiter = visiter;
    this.appCompatText4 = appCompatText4;
    this.newVisit = newVisit;
    this.divider = divider;
    this.layoutGroup4 = layoutGroup4;
    this.subscriberText = subscriberText;
    this.icGold = icGold;
    this.text10 = text10;
    this.icDiamond = icDiamond;
    this.text12 = text12;
    this.layoutAuth = layoutAuth;
    this.ivFaceDetected = ivFaceDetected;
    this.tvName = tvName;
    this.subscributionLayout = subscributionLayout;
    this.headerSpace = headerSpace;
    this.headerSpaceTitle = headerSpaceTitle;
    this.space = space;
    this.header = header;
    this.titleSpace = titleSpace;
    this.descSpace = descSpace;
    this.layoutSubscribe = layoutSubscribe;
    this.iconSubscription = iconSubscription;
    this.titleSubscription = titleSubscription;
    this.descSubscription = descSubscription;
    this.textViewChartIncrease = textViewChartIncrease;
    this.mineGames = mineGames;
    this.stateLinearLayout = stateLinearLayout;
    this.layoutSvip = layoutSvip;
    this.develop2 = develop2;
    this.taskCenter = taskCenter;
    this.proxy = proxy;
    this.dressLayout = dressLayout;
    this.wealthLayout = wealthLayout;
    this.deminBrush = deminBrush;
    this.service = service;
    this.setting = setting;
    this.develop = develop;
    this.progressLoading = progressLoading;
    this.signInLayout = signInLayout;
    this.inviteLayout = inviteLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the same ConstraintLayout on every call; with the one-argument inflate it has no
    // parent, so the caller must attach it to a window or container.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root, so the root element's
   * layout_ attributes are not applied until the caller adds it to a container.
   */
  @NonNull
  public static MineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call fails with a
   * NullPointerException after inflation.
   */
  @NonNull
  public static MineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is the
    // view bind needs; the parent still lets the inflater build matching layout params for the
    // root.
    View root = inflater.inflate(R.layout.mine_layout, parent, false);
    // The root is added to parent before bind runs, so if a required view is missing, the
    // exception is thrown with the broken tree already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws NullPointerException naming it. */
  @NonNull
  public static MineLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried; after the labelled block it is the id that failed,
    // and the error message reports it.
    int id;
    // Each failed check breaks out of this labelled block, past the return, straight to the throw
    // below, so the block can only end normally by returning a full binding.
    missingId: {
      // The lookups run in the same order as the fields, and the first failure stops the rest. If
      // topBar and inviteLayout were both absent, only topBar would be reported, and only after
      // customBack had been found.
      id = R.id.customBack;
      // findChildViewById searches the views below rootView. The result is cast to the declared
      // local type by generic inference, so a view of the wrong class fails with a
      // ClassCastException here rather than returning null.
      ImageView customBack = ViewBindings.findChildViewById(rootView, id);
      if (customBack == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.icMessage;
      ImageView icMessage = ViewBindings.findChildViewById(rootView, id);
      if (icMessage == null) {
        break missingId;
      }

      id = R.id.numberServicer;
      TextView numberServicer = ViewBindings.findChildViewById(rootView, id);
      if (numberServicer == null) {
        break missingId;
      }

      id = R.id.cadProfile;
      LinearLayout cadProfile = ViewBindings.findChildViewById(rootView, id);
      if (cadProfile == null) {
        break missingId;
      }

      id = R.id.ivMePhoto;
      ImageView ivMePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMePhoto == null) {
        break missingId;
      }

      id = R.id.followCount;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.followCountHim;
      TextView followCountHim = ViewBindings.findChildViewById(rootView, id);
      if (followCountHim == null) {
        break missingId;
      }

      id = R.id.llId;
      LinearLayout llId = ViewBindings.findChildViewById(rootView, id);
      if (llId == null) {
        break missingId;
      }

      id = R.id.texId;
      TextView texId = ViewBindings.findChildViewById(rootView, id);
      if (texId == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress2;
      ComposeView progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.stateText4;
      TextView stateText4 = ViewBindings.findChildViewById(rootView, id);
      if (stateText4 == null) {
        break missingId;
      }

      id = R.id.viewProfile;
      TextView viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      id = R.id.mineFollow;
      LinearLayout mineFollow = ViewBindings.findChildViewById(rootView, id);
      if (mineFollow == null) {
        break missingId;
      }

      id = R.id.appCompatText3;
      TextView appCompatText3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatText3 == null) {
        break missingId;
      }

      id = R.id.mineFans;
      LinearLayout mineFans = ViewBindings.findChildViewById(rootView, id);
      if (mineFans == null) {
        break missingId;
      }

      id = R.id.appCompatText2;
      TextView appCompatText2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatText2 == null) {
        break missingId;
      }

      id = R.id.fansNew;
      TextView fansNew = ViewBindings.findChildViewById(rootView, id);
      if (fansNew == null) {
        break missingId;
      }

      id = R.id.visiter;
      LinearLayout visiter = ViewBindings.findChildViewById(rootView, id);
      if (visiter == null) {
        break missingId;
      }

      id = R.id.appCompatText4;
      TextView appCompatText4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatText4 == null) {
        break missingId;
      }

      id = R.id.newVisit;
      TextView newVisit = ViewBindings.findChildViewById(rootView, id);
      if (newVisit == null) {
        break missingId;
      }

      // Only the id is checked here; any view class matches because the local is typed as plain
      // View.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutGroup4;
      LinearLayout layoutGroup4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup4 == null) {
        break missingId;
      }

      id = R.id.subscriberText;
      TextView subscriberText = ViewBindings.findChildViewById(rootView, id);
      if (subscriberText == null) {
        break missingId;
      }

      id = R.id.icGold;
      LinearLayout icGold = ViewBindings.findChildViewById(rootView, id);
      if (icGold == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.icDiamond;
      LinearLayout icDiamond = ViewBindings.findChildViewById(rootView, id);
      if (icDiamond == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.layoutAuth;
      LinearLayout layoutAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuth == null) {
        break missingId;
      }

      id = R.id.ivFaceDetected;
      ImageView ivFaceDetected = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceDetected == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.subscributionLayout;
      LinearLayout subscributionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscributionLayout == null) {
        break missingId;
      }

      id = R.id.headerSpace;
      View headerSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerSpace == null) {
        break missingId;
      }

      id = R.id.headerSpaceTitle;
      TextView headerSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSpaceTitle == null) {
        break missingId;
      }

      id = R.id.space;
      LinearLayout space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.titleSpace;
      TextView titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.descSpace;
      TextView descSpace = ViewBindings.findChildViewById(rootView, id);
      if (descSpace == null) {
        break missingId;
      }

      id = R.id.layoutSubscribe;
      LinearLayout layoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribe == null) {
        break missingId;
      }

      id = R.id.iconSubscription;
      ImageView iconSubscription = ViewBindings.findChildViewById(rootView, id);
      if (iconSubscription == null) {
        break missingId;
      }

      id = R.id.titleSubscription;
      TextView titleSubscription = ViewBindings.findChildViewById(rootView, id);
      if (titleSubscription == null) {
        break missingId;
      }

      id = R.id.descSubscription;
      TextView descSubscription = ViewBindings.findChildViewById(rootView, id);
      if (descSubscription == null) {
        break missingId;
      }

      id = R.id.textViewChartIncrease;
      TextView textViewChartIncrease = ViewBindings.findChildViewById(rootView, id);
      if (textViewChartIncrease == null) {
        break missingId;
      }

      id = R.id.mineGames;
      MineItemGamesView mineGames = ViewBindings.findChildViewById(rootView, id);
      if (mineGames == null) {
        break missingId;
      }

      id = R.id.stateLinearLayout;
      LinearLayout stateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLinearLayout == null) {
        break missingId;
      }

      id = R.id.layoutSvip;
      // Sub-layouts are first found as a plain View by this id, and only then passed to the nested
      // binding's bind method.
      View layoutSvipView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSvipView == null) {
        break missingId;
      }
      // Runs only after the container check passes; anything ProfileInfoBinding.bind throws passes
      // straight out of this method without reaching the missing-view error below.
      ProfileInfoBinding layoutSvip = ProfileInfoBinding.bind(layoutSvipView);

      id = R.id.develop2;
      View develop2View = ViewBindings.findChildViewById(rootView, id);
      if (develop2View == null) {
        break missingId;
      }
      // Same pattern as layoutSvip: each of these ProfileInfoBinding.bind calls gets the distinct
      // view found under its own id, so the ten nested bindings wrap ten different containers.
      ProfileInfoBinding develop2 = ProfileInfoBinding.bind(develop2View);

      id = R.id.taskCenter;
      View taskCenterView = ViewBindings.findChildViewById(rootView, id);
      if (taskCenterView == null) {
        break missingId;
      }
      ProfileInfoBinding taskCenter = ProfileInfoBinding.bind(taskCenterView);

      id = R.id.proxy;
      View proxyView = ViewBindings.findChildViewById(rootView, id);
      if (proxyView == null) {
        break missingId;
      }
      ProfileInfoBinding proxy = ProfileInfoBinding.bind(proxyView);

      id = R.id.dressLayout;
      View dressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (dressLayoutView == null) {
        break missingId;
      }
      ProfileInfoBinding dressLayout = ProfileInfoBinding.bind(dressLayoutView);

      id = R.id.wealthLayout;
      View wealthLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLayoutView == null) {
        break missingId;
      }
      ProfileInfoBinding wealthLayout = ProfileInfoBinding.bind(wealthLayoutView);

      id = R.id.deminBrush;
      View deminBrushView = ViewBindings.findChildViewById(rootView, id);
      if (deminBrushView == null) {
        break missingId;
      }
      ProfileInfoBinding deminBrush = ProfileInfoBinding.bind(deminBrushView);

      id = R.id.service;
      View serviceView = ViewBindings.findChildViewById(rootView, id);
      if (serviceView == null) {
        break missingId;
      }
      ProfileInfoBinding service = ProfileInfoBinding.bind(serviceView);

      id = R.id.setting;
      View settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }
      ProfileInfoBinding setting = ProfileInfoBinding.bind(settingView);

      id = R.id.develop;
      View developView = ViewBindings.findChildViewById(rootView, id);
      if (developView == null) {
        break missingId;
      }
      ProfileInfoBinding develop = ProfileInfoBinding.bind(developView);

      id = R.id.progressLoading;
      // One of the few lookups left after the ten profile rows; a missing view here is reported by
      // id just like the earlier ones.
      UiKitLoadingView progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.signInLayout;
      View signInLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (signInLayoutView == null) {
        break missingId;
      }
      // As with the profile rows, this bind call runs only once its container has been found, and
      // anything it throws passes straight out of this method.
      MineSignInBinding signInLayout = MineSignInBinding.bind(signInLayoutView);

      id = R.id.inviteLayout;
      View inviteLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayoutView == null) {
        break missingId;
      }
      MineInviteBinding inviteLayout = MineInviteBinding.bind(inviteLayoutView);

      // The argument order must match the constructor's parameter order exactly; the cast of
      // rootView happens only here, once every id has been found.
      return new MineLayoutBinding((ConstraintLayout) rootView, customBack, topBar, icMessage, numberServicer, cadProfile, ivMePhoto, followCount, followCountHim, llId, texId, progress, progress2, stateText4, viewProfile, mineFollow, appCompatText3, mineFans, appCompatText2, fansNew, visiter, appCompatText4, newVisit, divider, layoutGroup4, subscriberText, icGold, text10, icDiamond, text12, layoutAuth, ivFaceDetected, tvName, subscributionLayout, headerSpace, headerSpaceTitle, space, header, titleSpace, descSpace, layoutSubscribe, iconSubscription, titleSubscription, descSubscription, textViewChartIncrease, mineGames, stateLinearLayout, layoutSvip, develop2, taskCenter, proxy, dressLayout, wealthLayout, deminBrush, service, setting, develop, progressLoading, signInLayout, inviteLayout);
    }
    // getResourceName turns the failed id into its full resource name, ending in "id/" plus the
    // entry name. For example, if topBar is absent, id still holds R.id.topBar and the name ends
    // in "id/topBar". An id unknown to these resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced; the message names the
    // first id in lookup order that was not found under rootView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
