/*
 * Builds a vertical list of labelled detail rows for one channel: price, points, included channel
 * count, genres, technical info and lock status. setup(Channel) stores the channel and calls
 * setup(), which collects ChannelSubDetail entries in a fixed order based on the channel's type
 * and data. renderSubDetails then inflates one row per entry into this view itself. Rows holding
 * an amount show it in a cost field, with money inside a crowns string and points as given; all
 * other rows show plain text.
 */
package dk.torletro.tvuniverse.channelshop.channel_details.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dk.torletro.tvuniverse.channelshop.api.models.Channel;
import dk.torletro.tvuniverse.channelshop.api.models.ChannelType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

import unnamed.DateFormatter;
import unnamed.ErrorReporter;

import yiuo.mobile.tv.R;

public class SubDetailsComponentView extends LinearLayout {
    private static final String LOG_TAG = "SubDetailsComponentView";

    Context context;
    Channel channel;
    LinearLayout container;
    /**
     * Public and replaced on every setup, so a reference held by a caller goes stale after the
     * next call.
     */
    public ArrayList<ChannelSubDetail> subDetails;

    public SubDetailsComponentView(Context context) {
        super(context);
        initLayout();
    }

    public SubDetailsComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SubDetailsComponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        this.context = getContext();
        setOrientation(VERTICAL);
        // Rows are added straight to this layout, since container is the view itself.
        this.container = this;
    }

    /**
     * Must run before the no-argument setup, which dereferences channel first.
     */
    public void setup(Channel channel) {
        this.channel = channel;
        setup();
    }

    /**
     * Builds a new list each time and removes the rows already added to the view first.
     */
    public void setup() {
        container.removeAllViews();
        subDetails = new ArrayList<>();

        // Extra items get a money price row and a points row; all other types get only a points
        // row, and only when points or a point range exist.
        if (channel.getTvSection() == ChannelType.EXTRA_PACKAGE || channel.getTvSection() == ChannelType.EXTRA_CHANNEL) {
            // Only the first price entry is shown, and only when its rate is non-null; an empty
            // price list gives no price row.
            if (channel.getPrices().size() > 0 && channel.getPrices().get(0).getRate() != null) {
                subDetails.add(new ChannelSubDetail(context.getString(R.string.channelshop_price), channel.getPrices().get(0).getRate().toString(), ChannelSubDetail.COST_TYPE.MONEY_COST));
            }

            // The convertible product's points take precedence over the channel's own; with
            // neither present, no points row is added.
            if (channel.getConvertibleProduct() != null && channel.getConvertibleProduct().getPoints() != null) {
                subDetails.add(new ChannelSubDetail(context.getString(R.string.channelshop_switches_to), channel.getConvertibleProduct().getPointsAsString(), ChannelSubDetail.COST_TYPE.POINT_COST));
            } else if (channel.getPoints() != null) {
                subDetails.add(new ChannelSubDetail(context.getString(R.string.channelshop_switches_to), channel.getPointsAsString(), ChannelSubDetail.COST_TYPE.POINT_COST));
            }
        } else {
            if (channel.getPoints() != null || channel.getPointRange() != null) {
                subDetails.add(new ChannelSubDetail(context.getString(R.string.channelshop_subdetail_point), channel.getPointsAsString(), ChannelSubDetail.COST_TYPE.POINT_COST));
            }
        }

        // Shows the count as text, e.g. "4" for four included channels; a null or empty list gives
        // no row.
        if (channel.getIncludedChannels() != null && channel.getIncludedChannels().size() > 0) {
            subDetails.add(new ChannelSubDetail(context.getString(R.string.channelshop_subdetail_channel), "" + channel.getIncludedChannels().size()));
        }

        // The genre row appears only when the category array exists and is non-empty.
        boolean hasCmsData = channel != null && channel.getCmsData() != null && channel.getCmsData().getCategories() != null && channel.getCmsData().getCategories().length > 0;

        if (hasCmsData) {
            subDetails.add(new ChannelSubDetail(context.getString(R.string.channelshop_subdetail_genre), buildGenreText(channel)));
        }

        // getCmsData() is checked for null here, like the genre check above.
        if (channel.getCmsData() != null && channel.getCmsData().getDescriptionTechnical() != null && !TextUtils.isEmpty(channel.getCmsData().getDescriptionTechnical().trim())) {
            subDetails.add(new ChannelSubDetail(context.getString(R.string.channelshop_subdetail_info), channel.getCmsData().getDescriptionTechnical()));
        }

        // Only channels that are not choosable get the lock row, whose text comes from
        // getLockDurationText.
        if (!channel.isChoosable()) {
            subDetails.add(new ChannelSubDetail(context.getString(R.string.channelshop_subdetail_locked), getLockDurationText(channel)));
        }

        renderSubDetails();
    }

    /**
     * Returns null after reporting a ParseException, so the caller shows the default duration
     * text.
     */
    private static Date parseCommitmentDate(Channel channel, SimpleDateFormat dateFormat) {
        Date commitmentDate = null;
        try {
            commitmentDate = dateFormat.parse(channel.getCommitmentEndDate());
        } catch (ParseException e) {
            ErrorReporter.report(e);
        }
        return commitmentDate;
    }

    /**
     * Returns the da-DK locale; if building it throws, this reports that and falls back to the
     * device default.
     */
    private Locale getDanishOrDefaultLocale() {
        try {
            return new Locale("da", "DK");
        } catch (Exception e) {
            // Is danish locale available on all devices?
            ErrorReporter.report(new Exception("No danish locale, default used"));
            return Locale.getDefault();
        }
    }

    /**
     * Picks one of three texts. With no end date it uses the temporary-lock string. When
     * DateFormatter gives no pattern or parsing fails, it uses the default duration string.
     * Otherwise it uses the duration string with the formatted end date.
     */
    private String getLockDurationText(Channel channel){
        String unlockTimeDescription;
        if (channel.getCommitmentEndDate() == null) {
            unlockTimeDescription = context.getString(R.string.channelshop_temporary_locked_channel);
        } else {
            String dateFormattingPattern = unnamed.DateFormatter.getDatePattern(channel.getCommitmentEndDate());
            if (dateFormattingPattern == null) {
                unlockTimeDescription = context.getString(R.string.channelshop_channel_temp_lock_duration_default);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormattingPattern);
                Date commitmentDate = parseCommitmentDate(channel, sdf);
                if (commitmentDate != null) {
                    Locale danishOrDefaultLocale = getDanishOrDefaultLocale();
                    // The parsed date passes through a Joda DateTime and back to a Date of the
                    // same instant.
                    long millis = new DateTime(commitmentDate).getMillis();
                    Date dateAvailable = new Date(millis);
                    // Two-digit day, a period and the full month name in that locale, so an end
                    // date of 5 March shows as 05. marts under da-DK.
                    SimpleDateFormat formatDate = new SimpleDateFormat("dd. MMMM", danishOrDefaultLocale);
                    unlockTimeDescription = context.getString(R.string.channelshop_channel_temp_lock_duration, formatDate.format(dateAvailable));
                } else {
                    unlockTimeDescription = context.getString(R.string.channelshop_channel_temp_lock_duration_default);
                }
            }
        }
        return unlockTimeDescription;
    }

    /**
     * Joins the categories with a comma and space when R.bool.mobile is false and with line breaks
     * when it is true, with no separator after the last: Sport and News give "Sport, News" on a
     * tablet layout.
     */
    private String buildGenreText(Channel channel) {
        String genreText = "";

        final boolean isMobile = getResources().getBoolean(R.bool.mobile);
        try {
            final boolean isTablet = !isMobile;
            int categoryCount = 0;
            int maxCategories = channel.getCmsData().getCategories().length;
            for (String category : channel.getCmsData().getCategories()) {
                genreText += category;
                if (categoryCount != maxCategories - 1) {
                    if (isTablet) {
                        genreText += ", ";
                    } else {
                        genreText += "\n";
                    }
                }
                categoryCount++;
            }
        } catch (Exception e) {
            // The exception is logged and reported, and the text built so far is returned,
            // possibly empty.
            Log.e(LOG_TAG, "channel or CMS data is unexpectedly null", e);
            ErrorReporter.report(e);
        }

        return genreText;
    }

    /**
     * Rows follow the list's order; an empty list adds nothing.
     */
    private void renderSubDetails() {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        int index = 0;
        for (final ChannelSubDetail subDetail : subDetails) {
            View view = inflater.inflate(R.layout.listitem_channelshop_subdetail, container, false);
            final TextView headlineView = (TextView) view.findViewById(R.id.headline);
            final TextView textView = (TextView) view.findViewById(R.id.item);
            final RelativeLayout costItemContainer = (RelativeLayout) view.findViewById(R.id.costItemContainer);
            final TextView costItemView = (TextView) view.findViewById(R.id.costItem);
            final View divider = view.findViewById(R.id.divider);
            // The headline passes through the headline_colon string, so the label format comes
            // from resources.
            headlineView.setText(getContext().getString(R.string.headline_colon, subDetail.headline));

            // A null amount marks a text row; otherwise the text view is removed and the cost
            // field is shown.
            if (subDetail.amount == null) {
                textView.setText(subDetail.text);
            } else {
                textView.setVisibility(GONE);
                costItemContainer.setVisibility(VISIBLE);
                String amountText = subDetail.amount + ((subDetail.costType == ChannelSubDetail.COST_TYPE.MONEY_COST) ? " kr" : "");
                new StringBuilder("Cost: ").append(amountText).append(" | type: ").append(subDetail.costType);
                // Money amounts are wrapped in the amount_danish_crowns string; point amounts are
                // shown as given.
                if(subDetail.costType == ChannelSubDetail.COST_TYPE.MONEY_COST){
                    costItemView.setText(getContext().getString(R.string.amount_danish_crowns, subDetail.amount.toString())) ;
                } else {
                    costItemView.setText(subDetail.amount.toString());

                }
            }

            // Hiding the last row's divider leaves no line under the final entry.
            if (index == subDetails.size() - 1) {
                divider.setVisibility(GONE);
            }

            container.addView(view);
            index ++;
        }
    }



    /**
     * One detail row: a headline with either text or an amount and a cost type.
     */
    public static final class ChannelSubDetail {
        String headline;
        String text = null;
        String amount;
        COST_TYPE costType;

        ChannelSubDetail(String headline, String text){
            this.headline = headline;
            this.text = text;
        }

        /**
         * A null amount passed here still renders as a text row with null text, since rendering
         * tests amount rather than costType.
         */
        ChannelSubDetail(String headline, String amount, COST_TYPE costType) {
            this.headline = headline;
            this.amount = amount;
            this.costType = costType;
        }

        public enum COST_TYPE {
            POINT_COST,
            MONEY_COST
        }
    }
}
