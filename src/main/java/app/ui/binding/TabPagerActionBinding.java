/*
 * Ties the tabbed tag picker sheet's layout to typed fields. inflate builds the tab_pager_action
 * tree, and bind collects six children by id: the close icon, two texts, a UiKitTabLayout, a
 * ViewPager and the action text. Callers pair the tabs with the pager and handle icon and action
 * taps through the returned fields. bind either finds every child and returns a complete binding
 * or throws, so no field is ever null.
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
import androidx.viewpager.widget.ViewPager;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitTabLayout;

/**
 * Binding for the tabbed tag picker sheet: close icon, title, description, tabs with their pager and the confirm button.
 */
public final class TabPagerActionBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView actionButton;

  private TabPagerActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView countText, @NonNull TextView titleText, @NonNull UiKitTabLayout tabLayout, @NonNull ViewPager pager, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.countText = countText;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root in XML are dropped; use the
    // three-argument form when the sheet sits in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_pager_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and when one fails, id still holds that view's id. For example,
    // id is R.id.pager when icon, texts and tabs were found but no pager was.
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
      id = R.id.tab_layout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.pager;
      // This is androidx.viewpager's ViewPager, so it takes a PagerAdapter rather than a
      // RecyclerView adapter.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // Reached only once all six lookups succeed; the cast needs the root to be a LinearLayout.
      return new TabPagerActionBinding((LinearLayout) rootView, icon, countText, titleText, tabLayout, pager, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
