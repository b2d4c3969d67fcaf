/*
 * Binds the sex_age layout: a ConstraintLayout root holding an avatar, a StateTextView title, an
 * age text and a UikitSexAgeView. mapBindings fills a five-slot array from the id-to-slot table,
 * and the array constructor casts each slot into the AbsSexAgeBinding fields. The other methods
 * manage only a single rebind flag, since the layout binds no values.
 */
package app.databinding.sexage;

import moment.like.SexAgeViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public class SexAgeBinding extends AbsSexAgeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // avatar_view goes to slot 1, title_text to 2, age_text to 3 and sex_age_view to 4; slot 0
        // is the root.
        sViewsWithIds.put(SexAgeViewIds.avatar_view, 1);
        sViewsWithIds.put(SexAgeViewIds.title_text, 2);
        sViewsWithIds.put(SexAgeViewIds.age_text, 3);
        sViewsWithIds.put(SexAgeViewIds.sex_age_view, 4);
    }
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public SexAgeBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Five slots: the root in slot 0 plus the four mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    public SexAgeBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The title comes first in the base constructor, so slot 2 is read before the avatar in
        // slot 1; each cast must match the view type mapped to that slot.
        super(_bindingComponent, _root, 0
            , (StateTextView) _bindings[2]
            , (ImageView) _bindings[1]
            , (UikitSexAgeView) _bindings[4]
            , (TextView) _bindings[3]);
        this.rootLayout = (ConstraintLayout) _bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on _root so
        // DataBindingUtil.getBinding can find it from the view.
        this.rootLayout.setTag(null);
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one rebind bit; hasPendingBindings stays true until executeBindings
                // zeroes it.
                mDirtyFlags = 0x1L;
        }
        this.requestRebind();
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
            // Nothing is written to views; clearing the flag is the whole execution.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Watches no observable fields, so a field change never asks for a rebind.
        return false;
    }
}
