// Stand-in for the floating-window library of package wei.mark.standout (not served here):
// the window flags that a StandOutWindow returns from getFlags(int).
package wei.mark.standout.constants;

public class StandOutFlags {
    // The window follows the finger when its body is dragged.
    public static final int FLAG_BODY_MOVE_ENABLE = 1;
    // The window may be hidden.
    public static final int FLAG_WINDOW_HIDE_ENABLE = 1 << 1;
    // The window never takes input focus, so keys keep going to the app underneath.
    public static final int FLAG_WINDOW_FOCUSABLE_DISABLE = 1 << 2;
    // Two fingers resize the window.
    public static final int FLAG_WINDOW_PINCH_RESIZE_ENABLE = 1 << 3;
}
