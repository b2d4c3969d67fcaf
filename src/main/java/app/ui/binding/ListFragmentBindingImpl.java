/*
 * Concrete data binding for the list fragment layout, with a StateConstraintLayout root and no
 * variables or observed fields. The constructor maps the tree into six slots, passes slots 1 to 5
 * to the parent's fields, keeps slot 0 as stateRootLayout and marks the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty word under the binding's
 * own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import com.melnetia.jalralio.R;

public class ListFragmentBindingImpl extends ListFragmentBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots 1 to 5; slot 0 is left for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.caption_text, 1);
    sViewsWithIds.put(R.id.title_view, 2);
    sViewsWithIds.put(R.id.image_view, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.state_text, 5);
  }

  @NonNull
  public final StateConstraintLayout stateRootLayout;

  /**
   * Nonzero means pending. It starts at -1, then invalidateAll sets it to 1 during construction.
   */
  public long mDirtyFlags = -1L;

  public ListFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root at 0 plus the 5 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, caption_text is slot 1 and becomes subtitleView, and state_text is slot 5 and
    // becomes stateTextView.
    super(bindingComponent, root, 0, (RecyclerView) bindings[4], (ImageView) bindings[3], (TextView) bindings[2], (StateTextView) bindings[5], (TextView) bindings[1]);
    // Slot 0 is the inflated root, and it must be a StateConstraintLayout for the cast to succeed.
    this.stateRootLayout = (StateConstraintLayout) bindings[0];
    this.stateRootLayout.setTag(null);
    setRootTag(root);
    // Marks the new binding pending, so its first scheduled pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // The base class schedules executeBindings; it is not run inline here.
    requestRebind();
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
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a pass only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change triggers a rebind.
    return false;
  }
}
