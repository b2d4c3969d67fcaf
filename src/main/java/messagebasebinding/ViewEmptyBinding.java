/*
 * Data-binding class for a layout with nothing bound. It registers itself on the root view, and
 * every binding callback reports that there is nothing to do.
 */
package messagebasebinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/view_empty.xml, a layout with no bound views or variables. */
public class ViewEmptyBinding extends ViewDataBinding {
  public ViewEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero local field ids, so nothing is observed for changes.
    super(bindingComponent, root, 0);
    // Tags the root with this binding so DataBinding lookups on that view find it.
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Returns false for every id, rejecting any variable.
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
