/*
 * Abstract data-binding holder for the state-item layout: an avatar, three icons, a state layout,
 * an SVGA image, a state text and a label inside a ConstraintLayout. inflate takes no parent, so
 * the view is left detached for the caller to place. It passes the default binding component to
 * inflateInternal, which inflates the layout id and casts the result.
 */
package app.binding.effects;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UiKitSVGAImageView;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateRelativeLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.module3.AudioMicLayoutIds;

public abstract class StateItemBinding extends ViewDataBinding {
   public final UikitAvatarView avatarView;

   public final ImageView iconA;

   public final ImageView iconB;

   public final ImageView iconC;

   public final ConstraintLayout rootLayout;

   public final StateRelativeLayout stateLayout;

   public final UiKitSVGAImageView svgImage;

   public final StateTextView stateText;

   public final TextView label;

   public StateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           UikitAvatarView avatarView, ImageView iconA, ImageView iconB, ImageView iconC,
                           StateRelativeLayout stateLayout, ConstraintLayout rootLayout,
                           UiKitSVGAImageView svgImage, StateTextView stateText, TextView label) {
      // Constructor parameters run in a different order from the field declarations, with
      // stateLayout before rootLayout.
      super(_bindingComponent, _root, _localFieldCount);
      this.avatarView = avatarView;
      this.iconA = iconA;
      this.iconB = iconB;
      this.iconC = iconC;
      this.stateLayout = stateLayout;
      this.rootLayout = rootLayout;
      this.svgImage = svgImage;
      this.stateText = stateText;
      this.label = label;
   }

   @Deprecated
   public static StateItemBinding inflateInternal(LayoutInflater inflater, Object component) {
      // With a null parent the inflater does not apply the layout root's layout_* attributes.
      return (StateItemBinding)ViewDataBinding.inflateInternal(inflater, AudioMicLayoutIds.stateItem, null, false, component);
   }

   public static StateItemBinding inflate(LayoutInflater inflater) {
      return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
   }
}
