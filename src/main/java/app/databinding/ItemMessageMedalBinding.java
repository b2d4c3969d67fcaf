/*
 * Holds typed references to the five views of the medal item layout, assigned once by the
 * constructor into final fields. The constructor first hands the binding component, root view and
 * local field count to ViewDataBinding, and only then stores the views, so subclasses decide which
 * objects fill each field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMessageMedalBinding extends ViewDataBinding {

  public final ImageView icon;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final ImageView statusIcon;

  public final LinearLayout bottomLayout;

  public ItemMessageMedalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout contentLayout, TextView titleText, ImageView statusIcon,
      LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.statusIcon = statusIcon;
    this.bottomLayout = bottomLayout;
  }
}
