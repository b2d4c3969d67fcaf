/*
 * Holds typed references to the views of the grid_page layout (nine image views, eight labels, a
 * scroll view, a recycler, a state layout and one constraint layout) and inflates that layout
 * through the data binding runtime. The constructor only stores what the concrete binding passes
 * in, and inflate returns a binding whose root has no parent.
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

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res.primary.LayoutIds;

public abstract class GridPageBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewEight;

  @NonNull
  public final ImageView imageViewFive;

  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final ImageView imageViewNine;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewSeven;

  @NonNull
  public final ImageView imageViewSix;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final TextView labelEight;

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
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StateConstraintLayout stateLayout;

  /**
   * Arguments are positional: the nine ImageViews first, then stateLayout, scrollView, layoutOne
   * and recyclerView, then the eight TextViews. Neighbours of the same type can be swapped without
   * a compile error, so GridPageBinding's cast order must match this list exactly.
   */
  public GridPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewOne, ImageView imageViewTwo, ImageView imageViewThree,
      ImageView imageViewFour, ImageView imageViewFive, ImageView imageViewSix,
      ImageView imageViewSeven, ImageView imageViewEight, ImageView imageViewNine,
      StateConstraintLayout stateLayout, NestedScrollView scrollView, ConstraintLayout layoutOne,
      RecyclerView recyclerView, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven,
      TextView labelEight) {
    // The local field count sizes the base class's tracking of observable fields; GridPageBinding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.imageViewThree = imageViewThree;
    this.imageViewFour = imageViewFour;
    this.imageViewFive = imageViewFive;
    this.imageViewSix = imageViewSix;
    this.imageViewSeven = imageViewSeven;
    this.imageViewEight = imageViewEight;
    this.imageViewNine = imageViewNine;
    this.stateLayout = stateLayout;
    this.scrollView = scrollView;
    this.layoutOne = layoutOne;
    this.recyclerView = recyclerView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
  }

  @NonNull
  public static GridPageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridPageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates grid_page with no parent and without attaching, so the caller must add the root
    // itself; the cast throws ClassCastException if the runtime's binding for that layout is not a
    // GridPageBaseBinding.
    return (GridPageBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.grid_page, null, false, component);
  }
}
