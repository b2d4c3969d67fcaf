/*
 * Declares typed fields for the search list layout, holding the search bar as a nested
 * ImageTextSimpleBinding rather than as a raw view. A subclass supplies the references, and
 * inflate and inflateWithComponent build the binding through ViewDataBinding.inflateInternal on
 * LayoutIds.searchList with no parent and no attachment.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.LayoutIds;

public abstract class SearchListBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final LinearLayout searchLayout;

  public final ConstraintLayout contentLayout;

  /**
   * May be null: the subclass passes null when no search bar view is found in the tree.
   */
  public final ImageTextSimpleBinding searchBar;

  public final RecyclerView resultList;

  public final TextView cancelText;

  public final ImageView clearIcon;

  public final EditText searchMemberEditText;

  /**
   * The searchInput parameter is stored in searchMemberEditText; every other parameter has the
   * same name as its field.
   */
  public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, LinearLayout searchLayout, ConstraintLayout contentLayout,
      ImageTextSimpleBinding searchBar, RecyclerView resultList, TextView cancelText,
      ImageView clearIcon, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.searchLayout = searchLayout;
    this.contentLayout = contentLayout;
    this.searchBar = searchBar;
    this.resultList = resultList;
    this.cancelText = cancelText;
    this.clearIcon = clearIcon;
    this.searchMemberEditText = searchInput;
  }

  @Deprecated
  public static SearchListBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.searchList, null, false, bindingComponent);
  }

  /**
   * Relies on DataBindingUtil's default component as it stands at the time of the call.
   */
  public static SearchListBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
