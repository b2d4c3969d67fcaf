/*
 * Holds typed references to the message-item layout variant that adds an ImageView to the shared
 * item structure. That structure is a user card header, an included time row, and avatar, name,
 * time and count views. inflate resolves LayoutIds.commonItemWithImage through
 * ViewDataBinding.inflateInternal and returns the concrete subclass. The subclass supplies each
 * view and nested binding to the constructor, which fixes them in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UikitImageView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res.primary.LayoutIds;

/**
 * Same shape as CommonItemBindingBase plus imageView; the two classes share no supertype beyond
 * ViewDataBinding, so code using one cannot take the other.
 */
public abstract class CommonItemWithImageBindingBase extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space spacer;

  /**
   * Null when the header view was not present at bind time; callers must check before use.
   */
  @Nullable
  public final UserCardBinding headerBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootContent;

  /**
   * Binding for the included time layout; the subclass keeps its rebind state in step with this
   * binding.
   */
  @Nullable
  public final BaseTextBinding timeBinding;

  @NonNull
  public final UikitImageView avatarView;

  @NonNull
  public final StateConstraintLayout stateLayout;

  /**
   * The extra image view that distinguishes this layout; it takes the constructor argument after
   * stateLayout, so the argument order differs from the plain item binding.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * Assigns every argument without validation; nullability follows from what the subclass reads
   * out of the slot array.
   */
  public CommonItemWithImageBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, Space spacer, UserCardBinding headerBinding,
      LinearLayout contentLayout, ConstraintLayout rootContent,
      BaseTextBinding timeBinding, UikitImageView avatarView,
      StateConstraintLayout stateLayout, ImageView imageView, View divider, TextView nameText,
      TextView timeText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.spacer = spacer;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.rootContent = rootContent;
    this.timeBinding = timeBinding;
    this.avatarView = avatarView;
    this.stateLayout = stateLayout;
    this.imageView = imageView;
    this.divider = divider;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
  }

  /**
   * Inflates LayoutIds.commonItemWithImage with a caller-chosen DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonItemWithImageBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.commonItemWithImage, root, attachToRoot, component);
  }

  /**
   * Default-component overload used for ordinary inflation of this item variant.
   */
  @NonNull
  public static CommonItemWithImageBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
