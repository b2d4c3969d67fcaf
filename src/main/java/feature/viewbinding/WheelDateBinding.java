package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.contrarywind.view.WheelView;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Binding for the wheelDate layout: two wheels, two labels and a caption, all required.
 */
public final class WheelDateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * wheelView1 and wheelView2 come from firstWheel and secondWheel, and textView1 to textView3
   * from firstLabel, secondLabel and caption.
   */
  @NonNull
  public final WheelView wheelView1;

  @NonNull
  public final WheelView wheelView2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public WheelDateBinding(@NonNull ConstraintLayout rootView, @NonNull WheelView wheelView1,
      @NonNull WheelView wheelView2, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.wheelView1 = wheelView1;
    this.wheelView2 = wheelView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not applied until
   * the caller adds it to a container.
   */
  @NonNull
  public static WheelDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * This is the parent-taking form, named differently from the inflate overloads of the other
   * bindings. attachToParent requires a non-null parent.
   */
  @NonNull
  public static WheelDateBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.wheelDate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.firstWheel;
      WheelView wheelView1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView1 == null) {
        break missingId;
      }

      id = ViewIds.secondWheel;
      WheelView wheelView2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView2 == null) {
        break missingId;
      }

      id = ViewIds.firstLabel;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.secondLabel;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // caption is also one of the IDs mapped by RegisterRecyclerBindingImpl.
      id = ViewIds.caption;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new WheelDateBinding((ConstraintLayout) rootView, wheelView1, wheelView2, textView1,
          textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
