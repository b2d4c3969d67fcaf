package feature.viewbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalralio.feature.register.view.RegisterProgressView;
import databinding.LoginNextButtonBinding;
import app.res.primary.ViewIds;

public class RegisterRecyclerBindingImpl extends RegisterRecyclerBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is the root, so four
   * IDs need an array of 5.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll. With no variables, only 0x1 is
   * ever set afterwards, and executeBindings just clears it.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout mRoot;

  static {
    sViewsWithIds.put(ViewIds.content, 1);

    sViewsWithIds.put(ViewIds.progressView, 2);

    sViewsWithIds.put(ViewIds.caption, 3);

    sViewsWithIds.put(ViewIds.recyclerView, 4);
  }

  public RegisterRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public RegisterRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order differs from slot order: slot 4, recyclerView, is passed before slot 3, the
    // caption view that becomes titleView.
    super(bindingComponent, root, 0, bindings[1] != null ? LoginNextButtonBinding.bind((View) bindings[1]) : null, (RegisterProgressView) bindings[2], (RecyclerView) bindings[4], (TextView) bindings[3]
        );
    this.mRoot = (ConstraintLayout) bindings[0];
    // Clears the tag used during inflation to locate the root. setRootTag then links this binding
    // to the view.
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never dirty this binding.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
