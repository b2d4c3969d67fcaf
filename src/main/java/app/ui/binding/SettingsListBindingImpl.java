/*
 * Data-binding implementation for a settings list layout that has no variables and no observed
 * fields. The static table maps eight view ids to slots 1 to 8 of the array that mapBindings
 * fills, with slot 0 holding the root. The second constructor casts each slot to the type the
 * parent binding expects. invalidateAll sets the dirty flag and requests a rebind, and
 * executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import res.R;

public class SettingsListBindingImpl extends PageContentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_list_line, 1);
        sViewsWithIds.put(R.id.settings_list_right_arrow, 2);
        sViewsWithIds.put(R.id.settings_list_tv_version, 3);
        sViewsWithIds.put(R.id.settings_list_tv_account_safety, 4);
        sViewsWithIds.put(R.id.settings_list_tv_support, 5);
        sViewsWithIds.put(R.id.settings_list_logout, 6);
        sViewsWithIds.put(R.id.settings_list_out_ll, 7);
        sViewsWithIds.put(R.id.settings_list_tv_about, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    // Dirty Flag
    public long mDirtyFlags = -1L;
    public SettingsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root plus the eight mapped ids. For example, settings_list_logout
        // lands in slot 6, which the next constructor passes on as the LinearLayout argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SettingsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has a
        // field to react to.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Registers this binding on the root view so the data-binding library can find it from
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Clearing the flag is all the work done here, so hasPendingBindings reports false
                // until the next invalidateAll.
                mDirtyFlags = 0;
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
