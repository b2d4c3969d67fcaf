/*
 * Concrete data binding whose root is a StateConstraintLayout, with no variables or observed
 * fields. The constructor maps the tree into five slots, passes slots 1 to 4 to the parent's view
 * fields, keeps slot 0 as rootLayout and marks the binding dirty. One dirty word, read and written
 * under the binding's lock, links invalidateAll, hasPendingBindings and executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import com.melnetia.jalralio.R;

public class RecyclerListBindingImpl extends RecyclerListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps four view ids to slots 1 to 4, which leaves 0 for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.caption_text, 1);
    sViewsWithIds.put(R.id.header_text, 2);
    sViewsWithIds.put(R.id.state_text, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  @NonNull
  public final StateConstraintLayout rootLayout;

  /**
   * Nonzero means a pass is pending; the starting -1 is replaced by 1 in the constructor.
   */
  public long mDirtyFlags = -1L;

  public RecyclerListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus the 4 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, header_text is slot 2 and becomes headerView, and caption_text is slot 1 and
    // becomes footerView.
    super(bindingComponent, root, 0, (RecyclerView) bindings[4], (TextView) bindings[2], (StateTextView) bindings[3], (TextView) bindings[1]);
    // The root at slot 0 must be a StateConstraintLayout for this cast to succeed.
    this.rootLayout = (StateConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts the binding in the pending state so a first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Scheduling is left to the base class; executeBindings is not called inline.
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
      // The only work of a pass is to clear the flag, as nothing is bound.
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
    // With no observable fields registered, no change reaches this binding.
    return false;
  }
}
