/*
 * Binds the TV programs of one channel into list rows for a vertical guide. getView reuses
 * recycled rows through a ViewHolder stored as the view tag. It then fills in the title, start
 * time and a trimmed description, sets the click handler, and styles the row by whether the
 * program is airing now, with a progress bar for the airing one. A play icon appears for the
 * airing program or for a finished archive program, and the favorite and recording buttons receive
 * the program.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import dk.soltanex.epg.models.TvProgram;
import dk.torletro.tvuniverse.epg.view.EpgFavoriteImageView;
import dk.torletro.tvuniverse.view.PvrButton;

import java.text.SimpleDateFormat;
import java.util.Locale;

import yiuo.mobile.tv.R;

public final class EpgChannelAdapter extends ArrayAdapter<TvProgram> {
    /**
     * Formats start times with the locale's best pattern for hours and minutes. The field is
     * static, so every adapter shares this one instance.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "mm:HH"), Locale.getDefault());

    public static final class ViewHolder {
        public TextView description;
        public EpgFavoriteImageView favoriteButton;
        public View playIcon;
        public ProgressBar progressBar;
        public ViewGroup programLayout;
        public TextView programTime;
        public PvrButton pvrButton;
        public TextView title;
    }

    public EpgChannelAdapter(Context context, int i) {
        super(context, i);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so one is inflated without attaching it
        // to the parent, because the list adds the row itself.
        if (view == null) {
            view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.vertical_epg_single_channel_guide_item, viewGroup, false);
            ViewHolder viewHolder2 = new ViewHolder();
            viewHolder2.programLayout = (ViewGroup) view.findViewById(R.id.programLayout);
            viewHolder2.programTime = (TextView) view.findViewById(R.id.programTime);
            viewHolder2.title = (TextView) view.findViewById(R.id.title);
            viewHolder2.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            viewHolder2.description = (TextView) view.findViewById(R.id.description);
            viewHolder2.pvrButton = (PvrButton) view.findViewById(R.id.pvrRecordingBtn);
            viewHolder2.favoriteButton = (EpgFavoriteImageView) view.findViewById(R.id.favoriteButton);
            viewHolder2.playIcon = view.findViewById(R.id.play_icon);
            view.setTag(viewHolder2);
            viewHolder = viewHolder2;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        TvProgram item = getItem(i);
        if (item != null) {
            SettingsHolder settings = SettingsHolder.instance.getValue();
            // The listener is replaced on every bind, so a recycled row never keeps the previous
            // program's click target.
            viewHolder.programLayout.setOnClickListener(new ProgramClickListener(settings, item));
            viewHolder.title.setText(item.getTitle());
            viewHolder.programTime.setText(TIME_FORMAT.format(item.getBegin()));
            // Visibility 8 is GONE, so an empty description takes no space in the row.
            if (item.getDescription().length() == 0) {
                viewHolder.description.setVisibility(8);
            } else {
                // Strips a leading parenthesized prefix and the last character. For "(12). Foo."
                // the ")." pair starts at 3, so the text is cut from 6 to 9, giving "Foo". When
                // ")." is absent, indexOf gives -1 and the cut starts at 2. The trimmed text is
                // written back into the item, so it persists for later binds.
                if (item.getDescription().startsWith("(")) {
                    int indexOf = item.getDescription().indexOf(").") + 3;
                    int length = item.getDescription().length() - 1;
                    if (indexOf < length) {
                        item.setDescription(item.getDescription().substring(indexOf, length));
                    } else {
                        item.setDescription("");
                    }
                }
                viewHolder.description.setVisibility(0);
                viewHolder.description.setText(item.getDescription());
            }
            // The airing row gets the highlight background and tint. It shows progress only when
            // both begin and end are known. A row that is not airing sets the bar INVISIBLE (4),
            // which keeps the bar's space.
            if (ProgramUtils.isAiringAt(item, Clock2.now())) {
                viewHolder.programLayout.setBackgroundColor(ThemeUtils.resolveColor(getContext(), R.attr.onForegroundPrimary));
                viewHolder.pvrButton.setImageTintList(ColorStateList.valueOf(ThemeUtils.resolveColor(getContext(), R.attr.feedbackPrimaryIcon)));
                if (item.getBegin() != null && item.getEnd() != null) {
                    viewHolder.progressBar.setProgress(ProgramUtils.progressOf(item));
                    viewHolder.progressBar.setVisibility(0);
                    viewHolder.progressBar.postInvalidate();
                }
                viewHolder.programTime.setSelected(true);
                viewHolder.description.setTextColor(ThemeUtils.resolveColor(getContext(), R.attr.foregroundPrimary));
            } else {
                viewHolder.progressBar.setVisibility(4);
                viewHolder.pvrButton.setImageTintList(ColorStateList.valueOf(ThemeUtils.resolveColor(getContext(), R.attr.foregroundPrimary)));
                viewHolder.programLayout.setBackgroundColor(ThemeUtils.resolveColor(getContext(), R.attr.surfaceSecondary));
                viewHolder.description.setTextColor(ThemeUtils.resolveColor(getContext(), R.attr.foregroundSecondary));
                viewHolder.programTime.setSelected(false);
            }
            // The icon is hidden unless the program is airing now, or has a known end that is
            // already past and is an archive item. The two conditions each read the clock
            // separately.
            if ((item.getEnd() == null || !item.getEnd().before(Clock2.now()) || !item.isArchive()) && !ProgramUtils.isAiringAt(item, Clock2.now())) {
                viewHolder.playIcon.setVisibility(8);
            } else {
                viewHolder.playIcon.setVisibility(0);
            }
            viewHolder.favoriteButton.setProgram(item);
            viewHolder.pvrButton.setProgram(item);
        }
        return view;
    }
}
