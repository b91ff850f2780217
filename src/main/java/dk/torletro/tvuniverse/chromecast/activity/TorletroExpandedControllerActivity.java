package dk.torletro.tvuniverse.chromecast.activity;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/** The older Cast options' expanded controls: the Cast framework's full-screen controller. */
public class TorletroExpandedControllerActivity extends ExpandedControllerActivity {
}
