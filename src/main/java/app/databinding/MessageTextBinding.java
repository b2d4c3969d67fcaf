/*
 * Holds the text message layout's barrier, content layout, status text and included common-time
 * binding as final fields set once in the constructor. It offers factories that inflate the
 * messageText layout. inflate() uses DataBindingUtil's default component and delegates to
 * inflateWithComponent(), which passes the layout id to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class MessageTextBinding extends ViewDataBinding {

  public final Barrier barrier;

  public final LinearLayout contentLayout;

  /**
   * An included data binding that MessageTextBindingImpl registers as a child and invalidates with
   * the parent.
   */
  public final BaseTextBinding commonTimeBinding;

  /**
   * Filled by MessageTextBindingImpl from the view mapped under the contentText id.
   */
  public final StateTextView statusText;

  public MessageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, LinearLayout contentLayout,
      BaseTextBinding commonTimeBinding, StateTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.commonTimeBinding = commonTimeBinding;
    this.statusText = statusText;
  }

  @Deprecated
  public static MessageTextBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.messageText, root, attachToRoot, component);
  }

  /**
   * root gives layout parameters and, when attachToRoot is true, becomes the parent, as with
   * LayoutInflater.
   */
  public static MessageTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
