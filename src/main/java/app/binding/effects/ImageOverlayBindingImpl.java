/*
 * Concrete binding for the image-overlay layout, which has no variables or expressions. The first
 * constructor maps the inflated tree into a three-slot array using sViewsWithIds. The second casts
 * the slots into fields, tags the root and marks itself dirty. executeBindings then only clears
 * the dirty flag.
 */
package app.binding.effects;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.module3.EffectIds;

public class ImageOverlayBindingImpl extends ImageOverlayBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   public final ConstraintLayout mainLayout;

   /**
    * Starts with every bit set; invalidateAll narrows it to 1 and executeBindings resets it to 0,
    * and hasPendingBindings tests for nonzero.
    */
   public long mDirtyFlags = -1L;

   public ImageOverlayBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Three slots: index 0 is read as mainLayout, and the static map below puts rootContainer in
      // slot 1 and backgroundImage in slot 2.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   public ImageOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[1]);
      this.mainLayout = (ConstraintLayout) bindings[0];
      this.mainLayout.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The layout declares no variables.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   static {
      sViewsWithIds.put(EffectIds.rootContainer, 1);
      sViewsWithIds.put(EffectIds.backgroundImage, 2);
   }
}
