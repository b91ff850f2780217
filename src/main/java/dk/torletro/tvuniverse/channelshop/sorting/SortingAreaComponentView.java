/*
 * Builds the channel shop sorting bar: a "show only selected" checkbox plus a row of sort choices
 * inflated into a ViewStub. The choices appear as radio buttons on larger layouts and as a
 * SortSpinnerComponentView on small ones. The sort choice and the only-selected flag are static,
 * so every instance shares them and they last until resetSorting is called. setup must run after
 * construction: it stores the listeners, inflates the stub once and wires the checkbox. Radio and
 * checkbox changes report through SortListener. Spinner changes go to the caller's item-selected
 * listener.
 */
package dk.torletro.tvuniverse.channelshop.sorting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import unnamed.TextMarquee;

import yiuo.mobile.tv.R;

public class SortingAreaComponentView extends RelativeLayout {
    final static String TAG = SortingAreaComponentView.class.getSimpleName();
    /**
     * Radio button ids and spinner positions are used directly as ordinals of this enum. The order
     * of the channelshop_sorting strings must therefore match the enum order.
     */
    static CHANNELSHOP_SORT_TYPE currentSort = CHANNELSHOP_SORT_TYPE.POPULAR;
    static boolean sortOnlySelected = false;

    CheckBox showSelectedCheckBox;
    private ViewStub filteringStub;
    private RadioGroup sortRadioGroup;
    private ArrayAdapter spinnerAdapter;
    SortSpinnerComponentView sortSpinner;
    private LinearLayout filteringContainer;

    private LayoutInflater inflater;
    AdapterView.OnItemSelectedListener itemSelectedListener;
    private boolean useSmallLayout = false;
    SortListener sortListener;

    public SortingAreaComponentView(Context context) {
        super(context);
        initViews();
    }

    public SortingAreaComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SortingAreaComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CHANNELSHOP_SORT_TYPE getSort() {
        // The only-selected flag overrides the chosen sort. With the checkbox ticked, this returns
        // ONLY_SELECTED whatever currentSort holds.
        return sortOnlySelected ? CHANNELSHOP_SORT_TYPE.ONLY_SELECTED : currentSort;
    }

