// Stand-in for ButterKnife 8.x Unbinder.
package butterknife;

public interface Unbinder {
    void unbind();
}
