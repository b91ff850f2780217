/*
 * Inflates about_view into this layout and fills its version TextView with a fixed version and
 * build text. When PlayerConfig.isReleaseCandidate is set, an RC suffix is appended, and the
 * result is formatted through the version_label string resource.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.PlayerConfig;

import yiuo.mobile.tv.R;

public class AboutView extends LinearLayout {

    public AboutView(Context context) {
        super(context);
        initView();
    }

    public AboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AboutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's views become children of this view and can be
        // found with findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.about_view, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        TextView version = (TextView) findViewById(R.id.version);
        StringBuilder versionText = new StringBuilder("7.1.0 (build 6487)");
        // The release candidate suffix is appended to the base text, giving a single string passed
        // into version_label.
        if (PlayerConfig.isReleaseCandidate) {
            versionText.append(" - 7.1.0-RC");
        }
        version.setText(getContext().getString(R.string.version_label, versionText.toString()));
    }
}
