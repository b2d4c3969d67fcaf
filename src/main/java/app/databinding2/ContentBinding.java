/*
 * Gives typed, public final access to the views of the content_page layout and inflates that
 * layout through the data binding runtime. The class is abstract: a concrete binding such as
 * ContentDetailBinding finds the views and passes them to the constructor, which only stores them,
 * so callers read fields instead of searching the tree. Both inflate methods end in
 * ViewDataBinding.inflateInternal with no parent, so the returned binding's root stays detached
 * until the caller adds it to a hierarchy.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;

/**
 * Declares no bindable variables or binding logic of its own; dirty tracking and executeBindings
 * are left to the concrete subclass.
 */
public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView bannerView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final StateLinearLayout footerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Label fields are declared in alphabetical order of their names, while the constructor takes
   * them from labelOne to labelThirteen in numeric order.
   */
  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelEleven;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelTen;

  @NonNull
  public final TextView labelThirteen;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwelve;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final UikitSexAgeView sexAgeView;

  @NonNull
  public final StateLinearLayout stateHeader;

  @NonNull
  public final StateConstraintLayout stateContent;

  @NonNull
  public final StateTextView stateTitle;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final StateLinearLayout tagLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive by position, in an order unlike the field order: appBar, stateHeader, stateTitle,
   * coordinator and so on through dividerBottom. Many parameters share a type (fifteen TextViews,
   * five ImageViews), so two of them passed in swapped positions still compile and silently bind
   * each field to the other view; the caller's argument order is the only guard.
   */
  public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, StateLinearLayout stateHeader, StateTextView stateTitle,
      CoordinatorLayout coordinator, ImageView avatarView, ImageView badgeView, ImageView coverView,
      TextView nameView, ImageView bannerView, ImageView closeView, ConstraintLayout infoLayout,
      ConstraintLayout detailLayout, StateLinearLayout tagLayout, StateLinearLayout footerLayout,
      ConstraintLayout leftPanel, ConstraintLayout rightPanel, LinearLayout contentLayout,
      StateConstraintLayout stateContent, FrameLayout frameContainer, TextView subtitleView,
      ConstraintLayout bottomLayout, Toolbar toolbar, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix,
      TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen,
      TextView labelEleven, TextView labelTwelve, TextView labelThirteen, View dividerTop,
      UikitSexAgeView sexAgeView, View dividerBottom) {
    // The base class receives the binding component, the root view and the count of observable
    // local fields it must track; ContentDetailBinding passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.stateHeader = stateHeader;
    this.stateTitle = stateTitle;
    this.coordinator = coordinator;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.coverView = coverView;
    this.nameView = nameView;
    this.bannerView = bannerView;
    this.closeView = closeView;
    this.infoLayout = infoLayout;
    this.detailLayout = detailLayout;
    this.tagLayout = tagLayout;
    this.footerLayout = footerLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.contentLayout = contentLayout;
    this.stateContent = stateContent;
    this.frameContainer = frameContainer;
    this.subtitleView = subtitleView;
    this.bottomLayout = bottomLayout;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.labelTwelve = labelTwelve;
    this.labelThirteen = labelThirteen;
    this.dividerTop = dividerTop;
    this.sexAgeView = sexAgeView;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil holds as the default, which is null unless one has
    // been set, and delegates to the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToParent false, so no LayoutParams come from a parent and
    // the root is not added anywhere. The cast throws ClassCastException if the binding the
    // runtime creates for content_page is not a ContentBinding.
    return (ContentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.content_page, null, false, component);
  }
}
