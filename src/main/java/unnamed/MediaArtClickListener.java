/*
 * Click listener that forwards a click on its own view to the view with id mr_art in its
 * controller dialog.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import dk.soltanex.chromecast.TVUniverseMediaRouteControllerDialogFragment;

import yiuo.mobile.tv.R;

public final class MediaArtClickListener implements View.OnClickListener {
    public final TVUniverseMediaRouteControllerDialogFragment.TVUniverseMediaRouteControllerDialog dialog;

    public MediaArtClickListener(TVUniverseMediaRouteControllerDialogFragment.TVUniverseMediaRouteControllerDialog tVUniverseMediaRouteControllerDialog) {
        this.dialog = tVUniverseMediaRouteControllerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ControllerDialogBase baseDialog = this.dialog;
        Intrinsics.checkNotNullParameter(baseDialog, "this$0");
        // If the dialog has no view with that id, the click is dropped without error; otherwise
        // that view's own click handling runs through performClick.
        View viewFindViewById = baseDialog.findViewById(R.id.mr_art);
        if (viewFindViewById != null) {
            viewFindViewById.performClick();
        }
    }
}
