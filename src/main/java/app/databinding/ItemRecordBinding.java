/*
 * View binding for the item_record layout: a FrameLayout root with five required children, namely
 * an avatar image, name text, badge image, time text and content text. bind looks the children up
 * by ID in a fixed order and builds the holder only when all of them are present. Otherwise it
 * throws NullPointerException with the resource name of the first missing ID. inflate never
 * attaches during inflation; it adds the root to the parent itself when asked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  public ItemRecordBinding(@NonNull FrameLayout root, @NonNull ImageView avatar,
      @NonNull TextView nameText, @NonNull ImageView badge, @NonNull TextView timeText,
      @NonNull TextView contentText) {
    this.root = root;
    this.avatar = avatar;
    this.nameText = nameText;
    this.badge = badge;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id set to that view's ID. For example, if avatar is found
    // but name_text is absent, id equals ViewIds.name_text and the message names that resource.
    missingId: {
      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a FrameLayout or the cast
      // fails.
      return new ItemRecordBinding((FrameLayout) rootView, avatar, nameText, badge, timeText,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
