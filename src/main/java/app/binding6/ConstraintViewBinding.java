/*
 * Holds direct references to the root ConstraintLayout and fourteen child views of the
 * constraint_view layout, so callers can reach them without their own id lookups. inflate creates
 * the layout and hands it to bind. bind looks up each child id in a fixed order and builds the
 * object only once every lookup has succeeded. The first id that finds nothing is turned into its
 * resource name and reported in a NullPointerException, so a layout missing any of these views
 * fails at bind time rather than at first use. All fields are final and set once in the
 * constructor.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import liveroom.CoreIds;
import liveroom.CoreLayouts;

public final class ConstraintViewBinding implements ViewBinding {
    /**
     * The inflated layout itself. bind gets it by casting rootView, not by an id lookup, so
     * getRoot returns the same object that was passed to bind.
     */
    public final ConstraintLayout root;
    public final FrameLayout barrageLayoutContainer;
    public final ImageView bubbleImageView;
    /**
     * Typed as plain View, so bind applies no cast and a widget of any class with the bubble_space
     * id satisfies it; the same holds for rightSpaceView.
     */
    public final View bubbleSpace;
    public final TextView contentTextView;
    public final FrameLayout messageTypeLayout;
    public final ImageView rightImageView;
    public final View rightSpaceView;
    public final TextView senderTextView;
    public final LinearLayout senderSpanLayout;
    public final TextView typeTag1TextView;
    public final LinearLayout typeTag1TextViewLayout;
    public final LinearLayout typeTag2TextViewLayout;
    /**
     * Bound to type_tag3_text_view and cast to ImageView, so that id must name an image view in
     * the layout or bind throws ClassCastException.
     */
    public final ImageView typeTag3TextView;
    public final TextView typeTag3UrlContentTextView;

    /**
     * Stores the given views as they are, without null checks; only bind guarantees that each one
     * is non-null.
     */
    public ConstraintViewBinding(ConstraintLayout root, FrameLayout barrageLayoutContainer, ImageView bubbleImageView, View bubbleSpace, TextView contentTextView, FrameLayout messageTypeLayout, ImageView rightImageView, View rightSpaceView, TextView senderTextView, LinearLayout senderSpanLayout, TextView typeTag1TextView, LinearLayout typeTag1TextViewLayout, LinearLayout typeTag2TextViewLayout, ImageView typeTag3TextView, TextView typeTag3UrlContentTextView) {
        this.root = root;
        this.barrageLayoutContainer = barrageLayoutContainer;
        this.bubbleImageView = bubbleImageView;
        this.bubbleSpace = bubbleSpace;
        this.contentTextView = contentTextView;
        this.messageTypeLayout = messageTypeLayout;
        this.rightImageView = rightImageView;
        this.rightSpaceView = rightSpaceView;
        this.senderTextView = senderTextView;
        this.senderSpanLayout = senderSpanLayout;
        this.typeTag1TextView = typeTag1TextView;
        this.typeTag1TextViewLayout = typeTag1TextViewLayout;
        this.typeTag2TextViewLayout = typeTag2TextViewLayout;
        this.typeTag3TextView = typeTag3TextView;
        this.typeTag3UrlContentTextView = typeTag3UrlContentTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Each step first writes the id it is about to search into id, then looks it up. If the lookup
     * returns null, the nesting falls through to the throw with id still holding that value. For
     * example, when barrage_layout_container and bubble_image_view exist but bubble_space does
     * not, id ends as CoreIds.bubble_space and only that name is reported, even if later views are
     * also missing.
     */
    public static ConstraintViewBinding bind(View rootView) {
        int id = CoreIds.barrage_layout_container;
        // A view found under this id but of another class makes the cast throw ClassCastException
        // rather than the missing-view error.
        FrameLayout barrageLayoutContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (barrageLayoutContainer != null) {
            id = CoreIds.bubble_image_view;
            ImageView bubbleImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleImageView != null) {
                id = CoreIds.bubble_space;
                View bubbleSpace = ViewBindings.findChildViewById(rootView, id);
                if (bubbleSpace != null) {
                    id = CoreIds.content_text_view;
                    TextView contentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (contentTextView != null) {
                        id = CoreIds.message_type_layout;
                        FrameLayout messageTypeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (messageTypeLayout != null) {
                            id = CoreIds.right_image_view;
                            ImageView rightImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (rightImageView != null) {
                                id = CoreIds.right_space_view;
                                View rightSpaceView = ViewBindings.findChildViewById(rootView, id);
                                if (rightSpaceView != null) {
                                    id = CoreIds.sender_text_view;
                                    TextView senderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (senderTextView != null) {
                                        id = CoreIds.sender_span_layout;
                                        LinearLayout senderSpanLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (senderSpanLayout != null) {
                                            id = CoreIds.type_tag1_text_view;
                                            TextView typeTag1TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (typeTag1TextView != null) {
                                                id = CoreIds.type_tag1_text_view_layout;
                                                LinearLayout typeTag1TextViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (typeTag1TextViewLayout != null) {
                                                    id = CoreIds.type_tag2_text_view_layout;
                                                    LinearLayout typeTag2TextViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (typeTag2TextViewLayout != null) {
                                                        id = CoreIds.type_tag3_text_view;
                                                        ImageView typeTag3TextView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (typeTag3TextView != null) {
                                                            id = CoreIds.type_tag3_url_content_text_view;
                                                            TextView typeTag3UrlContentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (typeTag3UrlContentTextView != null) {
                                                                // The root cast comes last, so a root that is not a
                                                                // ConstraintLayout is detected only after all
                                                                // fourteen children were found.
                                                                return new ConstraintViewBinding((ConstraintLayout) rootView, barrageLayoutContainer, bubbleImageView, bubbleSpace, contentTextView, messageTypeLayout, rightImageView, rightSpaceView, senderTextView, senderSpanLayout, typeTag1TextView, typeTag1TextViewLayout, typeTag2TextViewLayout, typeTag3TextView, typeTag3UrlContentTextView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the
        // package:type/entry form of the id kept from the failed step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false, so parent is used only to build the root's layout params,
     * then adds the view itself when asked. With attachToParent true, a null parent fails at
     * addView.
     */
    public static ConstraintViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(CoreLayouts.constraint_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a missing view is reported after the view has already
        // been attached to parent.
        return bind(view);
    }
}
