/*
 * Exposes the five id-bearing views of the three_text layout: left and right ImageViews and three
 * TextViews. The static inflate methods pass LayoutIds.three_text to
 * ViewDataBinding.inflateInternal, which builds the views and the concrete binding that stores
 * them in these final fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

public abstract class ThreeTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The images come before the texts in the parameter list, and callers pass views by position.
   */
  public ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, TextView firstText, TextView secondText,
      TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent may be null, in which case it supplies no layout parameters for the root.
    return ViewDataBinding.<ThreeTextBinding>inflateInternal(inflater, LayoutIds.three_text, parent, attachToParent, component);
  }
}
