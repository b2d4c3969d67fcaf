/*
 * Binds one row of a PK result list under a LinearLayout root: place number and rank icon, avatar,
 * nickname, title, a nested medal list and a score. inflate builds the row and passes its root to
 * bind. bind finds the seven views in declaration order and returns a binding only when all exist;
 * otherwise it throws naming the first id not found.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.pk_rank_item: one member of a PK's result (RankAdapter), its place, avatar, name, title, medals and score.
 */
public final class RankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires both the place text and the rank icon, so neither can be removed from the layout
   * without changing bind.
   */
  @NonNull
  public final TextView rankNumberText;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView titleText;

  /**
   * A nested RecyclerView. This binding only finds it, so whoever fills the row must give it an
   * adapter and a layout manager before it shows items.
   */
  @NonNull
  public final RecyclerView medalList;

  @NonNull
  public final TextView scoreText;

  private RankItemBinding(@NonNull LinearLayout rootView, @NonNull TextView rankNumberText, @NonNull ImageView rankIcon, @NonNull ImageView avatarImage, @NonNull TextView nicknameText, @NonNull TextView titleText, @NonNull RecyclerView medalList, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.rankNumberText = rankNumberText;
    this.rankIcon = rankIcon;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.titleText = titleText;
    this.medalList = medalList;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. Attaching happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pk_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from rank_number_text to score_text. For example, a layout lacking both
    // nickname_text and score_text fails on nickname_text, because every lookup after the first
    // null is skipped.
    missingId: {
      id = R.id.rank_number_text;
      TextView rankNumberText = ViewBindings.findChildViewById(rootView, id);
      if (rankNumberText == null) {
        break missingId;
      }

      id = R.id.rank_icon;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.medal_list;
      RecyclerView medalList = ViewBindings.findChildViewById(rootView, id);
      if (medalList == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // Casting to LinearLayout happens only after all seven views are found; a root of another
      // type throws ClassCastException here.
      return new RankItemBinding((LinearLayout) rootView, rankNumberText, rankIcon, avatarImage, nicknameText, titleText, medalList, scoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
