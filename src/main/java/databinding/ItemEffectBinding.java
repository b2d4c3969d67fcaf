/*
 * Wraps one inflated live_online_member_item row as typed view references: a LinearLayout root
 * holding an avatar ImageView, a nickname TextView, a UikitSexAgeView, a medal RecyclerView and
 * three Buttons. The only way to build one is inflate, which inflates the layout, may add it to
 * parent, then fills each field with findViewById on the new root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

/**
 * View binding of res/layout/live_online_member_item.xml: one row of the room's online list.
 */
public final class ItemEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView avatarView;
  @NonNull
  public final TextView nicknameText;
  @NonNull
  public final UikitSexAgeView genderAgeView;
  @NonNull
  public final RecyclerView medalList;
  @NonNull
  public final Button primaryButton;
  @NonNull
  public final Button secondaryButton;
  @NonNull
  public final Button conversationButton;

  private ItemEffectBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView, @NonNull TextView nicknameText, @NonNull UikitSexAgeView genderAgeView, @NonNull RecyclerView medalList, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull Button conversationButton) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nicknameText = nicknameText;
    this.genderAgeView = genderAgeView;
    this.medalList = medalList;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.conversationButton = conversationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false stops the inflater from attaching and makes it return the
    // row itself, while still giving the row layout params from parent; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.live_online_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The arguments follow the constructor's parameter order, so a view added here must take the
    // same position in that list. The (LinearLayout) cast fails with ClassCastException if the
    // layout's root changes type.
    return new ItemEffectBinding((LinearLayout) root, root.findViewById(R.id.avatarView),
        root.findViewById(R.id.nicknameText), root.findViewById(R.id.genderAgeView),
        root.findViewById(R.id.medalList), root.findViewById(R.id.primaryButton),
        root.findViewById(R.id.secondaryButton), root.findViewById(R.id.conversationButton));
  }
}
