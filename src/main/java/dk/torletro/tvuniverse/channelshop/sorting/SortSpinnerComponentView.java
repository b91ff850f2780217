/*
 * Wraps a Spinner in a custom layout so that a separate text label, not the Spinner's own view,
 * shows the current choice. The constructor inflates the layout and keeps the spinner, label and
 * marker image. setAdapter and setSelection copy the chosen item's text into the label. The
 * item-selected listener is wrapped so the label is updated before the caller's listener runs.
 * setEnabled greys out the label and swaps the marker image.
 */
package dk.torletro.tvuniverse.channelshop.sorting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;

import yiuo.mobile.tv.R;

/**
 * This class is used together with R.layout.channelshop_sorting_spinner_with_overlay to create our custom spinner
 * It consists of a spinner with an overlay label which shows the current selection
 */
public class SortSpinnerComponentView extends RelativeLayout {

    /**
     * Kept so that setSelection and the wrapped listener can look up item text by position.
     * setAdapter must run before either of them.
     */
    private SpinnerAdapter adapter;

    private Spinner spinner;
    private TextView resultLabel;
    private AppCompatImageView marker;

    public SortSpinnerComponentView(Context context) {
        this(context, null);
    }

    public SortSpinnerComponentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public SortSpinnerComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Add Spinner view
        View component = inflater.inflate(R.layout.channelshop_sorting_spinner_with_overlay, this, false);
        spinner = (Spinner) component.findViewById(R.id.spinner);
        resultLabel = (TextView) component.findViewById(R.id.spinnerResultLabel);
        marker = (AppCompatImageView) component.findViewById(R.id.spinnerMarker);

        // add the component to the view
        addView(component);
    }

    public void setAdapter(SpinnerAdapter adapter) {
        this.adapter = adapter;
        spinner.setAdapter(adapter);
        // The label starts on item 0, so the adapter must hold at least one item.
        resultLabel.setText(adapter.getItem(0).toString());
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
        // The label is set straight away because it does not wait for the spinner's callback.
        resultLabel.setText(adapter.getItem(position).toString());
    }

    public void setOnItemSelectedListener(final AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label is updated before the caller's listener runs, so a listener that reads
                // the label sees the new text.
                resultLabel.setText(adapter.getItem(i).toString());
                listener.onItemSelected(adapterView, view, i, l);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                listener.onNothingSelected(adapterView);
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling greys the label text and swaps in the inactive marker drawable. Enabling
        // restores the black text and the normal marker.
        if (!enabled) {
            spinner.setEnabled(false);
            resultLabel.setTextColor(ContextCompat.getColor(getContext(),R.color.channelshop_inactive_grey));
            marker.setImageResource(R.drawable.channelshop_spinner_marker_down_inactive);
        } else {
            spinner.setEnabled(true);
            resultLabel.setTextColor(ContextCompat.getColor(getContext(),R.color.black_app));
            marker.setImageResource(R.drawable.channelshop_spinner_marker_down);
        }


    }
}
