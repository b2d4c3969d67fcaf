/*
 * View binding for the tab title layout, exposing its LinearLayout root and the tv_text TextView.
 * inflate creates the layout unattached, adds it to the parent when asked, then hands the root to
 * bind. bind throws if tv_text is absent.
 */
package tabitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.tab_text: a tab's title (tv_text) over its underline (line), which the tab listener finds by id.
 */
public final class TabTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private TabTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the tab's root instead of the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTextBinding bind(@NonNull View rootView) {
    // Only tv_text is looked up. Other views in the layout are not bound here.
    int id = R.id.tv_text;
    TextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout. A different root type throws
    // ClassCastException.
    return new TabTextBinding((LinearLayout) rootView, tvText);
  }
}
