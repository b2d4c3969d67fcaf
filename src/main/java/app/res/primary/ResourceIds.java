/*
 * Gathers the view ids that the binding3 bindings look up into one holder. Each field copies the
 * R.id value whose name it shows, so callers read ResourceIds.nameId in place of R.id.name. The
 * fields are plain statics, set once when the class loads.
 */
package app.res.primary;

import com.melnetia.jalralio.R;

/** View ids the app/ui/binding3 bindings look up (their views: the layouts those bindings inflate). */
public final class ResourceIds {

    public static int ageId = R.id.age;
    public static int buttonId = R.id.button;
    public static int cancelId = R.id.cancel;
    public static int cityId = R.id.city;
    public static int confirmId = R.id.confirm;
    public static int containerId = R.id.container;
    public static int descId = R.id.desc;
    public static int dividerId = R.id.divider;
    public static int exitAccountItemId = R.id.exitAccountItem;
    public static int heightId = R.id.height;
    public static int hobbyId = R.id.hobby;
    public static int iconId = R.id.icon;
    public static int jobId = R.id.job;
    public static int labelId = R.id.label;
    public static int loadingViewId = R.id.loadingView;
    public static int messageId = R.id.message;
    public static int nameId = R.id.name;
    public static int schoolId = R.id.school;
    public static int scrollId = R.id.scroll;
    public static int signId = R.id.sign;
    /**
     * switchId is the one field whose name differs from its id: it reads R.id.switchButton.
     */
    public static int switchId = R.id.switchButton;
    public static int switchTitleId = R.id.switchTitle;
    public static int tagFlowId = R.id.tagFlow;
    public static int titleBarId = R.id.titleBar;
    public static int titleTextId = R.id.titleText;
    public static int valueId = R.id.value;
    public static int weightId = R.id.weight;

    /**
     * Private, so the holder is never instantiated and its fields are only read statically.
     */
    private ResourceIds() {
    }
}
