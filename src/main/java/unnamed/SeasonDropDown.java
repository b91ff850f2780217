/*
 * Fills a single-choice list with the TV show's season names and leaves the list hidden. Each
 * name's list position equals the season's index in tvShow.packages, and that position is what a
 * tap posts on PresenterEventBus to SynopsisPresenter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import dk.torletro.legacy.datamodels.MoviePackage;
import dk.torletro.legacy.datamodels.TvShow;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;
import uk.co.belrevan.edgeeffectoverride.EdgeEffectListView;

/**
 * The older synopsis header's season list: the TV show's seasons (packages) by name in the given
 * list, the selected one checked; a tap posts tvShowSeasonDropDownClicked with the season's index.
 */
public final class SeasonDropDown {
    public final EdgeEffectListView listView;
    public final int itemCount;

    public SeasonDropDown(EdgeEffectListView listView, TvShow tvShow, int selectedSeason) {
        this.listView = listView;
        List<String> names = new ArrayList<>();
        for (MoviePackage season : tvShow.packages) {
            names.add(season.packageName);
        }
        this.itemCount = names.size();
        // Single-choice mode is what lets setItemChecked mark one row and the choice layout show
        // its check mark.
        listView.setChoiceMode(EdgeEffectListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_single_choice, names));
        // An out-of-range selectedSeason, such as -1 or itemCount, leaves no season checked
        // instead of throwing.
        if (selectedSeason >= 0 && selectedSeason < itemCount) {
            listView.setItemChecked(selectedSeason, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PresenterEventBus.post(view.getContext(), SynopsisPresenter.class,
                        SynopsisPresenter.Event.tvShowSeasonDropDownClicked, Integer.valueOf(position));
            }
        });
        // Starts hidden; showing it is up to whoever holds listView.
        listView.setVisibility(View.GONE);
    }
}
