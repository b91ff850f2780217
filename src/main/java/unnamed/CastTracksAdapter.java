/*
 * Adapter that shows media tracks as radio-button rows sharing one selected index. getView builds
 * or reuses a row, tags its radio button with the row position and checks it only when that
 * position equals selectedIndex. A click on any row reads that tag back, stores it as the new
 * selection and redraws the list, so at most one row appears checked.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.Locale;

import yiuo.mobile.tv.R;

/** Manages data and display of current available tracks. */
public final class CastTracksAdapter extends ArrayAdapter implements View.OnClickListener {
  public final FragmentActivity activity;
  /**
   * Position of the checked row; if it matches no row position, no row is checked.
   */
  public int selectedIndex;

  public CastTracksAdapter(
      final FragmentActivity activity, final ArrayList<MediaTrack> tracks, final int selection) {
    // A null track list is replaced by an empty list, so the adapter starts with no rows instead
    // of holding null.
    super(
        activity,
        R.layout.cast_tracks_chooser_dialog_row_layout,
        tracks == null ? new ArrayList<>() : tracks);
    this.activity = activity;
    this.selectedIndex = selection;
  }

  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    {
      LabelRadioPair labelRadioPair = null;

      final Context context = activity;
      View v;
      // A new row is inflated once and its label and radio views are stored as the row's tag, so
      // recycled rows skip the findViewById lookups.
      if (convertView == null) {
        final LayoutInflater vi =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v =
            ThreadAssertions.assertNotNull(vi)
                .inflate(R.layout.cast_tracks_chooser_dialog_row_layout, parent, false);

        labelRadioPair =
            new LabelRadioPair(
                v.findViewById(R.id.text),
                v.findViewById(R.id.radio));
        v.setTag(labelRadioPair);
      } else {
        v = convertView;
        labelRadioPair = (LabelRadioPair) convertView.getTag();
        ThreadAssertions.assertNotNull(labelRadioPair);
      }

      final RadioButton button = labelRadioPair.radio;
      // The position tag lets onClick tell which row was tapped, since this one listener serves
      // every row.
      button.setTag(position);
      button.setChecked(selectedIndex == position);

      v.setOnClickListener(this);
      final MediaTrack item = (MediaTrack) getItem(position);
      ThreadAssertions.assertNotNull(item);

      final String language = item.f;
      // An empty or null language gives no locale, which sends an unnamed, non-caption track to
      // the numbered fallback.
      final Locale locale =
          TextUtils.isEmpty(language) ? null : Locale.forLanguageTag(language);
      String name = item.e;
      // Label order: the track's own name, else the captions string for caption tracks, else the
      // locale's display language, else a numbered default where position 0 shows as 1.
      if (TextUtils.isEmpty(name)) {
        if (item.g == MediaTrack.SUBTYPE_CAPTIONS) {
          name = context.getString(R.string.cast_tracks_chooser_dialog_closed_captions);
        } else {
          if (locale != null) {
            name = locale.getDisplayLanguage();
            if (TextUtils.isEmpty(name)) {
              name = context.getString(
                  R.string.cast_tracks_chooser_dialog_default_track_name,
                  position + 1);
            }
          } else {
            name = context.getString(
                R.string.cast_tracks_chooser_dialog_default_track_name,
                position + 1);
          }
        }
      }

      labelRadioPair.label.setText(name);

      return v;
    }
  }

  @Override
  public void onClick(final View v) {
    // The clicked view is the row itself, whose tag is the label and radio pair set in getView.
    final LabelRadioPair labelRadioPair = (LabelRadioPair) v.getTag();
    ThreadAssertions.assertNotNull(labelRadioPair);

    final Object tag = labelRadioPair.radio.getTag();
    ThreadAssertions.assertNotNull(tag);

    // notifyDataSetChanged redraws every row, so the previously checked radio is cleared and the
    // new one is checked.
    selectedIndex = (Integer) tag;
    notifyDataSetChanged();
  }

}
