// Stand-in for ButterKnife (6.x inject/reset/Injector/Finder and 8.x bind/Unbinder) over the shipped generated classes.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.WeakHashMap;

public final class ButterKnife {
    /** Target → its Injector or Unbinder, kept for reset(target); values hold no reference to an Injector's target. */
    private static final Map<Object, Object> INJECTED = new WeakHashMap<>();

    private ButterKnife() {
    }

    public interface Injector<T> {
        void inject(Finder finder, T target, Object source);

        void reset(T target);
    }

    public enum Finder {
        VIEW;

        public View findRequiredView(Object source, int id, String who) {
            View view = ((View) source).findViewById(id);
            if (view == null) {
                throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    @SuppressWarnings("unchecked")
    public static Unbinder bind(final Object target, View source) {
        final Object bound = attach(target, source, false);
        return bound instanceof Injector ? () -> ((Injector<Object>) bound).reset(target) : (Unbinder) bound;
    }

    public static void inject(Object target, View source) {
        INJECTED.put(target, attach(target, source, true));
    }

    @SuppressWarnings("unchecked")
    public static void reset(Object target) {
        Object bound = INJECTED.remove(target);
        if (bound instanceof Injector) {
            ((Injector<Object>) bound).reset(target);
        } else if (bound != null) {
            ((Unbinder) bound).unbind();
        }
    }

    /**
     * Runs the generated class of the nearest class up the hierarchy that has one, the asked-for style first;
     * returns the Injector used, the _ViewBinding made, or a no-op Unbinder when there is none.
     */
    @SuppressWarnings("unchecked")
    private static Object attach(Object target, View source, boolean injectorFirst) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            for (int i = 0; i < 2; i++) {
                boolean injector = (i == 0) == injectorFirst;
                Class<?> generated;
                try {
                    generated = Class.forName(name + (injector ? "$$ViewInjector" : "_ViewBinding"), true, c.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                try {
                    if (!injector) {
                        return (Unbinder) generated.getConstructor(c, View.class).newInstance(target, source);
                    }
                    Injector<Object> in = (Injector<Object>) generated.newInstance();
                    in.inject(Finder.VIEW, target, source);
                    return in;
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new RuntimeException("Unable to bind " + generated.getName(), e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Unable to bind " + generated.getName(), e);
                }
            }
        }
        return (Unbinder) () -> { };
    }
}
