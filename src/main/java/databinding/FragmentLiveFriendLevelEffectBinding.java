/*
 * Inflates or wraps the friend level effect layout and exposes its frame root and effect player
 * view. bind finds the player by the id epv_play, which the field spells epvPlay, and throws with
 * that resource's name if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.effect.view.view.EffectPlayerView;

/**
 * View binding of res/layout/fragment_live_friend_level_effect.xml: the views the live screens look up by id.
 */
public final class FragmentLiveFriendLevelEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EffectPlayerView epvPlay;

  private FragmentLiveFriendLevelEffectBinding(@NonNull FrameLayout rootView, @NonNull EffectPlayerView epvPlay) {
    this.rootView = rootView;
    this.epvPlay = epvPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveFriendLevelEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveFriendLevelEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the frame itself, so bind receives the root it
    // casts. Attaching is manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_friend_level_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveFriendLevelEffectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives failures one shared exit: a failed lookup breaks out with id still
    // set, and the code after the block builds the message.
    missingId: {
      id = R.id.epv_play;
      EffectPlayerView epvPlay = ViewBindings.findChildViewById(rootView, id);
      if (epvPlay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentLiveFriendLevelEffectBinding((FrameLayout) rootView, epvPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
