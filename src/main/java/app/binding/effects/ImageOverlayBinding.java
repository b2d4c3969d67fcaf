/*
 * Abstract data-binding holder for the image-overlay layout, exposing its background image and
 * root container. inflate fills in the library's default binding component and delegates to
 * inflateInternal. inflateInternal asks ViewDataBinding to inflate the layout id and casts the
 * result. A concrete subclass supplies the two views to the constructor.
 */
package app.binding.effects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.module3.AudioMicLayoutIds;

public abstract class ImageOverlayBinding extends ViewDataBinding {
   public final ImageView backgroundImage;

   public final ConstraintLayout rootContainer;

   public ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView backgroundImage, ConstraintLayout rootContainer) {
      // The base class receives the binding component, the root and the count of observed local
      // fields before the view fields are set.
      super(_bindingComponent, _root, _localFieldCount);
      this.backgroundImage = backgroundImage;
      this.rootContainer = rootContainer;
   }

   @Deprecated
   public static ImageOverlayBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToParent, Object component) {
      return (ImageOverlayBinding)ViewDataBinding.inflateInternal(inflater, AudioMicLayoutIds.imageOverlay, root, attachToParent, component);
   }

   public static ImageOverlayBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToParent) {
      return inflateInternal(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
   }
}
