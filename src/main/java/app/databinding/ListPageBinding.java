/*
 * Holds typed references to the list page views, among them the RecyclerView, the state container
 * and two image views. It inflates LayoutIds.listPage through ViewDataBinding.inflateInternal and
 * casts the result to this type. ListPageBindingImpl fills all five fields through the constructor
 * and declares rootLayout itself. This class holds no binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.UiKitSVGAImageView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

/**
 * app/databinding/ListPageBinding
 */
@SuppressWarnings("unchecked")
public abstract class ListPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final StateConstraintLayout stateView;

  @NonNull
  public final UiKitSVGAImageView svgImage;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order differs from the field order, so the subclass passes the slots as
   * stateView, emptyImage, svgImage, titleText, messageList.
   */
  public ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateConstraintLayout stateView, ImageView emptyImage, UiKitSVGAImageView svgImage,
      TextView titleText, RecyclerView messageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateView = stateView;
    this.emptyImage = emptyImage;
    this.svgImage = svgImage;
    this.titleText = titleText;
    this.messageList = messageList;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // ClassCastException follows if the layout's binding is not a ListPageBinding.
    return (ListPageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.listPage, parent, attachToParent, bindingComponent);
  }
}
