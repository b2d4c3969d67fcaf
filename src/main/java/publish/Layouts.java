package publish;

import com.melnetia.jalralio.R;

/** Layouts of the moment publish screens' bindings (app.binding), under the names the bindings use. */
public final class Layouts {
    public static final int postQaGuide = R.layout.moment_publish_post;
    public static final int info = R.layout.moment_publish_qa_guide;
    public static final int listScreen = R.layout.moment_register_publish;
    public static final int imageState = R.layout.moment_register_publish_image;
    public static final int frameLayout = R.layout.moment_publish_camera;
    public static final int publishMedia = R.layout.moment_publish_camera_capture;
    public static final int mediaPreview = R.layout.moment_publish_camera_preview;

    private Layouts() {
    }
}
