/*
 * Holds the views of LayoutIds.messageDetail as public final fields and inflates that layout
 * through the data binding library. Besides plain views, it carries two nested bindings:
 * timeInclude, a UserCardBinding, and tvTime, a BaseTextBinding. Both nested bindings may be null
 * and must be checked before use; the remaining fields are annotated non-null.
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

import app.res.primary.LayoutIds;

public abstract class MessageDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space bottomView;

  @NonNull
  public final ImageView leftRing;

  @NonNull
  public final ImageView rightRing;

  /**
   * Nested binding wrapped around an included view. It is null when the constructing subclass
   * passes null, as MessageDetailBinding2 does when its slot 1 is empty.
   */
  @Nullable
  public final UserCardBinding timeInclude;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout llAlarmContainer;

  @NonNull
  public final ConstraintLayout llRoot;

  /**
   * Binding of an included layout. MessageDetailBinding2 forwards invalidation, pending checks and
   * execution to it.
   */
  @Nullable
  public final BaseTextBinding tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Stores every argument by position. Subclasses must pass arguments in this exact parameter
   * order, which differs from their slot numbers.
   */
  public MessageDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Space bottomView, ImageView leftRing, ImageView rightRing,
      UserCardBinding timeInclude, LinearLayout llContent, ConstraintLayout llAlarmContainer,
      ConstraintLayout llRoot, BaseTextBinding tvTime, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bottomView = bottomView;
    this.leftRing = leftRing;
    this.rightRing = rightRing;
    this.timeInclude = timeInclude;
    this.llContent = llContent;
    this.llAlarmContainer = llAlarmContainer;
    this.llRoot = llRoot;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static MessageDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.messageDetail and returns the binding the library creates for it, cast to
    // this type.
    return ViewDataBinding.<MessageDetailBaseBinding>inflateInternal(inflater, LayoutIds.messageDetail, root, attachToRoot, component);
  }
}
