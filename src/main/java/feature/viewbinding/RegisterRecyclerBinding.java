package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalralio.feature.register.view.RegisterProgressView;
import databinding.LoginNextButtonBinding;
import app.res.primary.LayoutIds;

/**
 * Data-binding base for registerRecycler. A subclass builds the view fields from a mapped bindings
 * array.
 */
public abstract class RegisterRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final LoginNextButtonBinding layoutNext;

  @NonNull
  public final RegisterProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  public RegisterRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginNextButtonBinding layoutNext, RegisterProgressView progressView, RecyclerView recyclerView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNext = layoutNext;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static RegisterRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. The overload below takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes here, inflateInternal receives attachToRoot directly instead
    // of inflating unattached and adding the view by hand.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.registerRecycler, root, attachToRoot,
        component);
  }
}
