/*
 * Binds the view-pager tab layout: mapBindings fills eighteen slots, the outer ConstraintLayout in
 * slot 0 and seventeen id-mapped views in slots 1 to 17, and the constructor passes those
 * seventeen to the base class in its parameter order. The outer root is kept here as rootLayout2,
 * while the inherited rootLayout holds slot 1, a separate inner ConstraintLayout. One dirty flag
 * shared by invalidateAll, hasPendingBindings and executeBindings tracks pending work under this
 * object's lock.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.res.primary.ViewIds;

public class ConstraintViewPagerTabBinding extends ViewPagerTabBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Slot 1 is an inner ConstraintLayout, distinct from the outer root that mapBindings puts
		// in slot 0.
		sViewsWithIds.put(ViewIds.pagerRootLayout, 1);
		sViewsWithIds.put(ViewIds.pagerStateRelativeLayout, 2);
		sViewsWithIds.put(ViewIds.pagerPriceText, 3);
		sViewsWithIds.put(ViewIds.pagerMiddleLayout, 4);
		sViewsWithIds.put(ViewIds.pagerLinearLayout, 5);
		sViewsWithIds.put(ViewIds.pagerStateTitle, 6);
		sViewsWithIds.put(ViewIds.pagerTitleText, 7);
		sViewsWithIds.put(ViewIds.pagerBottomLayout, 8);
		sViewsWithIds.put(ViewIds.pagerStateSubtitle, 9);
		sViewsWithIds.put(ViewIds.pagerSubtitleText, 10);
		sViewsWithIds.put(ViewIds.pagerSeekBar, 11);
		sViewsWithIds.put(ViewIds.pagerStateConstraintLayout, 12);
		sViewsWithIds.put(ViewIds.pagerTabLayout, 13);
		sViewsWithIds.put(ViewIds.viewPager, 14);
		sViewsWithIds.put(ViewIds.pagerTopLayout, 15);
		sViewsWithIds.put(ViewIds.pagerImageView, 16);
		// The highest slot is 17, so mapBindings must be given 18 to make room for it plus slot 0.
		sViewsWithIds.put(ViewIds.pagerCountText, 17);
	}
	@NonNull
	public final ConstraintLayout rootLayout2;

	/**
	 * Starts at -1 so every bit reads as dirty until invalidateAll sets it to 1.
	 */
	public long mDirtyFlags = -1L;

	public ConstraintViewPagerTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}

	public ConstraintViewPagerTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's parameter order, not slot order: for example
		// imageView takes bindings[16], the slot registered for pagerImageView, and viewPager
		// takes bindings[14]; since several parameters share a type, a swapped index still
		// compiles and binds the wrong view.
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[16]
			, (ConstraintLayout) bindings[1]
			, (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[12]
			, (android.widget.LinearLayout) bindings[5]
			, (com.obrovan.core.uikit.view.stateview.StateRelativeLayout) bindings[2]
			, (android.widget.LinearLayout) bindings[8]
			, (android.widget.LinearLayout) bindings[4]
			, (android.widget.LinearLayout) bindings[15]
			, (AppCompatSeekBar) bindings[11]
			, (com.obrovan.core.uikit.view.UiKitTabLayout) bindings[13]
			, (android.widget.TextView) bindings[7]
			, (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[6]
			, (android.widget.TextView) bindings[10]
			, (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[9]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[17]
			, (ViewPager) bindings[14]
			);
		this.rootLayout2 = (ConstraintLayout) bindings[0];
		// The outer root's tag is cleared; setRootTag then stores this binding on root.
		this.rootLayout2.setTag(null);
		setRootTag(root);
		// Leaves the flag at 1 and requests a rebind, so the binding starts with pending work.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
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
			// Only the flag is cleared; hasPendingBindings returns false afterwards until the next
			// invalidateAll.
			mDirtyFlags = 0;
		}
	}

}
