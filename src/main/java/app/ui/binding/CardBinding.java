/*
 * Connects a card layout's view tree to typed fields. bind looks up eleven child views by resource
 * ID beneath a CardView root, throws on the first one missing, and passes all twelve references to
 * the constructor. Both inflate overloads inflate LayoutIds.card and then go through bind, so
 * every instance they return has passed those checks. The views come in three groups of image,
 * layout and title, with a divider after only the first and second groups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * UI card view item.
 */
public final class CardBinding implements ViewBinding {
  /**
   * Root of the card; bind gets it by casting the view it was given, not by an ID lookup.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Holds the view found under first_item_image, the image of the first group.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondTitle;

  /**
   * Divider after the second group; no divider field exists for the third group.
   */
  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView thirdTitle;

  /**
   * Stores the references as given, with no null or type checks; bind is the path that proves each
   * view exists before calling here.
   */
  public CardBinding(@NonNull CardView cardView, @NonNull ImageView avatarImage,
      @NonNull LinearLayout firstLayout, @NonNull TextView firstTitle, @NonNull View firstDivider,
      @NonNull ImageView secondImage, @NonNull LinearLayout secondLayout,
      @NonNull TextView secondTitle, @NonNull View secondDivider, @NonNull ImageView thirdImage,
      @NonNull LinearLayout thirdLayout, @NonNull TextView thirdTitle) {
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.firstLayout = firstLayout;
    this.firstTitle = firstTitle;
    this.firstDivider = firstDivider;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.secondTitle = secondTitle;
    this.secondDivider = secondDivider;
    this.thirdImage = thirdImage;
    this.thirdLayout = thirdLayout;
    this.thirdTitle = thirdTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return cardView;
  }

  @SuppressWarnings("PointlessNullableCheck")
  @NonNull
  public static CardBinding bind(@NonNull View view) {
    // Lookups run in field order, so when several views are missing the exception names only the
    // first. For example, if both first_item_title and third_item_title are absent, the message
    // names first_item_title.
    ImageView avatarImage = ViewBindings.findChildViewById(view, ViewIds.first_item_image);
    if (avatarImage == null) {
      // getResourceName turns the integer ID into its full resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.first_item_image)));
    }

    LinearLayout firstLayout = ViewBindings.findChildViewById(view, ViewIds.first_item_layout);
    if (firstLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.first_item_layout)));
    }

    TextView firstTitle = ViewBindings.findChildViewById(view, ViewIds.first_item_title);
    if (firstTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.first_item_title)));
    }

    View firstDivider = ViewBindings.findChildViewById(view, ViewIds.first_item_divider);
    if (firstDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.first_item_divider)));
    }

    ImageView secondImage = ViewBindings.findChildViewById(view, ViewIds.second_item_image);
    if (secondImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.second_item_image)));
    }

    LinearLayout secondLayout = ViewBindings.findChildViewById(view, ViewIds.second_item_layout);
    if (secondLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.second_item_layout)));
    }

    TextView secondTitle = ViewBindings.findChildViewById(view, ViewIds.second_item_title);
    if (secondTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.second_item_title)));
    }

    View secondDivider = ViewBindings.findChildViewById(view, ViewIds.second_item_divider);
    if (secondDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.second_item_divider)));
    }

    ImageView thirdImage = ViewBindings.findChildViewById(view, ViewIds.third_item_image);
    if (thirdImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.third_item_image)));
    }

    LinearLayout thirdLayout = ViewBindings.findChildViewById(view, ViewIds.third_item_layout);
    if (thirdLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.third_item_layout)));
    }

    TextView thirdTitle = ViewBindings.findChildViewById(view, ViewIds.third_item_title);
    if (thirdTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.third_item_title)));
    }

    // The cast comes after all eleven lookups, so a root that is not a CardView raises
    // ClassCastException only once every child has been found.
    return new CardBinding((CardView) view, avatarImage, firstLayout, firstTitle, firstDivider,
        secondImage, secondLayout, secondTitle, secondDivider, thirdImage, thirdLayout, thirdTitle);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params, while
    // adding it is left to the explicit addView below.
    View root = inflater.inflate(LayoutIds.card, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a view is already attached to parent when
    // the exception is thrown.
    return bind(root);
  }
}
