/*
 * Binds the game-list layout: a ConstraintLayout root holding a close ImageView and the
 * RecyclerView of games. inflate delegates to bind, which resolves the two ids in order and either
 * builds the holder or throws naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/live_game_list.xml: the views the live screens look up by id.
 */
public final class GameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvGames;

  private GameListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull RecyclerView rvGames) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvGames = rvGames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root; attaching is left to the addView below so it
    // happens only on request.
    View root = inflater.inflate(R.layout.live_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListBinding bind(@NonNull View rootView) {
    int id;
    // break leaves the block with id set to the failed lookup; if btn_close is found but rv_games
    // is not, id is R.id.rv_games and the message reports that name.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_games;
      RecyclerView rvGames = ViewBindings.findChildViewById(rootView, id);
      if (rvGames == null) {
        break missingId;
      }

      // Reached only when both views exist; a root of another type fails this cast.
      return new GameListBinding((ConstraintLayout) rootView, btnClose, rvGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
