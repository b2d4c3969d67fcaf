/*
 * Holds the footer message layout's views, the user card binding and the common-time binding as
 * final fields assigned once in the constructor. It also provides static factories that inflate
 * the messageFooter layout. inflate() supplies DataBindingUtil's default component and calls
 * inflateWithComponent(), which hands the layout id to ViewDataBinding.inflateInternal and returns
 * the binding created for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

public abstract class MessageFooterBinding extends ViewDataBinding {

  public final Barrier barrier;

  public final ConstraintLayout contentLayout;

  public final Space spacer;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final UserCardBinding headerBinding;

  public final LinearLayout bottomLayout;

  public final BaseTextBinding commonTimeBinding;

  public final TextView footerText;

  /**
   * Each view argument is stored as given, including null, so whether a field can be null depends
   * on the caller; the base class receives the component, root and field count first.
   */
  public MessageFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout contentLayout, Space spacer, ImageView leftIcon,
      ImageView rightIcon, UserCardBinding headerBinding, LinearLayout bottomLayout,
      BaseTextBinding commonTimeBinding, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.spacer = spacer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.headerBinding = headerBinding;
    this.bottomLayout = bottomLayout;
    this.commonTimeBinding = commonTimeBinding;
    this.footerText = footerText;
  }

  /**
   * Deprecated, though inflate() still routes through it; the component is passed on as an Object.
   */
  @Deprecated
  public static MessageFooterBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.messageFooter, root, attachToRoot, component);
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
   * inflated view.
   */
  public static MessageFooterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
