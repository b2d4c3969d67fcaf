/*
 * Declares typed fields for a profile detail layout on top of ViewDataBinding: a barrier, a flow
 * layout, an avatar image, a scroll view, dividers and four text views. The constructor passes the
 * binding component, root and local field count to the superclass and stores the thirteen views as
 * given. ProfileDetailBindingImpl supplies those views from its mapped array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.BaseFlowLayout;

public abstract class ProfileDetailBaseBinding extends ViewDataBinding {

  @NonNull
  public final Barrier barrier;

  /**
   * Set from the constructor parameter named root, which is separate from _root handed to
   * ViewDataBinding.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BaseFlowLayout flowLayout;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Receives the view ProfileDetailBindingImpl passes as bindings[0], the layout root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View bottomLine;

  /**
   * Parameter order here decides which slot feeds which field, so reordering it requires the same
   * change at the subclass call site.
   */
  public ProfileDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout root, BaseFlowLayout flowLayout, ImageView avatarImage,
      LinearLayout contentLayout, NestedScrollView scrollView, View topDivider,
      View bottomDivider, TextView nameText, TextView ageText, TextView tagText,
      TextView subtitleText, View bottomLine) {
    // The superclass must be initialised first; the field assignments after it only copy
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.rootLayout = root;
    this.flowLayout = flowLayout;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.nameText = nameText;
    this.ageText = ageText;
    this.tagText = tagText;
    this.subtitleText = subtitleText;
    this.bottomLine = bottomLine;
  }
}
