package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

/**
 * Binding for a footprint page tab (LayoutIds.stateText), with no variables: the indicator is
 * stateText, the title labelText (its id is the tabTitle the tab listener styles).
 */
public class StateTextBindingImpl extends StateTextBinding {

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // Maps view ids to their index in the bindings array
    static {
        VIEW_IDS.put(ViewIds.tabIndicator, 1);
        VIEW_IDS.put(ViewIds.spacer, 2);
        VIEW_IDS.put(ViewIds.tabTitle, 3);
    }

    public StateTextBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private StateTextBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (StateTextView) bindings[1], (Space) bindings[2], (TextView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }

    // Nothing is bound by expression: no state to track or rebind.
    @Override
    protected void executeBindings() {}

    @Override
    public boolean hasPendingBindings() { return false; }

    @Override
    public void invalidateAll() {}

    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
