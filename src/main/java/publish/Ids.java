/*
 * Constant view ids that copy `R.id` values under the field names the publish-screen bindings use.
 * Several names don't match their resources, so the mapping has to be read line by line. The class
 * holds no state and can't be instantiated.
 */
package publish;

import com.melnetia.jalralio.R;

/** View ids of the moment publish screens' bindings (app.binding), under the names the bindings use. */
public final class Ids {
    /**
     * These are static finals read from `R.id`, so a renamed or removed id resource fails the
     * build here rather than at runtime.
     */
    public static final int editText = R.id.publish_edit_text;
    public static final int guideView = R.id.publish_guide_view;
    public static final int guideLoadingView = R.id.publish_loading;
    public static final int guideImageView = R.id.publish_back_image;
    public static final int guideTitleText = R.id.publish_back_text;
    public static final int guideSubtitleText = R.id.publish_send;
    public static final int contentLayout = R.id.publish_content;
    public static final int guideRecyclerView = R.id.publish_media;
    public static final int divider = R.id.publish_divider;
    public static final int emptyLayout = R.id.publish_footer;
    public static final int footerText = R.id.publish_footer_text;
    /**
     * Constants from here to `titleBar` come from `register_publish_` resources under unrelated
     * names: `backButton` holds `register_publish_next`, and `actionText` holds
     * `register_publish_count`.
     */
    public static final int backButton = R.id.register_publish_next;
    public static final int listStateLayout = R.id.register_publish_state;
    public static final int listRecyclerView = R.id.register_publish_images;
    public static final int listTitleText = R.id.register_publish_title;
    public static final int listSubtitleText = R.id.register_publish_tip;
    public static final int actionText = R.id.register_publish_count;
    public static final int listLoadingView = R.id.register_publish_loading;
    public static final int titleBar = R.id.register_publish_title_bar;
    /**
     * `imageStateLeft` and `imageStateRight` hold the `publish_image_add` and
     * `publish_image_delete` ids, so left means add and right means delete.
     */
    public static final int imageStateLayout = R.id.publish_image_state;
    public static final int imageStateLeft = R.id.publish_image_add;
    public static final int imageStateRight = R.id.publish_image_delete;
    public static final int avatarImage = R.id.publish_image;
    /**
     * The top and bottom containers, title, tips and both icons all map to `publish_guide_`
     * resources.
     */
    public static final int containerTop = R.id.publish_guide_top;
    public static final int containerBottom = R.id.publish_guide_bottom;
    public static final int infoTitleText = R.id.publish_guide_title;
    public static final int descriptionText = R.id.publish_guide_tips;
    public static final int iconLeft = R.id.publish_guide_icon_left;
    public static final int iconRight = R.id.publish_guide_icon_right;
    /**
     * It uses the shared `fragmentContainer` id, not a `publish_` name, so other layouts with that
     * id resolve to the same value.
     */
    public static final int frameContainer = R.id.fragmentContainer;
    /**
     * The camera ids run from here through `controlsGroup`; `imageCover` holds the close id,
     * `leftPanel` the beauty id and `rightPanel` the switch id.
     */
    public static final int textureView = R.id.publish_camera_texture;
    public static final int previewImage = R.id.publish_camera_preview;
    public static final int imageCover = R.id.publish_camera_close;
    public static final int imageShadow = R.id.publish_camera_shadow;
    public static final int barrier = R.id.publish_camera_barrier;
    public static final int leftPanel = R.id.publish_camera_beauty;
    public static final int recordButton = R.id.publish_camera_record;
    public static final int rightPanel = R.id.publish_camera_switch;
    public static final int controlsGroup = R.id.publish_camera_controls;
    /**
     * The photo retake and use ids go to `mediaLeftLayout` and `mediaRightLayout`. The video
     * retake and use ids go to `mediaLayoutFirst` and `mediaLayoutSecond`, with one group id for
     * each kind.
     */
    public static final int mediaImageView = R.id.publish_preview_image;
    public static final int mediaSurfaceView = R.id.publish_preview_video;
    public static final int mediaLeftLayout = R.id.publish_preview_photo_retake;
    public static final int mediaRightLayout = R.id.publish_preview_photo_use;
    public static final int mediaLayoutFirst = R.id.publish_preview_video_retake;
    public static final int mediaLayoutSecond = R.id.publish_preview_video_use;
    public static final int mediaGroupMain = R.id.publish_preview_photo_group;
    public static final int mediaGroupSecond = R.id.publish_preview_video_group;

    /**
     * A private constructor keeps this a holder of constants only.
     */
    private Ids() {
    }
    // CardImageBindingImpl (res/values/binding-ids.xml)
    public static final int relativeContainer = R.id.relativeContainer;
    /**
     * `relativeContainer` and `imageExtra` keep their resource names, but `cardView` maps to
     * `cardImageCardView`.
     */
    public static final int cardView = R.id.cardImageCardView;
    public static final int cardImageRight = R.id.cardImageRight;
    public static final int imageExtra = R.id.imageExtra;
    public static final int cardImageLeft = R.id.cardImageLeft;
}
