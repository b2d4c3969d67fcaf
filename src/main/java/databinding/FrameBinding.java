/*
 * Turns an inflated layout into a typed holder of its root ConstraintLayout and seven child views,
 * so callers reach each view through a field instead of repeated id lookups. Both inflate
 * overloads end in bind, which looks the views up in a fixed order. An instance is built only when
 * every view is found, and the first absent id becomes the message of a NullPointerException. The
 * constructor is private, so inflate and bind are the only ways to get an instance, and the fields
 * are set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.effect.view.view.EffectPlayerView;

/**
 * View binding of res/layout/live_calte_dex_play.xml: the views the live screens look up by id.
 */
public final class FrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final EffectPlayerView effectPlayerView;

  @NonNull
  public final View execute;

  @NonNull
  public final ImageView headIconView;

  @NonNull
  public final ImageView tailIconView;

  @NonNull
  public final ImageView targetHeadIconView;

  @NonNull
  public final TextView titleView;

  private FrameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentView, @NonNull EffectPlayerView effectPlayerView, @NonNull View execute, @NonNull ImageView headIconView, @NonNull ImageView tailIconView, @NonNull ImageView targetHeadIconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.effectPlayerView = effectPlayerView;
    this.execute = execute;
    this.headIconView = headIconView;
    this.tailIconView = tailIconView;
    this.targetHeadIconView = targetHeadIconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but false stops
    // it from attaching; the view is added below only when asked, and bind works on the root
    // either way.
    View root = inflater.inflate(R.layout.live_calte_dex_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched; if
    // only effect_player_view is absent, content_view is found, id becomes
    // R.id.effect_player_view, and the message names that id in the package:type/entry form
    // getResourceName returns.
    missingId: {
      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.effect_player_view;
      EffectPlayerView effectPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerView == null) {
        break missingId;
      }

      id = R.id.execute;
      View execute = ViewBindings.findChildViewById(rootView, id);
      if (execute == null) {
        break missingId;
      }

      id = R.id.head_icon_view;
      ImageView headIconView = ViewBindings.findChildViewById(rootView, id);
      if (headIconView == null) {
        break missingId;
      }

      id = R.id.tail_icon_view;
      ImageView tailIconView = ViewBindings.findChildViewById(rootView, id);
      if (tailIconView == null) {
        break missingId;
      }

      id = R.id.target_head_icon_view;
      ImageView targetHeadIconView = ViewBindings.findChildViewById(rootView, id);
      if (targetHeadIconView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new FrameBinding((ConstraintLayout) rootView, contentView, effectPlayerView, execute, headIconView, tailIconView, targetHeadIconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
