/*
 * Provides the concrete binding for the repeat-click layout. A static table maps 14 view ids to
 * slots 1 to 14, and mapBindings fills a 15-slot array from the inflated tree. The second
 * constructor casts slots 1 to 14 into the parent's fields, and it keeps slot 0, the root
 * RelativeLayout, in its own field. With nothing to bind or observe, the dirty flag only records
 * that a rebind is pending, and executeBindings clears it.
 */
package app.gift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.design.WidgetIds;

public class RepeatClickBindingImpl extends RepeatClickBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view resource ids and values are slot indices; each index from 1 to 14 appears
     * exactly once, and slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetIds.repeatBottomLayout, 1);
        sViewsWithIds.put(WidgetIds.repeatBodyLayout, 2);
        sViewsWithIds.put(WidgetIds.repeatGiftImage, 3);
        sViewsWithIds.put(WidgetIds.repeatBackImage, 4);
        sViewsWithIds.put(WidgetIds.repeatMoreImage, 5);
        sViewsWithIds.put(WidgetIds.repeatStateText, 6);
        sViewsWithIds.put(WidgetIds.repeatShareImage, 7);
        sViewsWithIds.put(WidgetIds.repeatCountText, 8);
        sViewsWithIds.put(WidgetIds.repeatFooterLayout, 9);
        sViewsWithIds.put(WidgetIds.repeatPriceText, 10);
        sViewsWithIds.put(WidgetIds.repeatCloseImage, 11);
        sViewsWithIds.put(WidgetIds.repeatActionLayout, 12);
        sViewsWithIds.put(WidgetIds.repeatTitleText, 13);
        sViewsWithIds.put(WidgetIds.repeatClickView, 14);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public RepeatClickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 here is the array size and must be one more than the largest index in
        // sViewsWithIds (14).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public RepeatClickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view class and the parent's parameter order; for example,
        // slot 14 must be a RepeatClickView, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.obrovan.gift_panel.giftpanel.ui.view.RepeatClickView) bindings[14]
            , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // The parent declares no field for the root, so this subclass reads slot 0 itself, after
        // super returns.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's tag once mapBindings has placed it in slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it; invalidateAll then runs after every field is set.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is the whole dirty state here, so assignment replaces any earlier
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read takes the same monitor that the writers use, so it sees the latest flag
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated; the pending state is simply dropped.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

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
