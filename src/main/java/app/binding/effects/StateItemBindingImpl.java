/*
 * Concrete binding for the state-item layout, which declares no variables. Its first constructor
 * maps the inflated tree into nine slots using the id table filled in the static block. The second
 * casts those slots into the base class's fields, clears the root's tag, sets the binding tag and
 * marks the binding dirty so a rebind is requested. executeBindings only resets the dirty flag.
 */
package app.binding.effects;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UiKitSVGAImageView;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateRelativeLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.module3.EffectIds;

public class StateItemBindingImpl extends StateItemBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   /**
    * Begins with all bits set, so hasPendingBindings reports work from the start; invalidateAll
    * sets it to 1 and executeBindings to 0.
    */
   public long mDirtyFlags = -1L;

   public StateItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   public StateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are not in field order. Slot 2, the view with EffectIds.stateIconC, becomes iconC,
      // and slot 6 (stateIconB) becomes iconB. Slot 5, the view with EffectIds.nameText, becomes
      // label. Slot 0, absent from the table, is read as rootLayout.
      super(bindingComponent, root, 0, (UikitAvatarView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[2], (StateRelativeLayout) bindings[4], (ConstraintLayout) bindings[0], (UiKitSVGAImageView) bindings[8], (StateTextView) bindings[7], (TextView) bindings[5]);
      this.rootLayout.setTag(null);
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

   static {
      sViewsWithIds.put(EffectIds.stateAvatarView, 1);
      sViewsWithIds.put(EffectIds.stateIconC, 2);
      sViewsWithIds.put(EffectIds.iconA, 3);
      sViewsWithIds.put(EffectIds.stateRelativeLayout, 4);
      sViewsWithIds.put(EffectIds.nameText, 5);
      sViewsWithIds.put(EffectIds.stateIconB, 6);
      sViewsWithIds.put(EffectIds.stateText, 7);
      sViewsWithIds.put(EffectIds.svgImage, 8);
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
}
