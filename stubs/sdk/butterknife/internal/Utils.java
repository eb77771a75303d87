// Stand-in for ButterKnife 8.x butterknife.internal.Utils (used by the generated _ViewBinding classes).
package butterknife.internal;

import android.view.View;

import butterknife.ButterKnife;

public final class Utils {
    private Utils() {
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = ButterKnife.Finder.VIEW.findRequiredView(source, id, who);
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type: "
                    + view.getClass().getName() + ", expected " + cls.getName() + ".");
        }
        return cls.cast(view);
    }
}
