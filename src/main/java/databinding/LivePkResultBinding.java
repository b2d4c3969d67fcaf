/*
 * Holds the views of the PK result layout: a close image, a countdown text and a RecyclerView for
 * the result rows. The inflate overloads create the tree and pass it to bind, which resolves the
 * three ids in order and builds the binding only when all are present, so no field is ever null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/live_pk_result.xml: the views the live screens look up by id.
 */
public final class LivePkResultBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countdownTv;

  /**
   * The binding only hands the list out; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView resultList;

  private LivePkResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv, @NonNull TextView countdownTv, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.countdownTv = countdownTv;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.live_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkResultBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id naming it; for example, if result_list alone
    // is absent, close_iv and countdown_tv resolve first and the message names result_list.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // The root cast runs only after the three lookups pass, so a root of another class throws
      // ClassCastException here.
      return new LivePkResultBinding((ConstraintLayout) rootView, closeIv, countdownTv, resultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
