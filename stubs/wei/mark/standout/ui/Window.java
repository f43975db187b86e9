// Stand-in for the floating-window library of package wei.mark.standout (not served here):
// the frame of one floating window. StandOutWindow fills it through createAndAttachView and adds
// it to the WindowManager.
package wei.mark.standout.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class Window extends FrameLayout {

    public Window(Context context) {
        super(context);
    }
}
