/*
 * Exposes the seven views of the edit_text_state layout as final fields: an input field, a
 * StateConstraintLayout container and five text views. The static inflate methods pass
 * LayoutIds.edit_text_state to ViewDataBinding.inflateInternal, which builds the view tree and
 * returns the concrete binding. The constructor only stores the views it is given.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res.primary.LayoutIds;

public abstract class EditTextStateBinding extends ViewDataBinding {

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final StateConstraintLayout rootLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  /**
   * The views arrive in a fixed order, and the subclass constructor must pass them in that order.
   * Each one is stored once, and the fields never change afterwards.
   */
  public EditTextStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputEdit, StateConstraintLayout rootLayout, TextView titleText, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @NonNull
  public static EditTextStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default component registered with DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTextStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent. When it is false, parent only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<EditTextStateBinding>inflateInternal(inflater, LayoutIds.edit_text_state, parent, attachToParent, component);
  }
}
