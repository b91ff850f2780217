/*
 * Backs a ListView with the public builds list. Each build gets the platform's two-line row, with
 * the branch name above and the build time below, formatted as a date in the device's date format.
 * Callers change builds directly, so they must call notifyDataSetChanged for the list to show the
 * change.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The APK chooser's list: one row a build, its branch and build time. */
public final class ApkBuildAdapter extends BaseAdapter {
    public final List<ApkBuild> builds = new ArrayList<>();
    private final Context context;

    public ApkBuildAdapter(Context context) {
        this.context = context;
    }

    public ApkBuild getBuild(int position) {
        return builds.get(position);
    }

    @Override
    public int getCount() {
        return builds.size();
    }

    @Override
    public Object getItem(int position) {
        return getBuild(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a row's id changes when builds are inserted or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both of its text views are set again below, so no old
        // text remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ApkBuild build = getBuild(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(build.name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(DateFormat.getDateFormat(context).format(new Date(build.timestamp)));
        return view;
    }
}