    public void setSorting(int index) {
        // index is taken as an enum ordinal, for example 2 selects values()[2]. sortListener is
        // only set by setup, so setup must have run first.
        currentSort = CHANNELSHOP_SORT_TYPE.values()[index];
        sortListener.onSortChanged(currentSort);
    }

    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        // The sorting layout is inflated without attaching it, then added, so the stub and
        // checkbox can be found inside it first.
        View v = inflater.inflate(R.layout.channelshop_component_sortingarea, this, false);
        filteringStub = (ViewStub) v.findViewById(R.id.sortingStub);
        showSelectedCheckBox = (CheckBox) v.findViewById(R.id.showSelected);
        addView(v);
    }

    /**
     * Static, so it resets the shared state for every instance. Views already built keep their
     * displayed choice until setup runs again.
     */
    public static void resetSorting() {
        sortOnlySelected = false;
        currentSort = CHANNELSHOP_SORT_TYPE.POPULAR;
    }


    public void setup(SortListener sortListener, AdapterView.OnItemSelectedListener itemSelectedListener) {
        this.sortListener = sortListener;
        this.itemSelectedListener = itemSelectedListener;
        TextMarquee.apply(showSelectedCheckBox);

        // A ViewStub leaves its parent once inflated, so a non-null parent means this is the first
        // setup. Only then is the mobile flag read; later calls keep the value decided earlier.
        useSmallLayout = filteringStub.getParent() != null ? getResources().getBoolean(R.bool.mobile) : useSmallLayout;
        if(filteringStub.getParent() != null) { // Inflate only once
            if (!useSmallLayout) {
                // If there are more sort strings than the allowed count, the spinner is forced.
                // For example, with a maximum of 3 and 5 strings, 3 < 5 and the small layout is
                // used.
                if (getResources().getInteger(R.integer.max_number_of_sorting_requests) < getResources().getStringArray(R.array.channelshop_sorting).length) {
                    useSmallLayout = true; // Too many items for radio buttons, use the spinner
                }
            }
            if (!useSmallLayout) {
                filteringStub.setLayoutResource(R.layout.channelshop_filtering_group_layout_large);
                filteringContainer = (LinearLayout) filteringStub.inflate();
                sortRadioGroup = (RadioGroup) filteringContainer.findViewById(R.id.filteringGroup);
                int spacing = getResources().getDimensionPixelSize(R.dimen.imdb_radio_button_padding);
                // Each button's id is set to its index, so the change listener can map the checked
                // id straight back to an enum ordinal.
                for (int i = 0; i < getResources().getStringArray(R.array.channelshop_sorting).length; i++) {
                    String radioButtonText = getResources().getStringArray(R.array.channelshop_sorting)[i];
                    RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.channelshop_radiobutton_view, sortRadioGroup, false);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Half the spacing on each side gives a full spacing gap between neighbouring
                    // buttons.
                    params.setMargins(spacing / 2, 0, spacing / 2, 0);
                    radioButton.setLayoutParams(params);
                    radioButton.setText(radioButtonText);
                    radioButton.setId(i);
                    // The shared currentSort is pre-checked here, before the listener below is
                    // attached, so rebuilding the buttons does not trigger onSortChanged.
                    if (i == currentSort.ordinal()) {
                        radioButton.setChecked(true);
                    }
                    sortRadioGroup.addView(radioButton);
                }

                sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                        // The id is the button index set above. For example, checking the third
                        // button gives id 2 and values()[2].
                        currentSort = CHANNELSHOP_SORT_TYPE.values()[id];
                        SortingAreaComponentView.this.sortListener.onSortChanged(getSort());
                    }
                });
            } else { // Small layout => use spinner
                filteringStub.setLayoutResource(R.layout.channelshop_filtering_group_layout_small);
                filteringContainer = (LinearLayout) filteringStub.inflate();
                sortSpinner = (SortSpinnerComponentView) filteringContainer.findViewById(R.id.filteringGroup);
                spinnerAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.channelshop_sorting));
                sortSpinner.setAdapter(spinnerAdapter);
                // The spinner shows the shared sort, so the choice made in an earlier instance
                // carries over.
                sortSpinner.setSelection(currentSort.ordinal());
                // The caller's listener is attached in a queued runnable, so it runs after setup
                // returns. Spinner selections are passed to that listener and do not update
                // currentSort here.
                sortSpinner.post(new Runnable() {
                    @Override
                    public void run() {
                        updateSortingEnabled();
                        sortSpinner.setOnItemSelectedListener(SortingAreaComponentView.this.itemSelectedListener);
                    }
                });
            }
        }

        // The checkbox is restored from the shared flag before the new change listener is
        // attached. A tick or untick then updates the flag, enables or disables the sort controls,
        // and reports the resulting sort.
        showSelectedCheckBox.post(new Runnable() {
            @Override
            public void run() {
                showSelectedCheckBox.setChecked(sortOnlySelected);
                showSelectedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        Log.i(SortingAreaComponentView.class.getSimpleName(), "updateEnabledAndDisabledSortingState: " + b);
                        sortOnlySelected = b;
                        updateSortingEnabled();
                        SortingAreaComponentView.this.sortListener.onSortChanged(getSort());
                    }
                });
                updateSortingEnabled();
            } // end of run()
        });

        // Applies the enabled state at once rather than waiting for the queued runnables. Either
        // the spinner or the radio group must already exist from this or an earlier setup.
        updateSortingEnabled();
    }

    /**
     * The only-selected mode disables the sort controls, since getSort ignores currentSort then.
     * The spinner's setEnabled override also greys its label and marker. Radio buttons are
     * switched one by one.
     */
    public void updateSortingEnabled() {
        if (sortOnlySelected) {
            if (useSmallLayout) {
                sortSpinner.setEnabled(false);
            } else {
                for (int i = 0; i < sortRadioGroup.getChildCount(); i++) {
                    sortRadioGroup.getChildAt(i).setEnabled(false);
                }
            }
        } else {
            if (useSmallLayout) {
                sortSpinner.setEnabled(true);
            } else {
                for (int i = 0; i < sortRadioGroup.getChildCount(); i++) {
                    sortRadioGroup.getChildAt(i).setEnabled(true);
                }
            }
        }
    }

    public interface SortListener {
        void onSortChanged(CHANNELSHOP_SORT_TYPE sortType);
    }
}
