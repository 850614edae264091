// Stand-in for androidx.mediarouter's MediaRouteButton (a device's route chooser, not served): a
// button whose dialog picks or drops the route that whoever set it up gave it.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;

public class MediaRouteButton extends View {
    private Runnable routeChoice;

    public MediaRouteButton(Context context) {
        super(context);
    }

    /** What choosing in the dialog does; the cast framework gives it when it sets the button up. */
    public void setRouteChoice(Runnable routeChoice) {
        this.routeChoice = routeChoice;
    }

    /** Shows the dialog and makes its choice; false when the button was never set up. */
    public boolean showDialog() {
        if (routeChoice == null) {
            return false;
        }
        routeChoice.run();
        return true;
    }
}
