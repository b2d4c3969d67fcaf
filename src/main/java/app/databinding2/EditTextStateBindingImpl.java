/*
 * Binds the edit_text_state views found by id and tracks whether a rebind is pending. A static
 * table gives each view id a slot, mapBindings fills an array of views by those slots, and the
 * second constructor casts each slot into the matching superclass field. The layout has no
 * variables or observed fields, so binding work consists only of clearing a single dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import member.privileges.IdRes;

public class EditTextStateBindingImpl extends EditTextStateBinding {

  public static final IncludedLayouts sIncludedView = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the array
   * from mapBindings has eight entries for these seven ids.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.edit_title_text, 1);
    sViewsWithIds.put(IdRes.edit_fourth_text, 2);
    sViewsWithIds.put(IdRes.edit_second_text, 3);
    sViewsWithIds.put(IdRes.edit_root_layout, 4);
    sViewsWithIds.put(IdRes.input_edit, 5);
    sViewsWithIds.put(IdRes.edit_third_text, 6);
    sViewsWithIds.put(IdRes.edit_first_text, 7);
  }

  public final StateConstraintLayout rootLayout5;

  /**
   * A nonzero value means a rebind is pending. The field starts at -1, and the constructor sets it
   * to 1 before the first executeBindings clears it.
   */
  public long mDirtyFlags = -1;

  public EditTextStateBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludedView, sViewsWithIds));
  }
  public EditTextStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers must agree with sViewsWithIds. For example, input_edit was given slot 5, so
    // bindings[5] is passed as inputEdit.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[5]
        , (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout5 = (StateConstraintLayout) bindings[0];
    // Clears the root's layout tag. Then setRootTag records this binding on the root view so the
    // binding can be found from the view later.
    this.rootLayout5.setTag(null);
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
