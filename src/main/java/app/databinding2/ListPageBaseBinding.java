/*
 * Holds typed references to the views of the list_page layout (four image views, three constraint
 * layouts, two recyclers, a scroll view and seven labels) and inflates that layout through the
 * data binding runtime. The constructor only stores what the concrete binding hands in, and
 * inflate leaves the root without a parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.LayoutIds;

public abstract class ListPageBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Positional order: four ImageViews, layoutOne, layoutTwo, scrollView, layoutThree, two
   * RecyclerViews, then seven TextViews. Swapping neighbours of the same type still compiles, so
   * ListPageBinding's cast order must follow this list.
   */
  public ListPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewOne, ImageView imageViewTwo, ImageView imageViewThree,
      ImageView imageViewFour, ConstraintLayout layoutOne, ConstraintLayout layoutTwo,
      NestedScrollView scrollView, ConstraintLayout layoutThree, RecyclerView recyclerOne,
      RecyclerView recyclerTwo, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven) {
    // ListPageBinding passes 0 local fields, which matches its onFieldChange never reacting to a
    // change.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.imageViewThree = imageViewThree;
    this.imageViewFour = imageViewFour;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.scrollView = scrollView;
    this.layoutThree = layoutThree;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
  }

  @NonNull
  public static ListPageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListPageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the caller adds the root to a hierarchy; the cast
    // throws ClassCastException if the runtime's binding for list_page is not a
    // ListPageBaseBinding.
    return (ListPageBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.list_page, null, false, component);
  }
}
