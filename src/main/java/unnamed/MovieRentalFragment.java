/*
 * Create it through newInstance: the state goes into the arguments bundle, which survives the
 * fragment being recreated.
 */
package unnamed;

import android.os.Bundle;

import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;

/** The older synopsis screen's rental page of a movie, shown over the related list; its state is in its arguments. */
public class MovieRentalFragment extends BasePlayerFragment {
    public static MovieRentalFragment newInstance(SynopsisState state) {
        final MovieRentalFragment fragment = new MovieRentalFragment();
        final Bundle arguments = new Bundle();
        // The key is SynopsisState's simple class name, and reading the state back must use that
        // same key.
        arguments.putSerializable(SynopsisState.class.getSimpleName(), state);
        fragment.setArguments(arguments);
        return fragment;
    }
}
