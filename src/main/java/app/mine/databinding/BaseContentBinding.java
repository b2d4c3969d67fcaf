/*
 * Keeps typed references to the ten views of an invited member's row, for code built on Android
 * data binding. A concrete subclass finds the views and passes them into the constructor. The
 * constructor hands the root and field count to ViewDataBinding before storing each view. inflate
 * creates the row from LayoutIds.layoutItemMyInvite through the data-binding library, which picks
 * the concrete class registered for that layout.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

/**
 * Base binding of one invited member's row (item_my_invite): the views ConstraintContentBinding
 * hands on, in its order.
 */
public abstract class BaseContentBinding extends ViewDataBinding {
  public final ImageView avatarImage;
  public final ImageView diamondImage;
  public final ImageView arrowImage;
  public final View unreadDot;
  public final View expiredView;
  public final TextView numberText;
  public final TextView nicknameText;
  public final TextView labelText;
  public final TextView timeText;
  public final TextView diamondText;

  public BaseContentBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView avatarImage, ImageView diamondImage, ImageView arrowImage, View unreadDot,
      View expiredView, TextView numberText, TextView nicknameText, TextView labelText,
      TextView timeText, TextView diamondText) {
    // Java requires the super call first; it ties this binding to root and reserves
    // localFieldCount observable slots in ViewDataBinding.
    super(bindingComponent, root, localFieldCount);
    this.avatarImage = avatarImage;
    this.diamondImage = diamondImage;
    this.arrowImage = arrowImage;
    this.unreadDot = unreadDot;
    this.expiredView = expiredView;
    this.numberText = numberText;
    this.nicknameText = nicknameText;
    this.labelText = labelText;
    this.timeText = timeText;
    this.diamondText = diamondText;
  }

  public static BaseContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutItemMyInvite, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
