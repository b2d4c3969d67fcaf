/*
 * Binds the texture preview layout to its views: mapBindings fills five slots, the root
 * ConstraintLayout in slot 0 and the four id-mapped views in slots 1 to 4, and the constructor
 * hands those four to the base class. Pending state is a single flag set to 1 by invalidateAll,
 * tested by hasPendingBindings and reset to 0 by executeBindings, each under this object's lock.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class ConstraintTextureBinding extends TextureViewBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// These slot numbers are the indexes the three-argument constructor reads; the 5 given to
		// mapBindings is these four slots plus the root in slot 0.
		sViewsWithIds.put(ViewIds.textureView, 1);
		sViewsWithIds.put(ViewIds.textureTitleText, 2);
		sViewsWithIds.put(ViewIds.textureStateText, 3);
		sViewsWithIds.put(ViewIds.textureImageView, 4);
	}
	@NonNull
	public final ConstraintLayout rootLayout;

	/**
	 * Starts at -1 so every bit reads as dirty until invalidateAll sets it to 1.
	 */
	public long mDirtyFlags = -1L;

	public ConstraintTextureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	public ConstraintTextureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base constructor takes image, title, state text and texture in that order, so the
		// slots go in as 4, 2, 3, 1 rather than ascending.
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[4]
			, (android.widget.TextView) bindings[2]
			, (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[3]
			, (android.view.TextureView) bindings[1]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// The root layout's tag is cleared; setRootTag then stores this binding on root.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		// Called after the lock is released, so the rebind request never runs while this monitor
		// is held.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Read under the same lock that invalidateAll and executeBindings write under.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Clearing the flag is all execution does; hasPendingBindings then returns false.
			mDirtyFlags = 0;
		}
	}

}
