/*
 * Concrete binding for the card layout. A static table gives each view id a slot, the constructor
 * has the data-binding library collect the views into those slots, and it hands them to the base
 * class by slot. There are no variables or expressions, so the only state is a dirty flag:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import publish.Ids;

public class CardImageBindingImpl extends CardImageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the layout root, so the five ids take slots 1 to 5 and mapBindings is asked for
     * an array of 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.relativeContainer, 1);
        sViewsWithIds.put(Ids.cardView, 2);
        sViewsWithIds.put(Ids.cardImageRight, 3);
        sViewsWithIds.put(Ids.imageExtra, 4);
        sViewsWithIds.put(Ids.cardImageLeft, 5);
    }

    // views
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public CardImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public CardImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] _vars) {
        // Arguments are picked by slot, not by table order. For example, cardView comes from slot
        // 2 because Ids.cardView maps to 2, and imageLeft comes from slot 5 through
        // Ids.cardImageLeft.
        super(bindingComponent, root, 0
            , (CardView) _vars[2]
            , (ImageView) _vars[5]
            , (ImageView) _vars[3]
            , (RelativeLayout) _vars[1]
            , (ImageView) _vars[4]
            );
        this.mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) _vars[0];
        // Clears the tag the layout gave its root for the library; setRootTag then records this
        // binding on root.
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed field exists and a change never requests a rebind.
        return false;
    }
}
