/*
 * Abstract base binding for the user_profile layout, holding sixteen final references. These are a
 * barrier, two BaseFlowLayout containers, three image views, three RecyclerViews, name and age
 * texts, a UikitSexAgeView, three layout containers and an included ItemTextStateBinding. All of
 * them are set once in the constructor, which passes the component, root and local field count to
 * ViewDataBinding. The static inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and the shorter one uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.BaseFlowLayout;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public abstract class UserProfileBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BaseFlowLayout tagsFlow;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final BaseFlowLayout labelsFlow;

  /**
   * Unlike the other fields, this holds an included binding object rather than a view.
   */
  @NonNull
  public final ItemTextStateBinding header;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final RecyclerView listThree;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final UikitSexAgeView sexAgeView;

  /**
   * Parameters match the fields one to one and in declaration order; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  public UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, BaseFlowLayout tagsFlow, ImageView imageOne, ImageView imageTwo,
      ImageView imageThree, BaseFlowLayout labelsFlow, ItemTextStateBinding header,
      LinearLayout infoLayout, ConstraintLayout llRoot, StateConstraintLayout stateLayout,
      RecyclerView listOne, RecyclerView listTwo, RecyclerView listThree, TextView nameText,
      TextView ageText, UikitSexAgeView sexAgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.tagsFlow = tagsFlow;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.labelsFlow = labelsFlow;
    this.header = header;
    this.infoLayout = infoLayout;
    this.llRoot = llRoot;
    this.stateLayout = stateLayout;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.nameText = nameText;
    this.ageText = ageText;
    this.sexAgeView = sexAgeView;
  }

  @NonNull
  @Deprecated
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that the data binding runtime maps to user_profile, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
