package dk.torletro.tvuniverse.chromecast.activity;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/** The older synopsis's full-screen controls of what plays on the cast device: the Cast framework's expanded controller. */
public class TorletroExpandedControllerActivity extends ExpandedControllerActivity {
}
