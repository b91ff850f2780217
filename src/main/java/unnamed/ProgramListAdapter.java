/*
 * Fills one row per program, inflating a new view or reusing a recycled one. Each row gets a start
 * time formatted as 24-hour HH:mm and the program's title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import dk.soltanex.epg.models.TvProgram;
import yiuo.mobile.tv.R;

/** The older single-channel guide's rows: each program's start time and title. */
public final class ProgramListAdapter extends ArrayAdapter<TvProgram> {
    private final int layoutRes;
    /**
     * A single formatter serves the whole adapter. Locale.ROOT keeps the digits the same on every
     * device language.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ROOT);

    public ProgramListAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
        this.layoutRes = layoutRes;
        // Times are shown in the repository's zone rather than the device's, so rows match the
        // guide whatever the phone's zone setting is.
        timeFormat.setTimeZone(EpgRepository.COPENHAGEN_TIME_ZONE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views, so both texts are set on every call to overwrite the
        // previous program's values.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        // A missing begin shows an empty time rather than failing.
        TvProgram program = getItem(position);
        ((TextView) view.findViewById(R.id.programTime)).setText(
                program.getBegin() == null ? "" : timeFormat.format(program.getBegin()));
        ((TextView) view.findViewById(R.id.programTitle)).setText(program.getTitle());
        return view;
    }
}
