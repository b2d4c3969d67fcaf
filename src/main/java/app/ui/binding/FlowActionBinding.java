/*
 * Ties the tag picker sheet's layout to typed fields. inflate creates the flow_action view tree
 * and passes its root to bind, which looks up five children in a fixed order and only then builds
 * the binding. Callers fill the title and count texts, add tags to the BaseFlowLayout, and listen
 * on the icon and the confirm text. If any child is absent, bind throws and no binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.BaseFlowLayout;

/**
 * Binding for the tag picker sheet: close icon, title, description, the tag flow and the confirm button.
 */
public final class FlowActionBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BaseFlowLayout flowLayout;

  @NonNull
  public final TextView textOk;

  private FlowActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView countText, @NonNull TextView titleText, @NonNull BaseFlowLayout flowLayout, @NonNull TextView textOk) {
    this.rootView = rootView;
    this.icon = icon;
    this.countText = countText;
    this.titleText = titleText;
    this.flowLayout = flowLayout;
    this.textOk = textOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind must receive.
    // Attaching happens afterwards, and only when asked.
    View root = inflater.inflate(R.layout.flow_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowActionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the lookup that failed. The
    // order of the lookups decides which missing view is reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.flow_layout;
      BaseFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }
      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }
      // The cast needs flow_action's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FlowActionBinding((LinearLayout) rootView, icon, countText, titleText, flowLayout, textOk);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
