/*
 * Resolves the swipe deck's six views and hands them out as typed fields. inflate always ends in
 * bind. bind nests one if per view, so each lookup runs only after the previous one succeeded. Any
 * failure falls through the nest to a single throw, and the id variable, updated before each
 * lookup, names the missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/swipe_cards_deck.xml: the deck of SwipeCardsView (the card stack, the like/dislike buttons
 * with their drag tags, and the flirt gift icon).
 */
public final class SwipeCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardGroupFl;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final ImageView dislikeBtn;

  @NonNull
  public final ImageView likeTag;

  @NonNull
  public final ImageView dislikeTag;

  @NonNull
  public final ImageView cardLigarIv;

  /**
   * Private, and called only from bind once all six views have been found, so each field is
   * non-null.
   */
  private SwipeCardsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cardGroupFl,
      @NonNull ImageView likeBtn, @NonNull ImageView dislikeBtn, @NonNull ImageView likeTag,
      @NonNull ImageView dislikeTag, @NonNull ImageView cardLigarIv) {
    this.rootView = rootView;
    this.cardGroupFl = cardGroupFl;
    this.likeBtn = likeBtn;
    this.dislikeBtn = dislikeBtn;
    this.likeTag = likeTag;
    this.dislikeTag = dislikeTag;
    this.cardLigarIv = cardLigarIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists; pass null and false for a detached deck. With
   * attachToParent true, parent must be non-null for addView.
   */
  @NonNull
  public static SwipeCardsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_cards_deck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardsBinding bind(@NonNull View rootView) {
    // Example: if swipe_deck_like is absent, id was just set to it, every inner if is skipped, and
    // the exception names that ID. dislikeBtn and the later views are never searched.
    int id = R.id.swipe_deck_cards;
    FrameLayout cardGroupFl = ViewBindings.findChildViewById(rootView, id);
    if (cardGroupFl != null) {
      id = R.id.swipe_deck_like;
      ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn != null) {
        id = R.id.swipe_deck_dislike;
        ImageView dislikeBtn = ViewBindings.findChildViewById(rootView, id);
        if (dislikeBtn != null) {
          id = R.id.swipe_deck_like_tag;
          ImageView likeTag = ViewBindings.findChildViewById(rootView, id);
          if (likeTag != null) {
            id = R.id.swipe_deck_dislike_tag;
            ImageView dislikeTag = ViewBindings.findChildViewById(rootView, id);
            if (dislikeTag != null) {
              id = R.id.swipe_deck_ligar;
              ImageView cardLigarIv = ViewBindings.findChildViewById(rootView, id);
              if (cardLigarIv != null) {
                // Reached only when all six lookups returned views. The root must be a
                // ConstraintLayout for the cast.
                return new SwipeCardsBinding((ConstraintLayout) rootView, cardGroupFl, likeBtn, dislikeBtn, likeTag,
                    dislikeTag, cardLigarIv);
              }
            }
          }
        }
      }
    }
    // Shared exit for every failed lookup; getResourceName turns id back into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
