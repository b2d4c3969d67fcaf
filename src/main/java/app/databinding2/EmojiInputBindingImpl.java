/*
 * Fills EmojiInputBinding's view fields from a single walk of the inflated tree: mapBindings puts
 * each view listed in sViewsWithIds into its slot of an array, and the constructor casts those
 * slots into the base fields. The layout has no variables or expressions, so the dirty flag only
 * records that a rebind was requested.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import member.privileges.IdRes;

public class EmojiInputBindingImpl extends EmojiInputBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slot indices in the bindings array; slot 0 is reserved for
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.input_root_layout, 1);
    sViewsWithIds.put(IdRes.hint_text, 2);
    sViewsWithIds.put(IdRes.state_layout, 3);
    sViewsWithIds.put(IdRes.input_edit, 4);
    sViewsWithIds.put(IdRes.input_list_view, 5);
    sViewsWithIds.put(IdRes.loading_view, 6);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout3;

  public EmojiInputBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 7 is the root's slot 0 plus the six mapped views in slots 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public EmojiInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.obrovan.core.uikit.view.stateview.StateLinearLayout) bindings[3]
        , (com.obrovan.core.uikit.emoji.view.UiKitEmojiconEditText) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.obrovan.core.uikit.view.UiKitLoadingView) bindings[6]
        , (com.jalralio.feature.foundation.view.CustomRecyclerView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that the inflated root carries; setRootTag then stores this binding on the
    // root view.
    this.rootLayout3.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so hasPendingBindings returns true until
    // executeBindings clears the flag.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The layout declares no variables, so every variable id is rejected with false.
   */
  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
