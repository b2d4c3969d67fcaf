/*
 * Wires the state_text views into StateTextBinding and tracks whether a rebind is outstanding.
 * Eight ids map to slots 1 to 8, mapBindings fills a nine-entry array from the root, and the
 * constructor casts each slot into the superclass field in parameter order. invalidateAll,
 * executeBindings and hasPendingBindings share a single dirty flag under the instance lock. There
 * are no variables or observed fields, so nothing else is bound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import member.privileges.IdRes;

public class StateTextBindingImpl extends StateTextBinding {

  public static final IncludedLayouts sIncludedView = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // state_root_layout at slot 1 is an inner StateConstraintLayout, while the outer root, also a
    // StateConstraintLayout, stays at slot 0.
    sViewsWithIds.put(IdRes.state_root_layout, 1);
    sViewsWithIds.put(IdRes.state_right_image, 2);
    sViewsWithIds.put(IdRes.state_third_text, 3);
    sViewsWithIds.put(IdRes.state_left_image, 4);
    sViewsWithIds.put(IdRes.state_second_text, 5);
    sViewsWithIds.put(IdRes.state_first_text, 6);
    sViewsWithIds.put(IdRes.state_title_text, 7);
    sViewsWithIds.put(IdRes.loading_view, 8);
  }

  public final StateConstraintLayout rootView;

  public long mDirtyFlags = -1;

  public StateTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludedView, sViewsWithIds));
  }
  public StateTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // state_title_text at slot 7 goes first as titleText, and loading_view at slot 8 goes fifth as
    // loadingView.
    super(bindingComponent, root, 0
        , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[1]
        , (com.obrovan.core.uikit.view.UiKitLoadingView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.rootView = (StateConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero value, including the initial -1, counts as pending.
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
