/*
 * Holds typed references to the views of an inflated live_sign layout: three text views, a close
 * image, a reward RecyclerView, a bottom-button view, and seven nested SignBoxItemBinding objects
 * for the included day boxes. inflate builds the tree and hands its root to bind. bind resolves
 * each id in field order and either returns a complete binding or throws, naming the first id it
 * could not find. The nested bindings are made during bind, so each day box is wrapped in the same
 * pass as the outer views.
 */
package livebinding;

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
import signbinding.SignBoxItemBinding;

/**
 * View binding of res/layout/live_sign.xml: the views the live screens look up by id.
 */
public final class LiveSignBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView daysText;

  /**
   * Typed only as View, so callers get no widget-specific methods from it without their own cast.
   */
  @NonNull
  public final View layoutBottomBtn;

  /**
   * Each day field wraps an included layout; the box's own views are reached through the nested
   * binding's fields, and its root through layoutDay1.getRoot().
   */
  @NonNull
  public final SignBoxItemBinding layoutDay1;

  @NonNull
  public final SignBoxItemBinding layoutDay2;

  @NonNull
  public final SignBoxItemBinding layoutDay3;

  @NonNull
  public final SignBoxItemBinding layoutDay4;

  @NonNull
  public final SignBoxItemBinding layoutDay5;

  @NonNull
  public final SignBoxItemBinding layoutDay6;

  @NonNull
  public final SignBoxItemBinding layoutDay7;

  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final TextView tvBottomBtn;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LiveSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView countdownText, @NonNull TextView daysText, @NonNull View layoutBottomBtn, @NonNull SignBoxItemBinding layoutDay1, @NonNull SignBoxItemBinding layoutDay2, @NonNull SignBoxItemBinding layoutDay3, @NonNull SignBoxItemBinding layoutDay4, @NonNull SignBoxItemBinding layoutDay5, @NonNull SignBoxItemBinding layoutDay6, @NonNull SignBoxItemBinding layoutDay7, @NonNull RecyclerView rewardList, @NonNull TextView tvBottomBtn) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countdownText = countdownText;
    this.daysText = daysText;
    this.layoutBottomBtn = layoutBottomBtn;
    this.layoutDay1 = layoutDay1;
    this.layoutDay2 = layoutDay2;
    this.layoutDay3 = layoutDay3;
    this.layoutDay4 = layoutDay4;
    this.layoutDay5 = layoutDay5;
    this.layoutDay6 = layoutDay6;
    this.layoutDay7 = layoutDay7;
    this.rewardList = rewardList;
    this.tvBottomBtn = tvBottomBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout's own root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.live_sign, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since the root is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSignBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump to the error path with id still set to the view it was
    // looking for; lookups after the first miss are skipped.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.days_text;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.layout_bottom_btn;
      View layoutBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBtn == null) {
        break missingId;
      }

      id = R.id.layout_day1;
      // For an included layout the lookup uses the include's id, which lands on the included root;
      // if it is absent, no nested binding is built.
      View layoutDay1View = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay1View == null) {
        break missingId;
      }
      // The day-1 box is wrapped right after its root is found, before any later id is checked.
      SignBoxItemBinding layoutDay1 = SignBoxItemBinding.bind(layoutDay1View);

      id = R.id.layout_day2;
      View layoutDay2View = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay2View == null) {
        break missingId;
      }
      SignBoxItemBinding layoutDay2 = SignBoxItemBinding.bind(layoutDay2View);

      id = R.id.layout_day3;
      View layoutDay3View = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay3View == null) {
        break missingId;
      }
      SignBoxItemBinding layoutDay3 = SignBoxItemBinding.bind(layoutDay3View);

      id = R.id.layout_day4;
      View layoutDay4View = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay4View == null) {
        break missingId;
      }
      SignBoxItemBinding layoutDay4 = SignBoxItemBinding.bind(layoutDay4View);

      id = R.id.layout_day5;
      View layoutDay5View = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay5View == null) {
        break missingId;
      }
      SignBoxItemBinding layoutDay5 = SignBoxItemBinding.bind(layoutDay5View);

      id = R.id.layout_day6;
      View layoutDay6View = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay6View == null) {
        break missingId;
      }
      SignBoxItemBinding layoutDay6 = SignBoxItemBinding.bind(layoutDay6View);

      id = R.id.layout_day7;
      View layoutDay7View = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay7View == null) {
        break missingId;
      }
      // After this step all seven day boxes are bound; only the reward list and the bottom text
      // remain.
      SignBoxItemBinding layoutDay7 = SignBoxItemBinding.bind(layoutDay7View);

      id = R.id.reward_list;
      RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn;
      TextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups succeeded.
      return new LiveSignBinding((ConstraintLayout) rootView, closeButton, countdownText, daysText, layoutBottomBtn, layoutDay1, layoutDay2, layoutDay3, layoutDay4, layoutDay5, layoutDay6, layoutDay7, rewardList, tvBottomBtn);
    }
    // getResourceName turns the int id into its resource name, so the exception names the missing
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
