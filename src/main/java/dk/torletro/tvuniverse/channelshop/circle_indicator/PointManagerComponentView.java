/*
 * Inflates the bottom-bar layout with the two ring indicators and the cost label, and wires them
 * to a CircleIndicatorOvershootManager created in setup. setup must run before the manager is
 * used. It installs a RangeListener that turns the manager's range changes into the state of the
 * change button, the status texts and the visibility of the bottom bar. That listener asks the
 * PointActionListener whether channels can change and reports confirmation back to it. The bottom
 * bar appears only after a point change has been flagged, either through setPointChangeHasHappened
 * or by the test-mode click on the ring.
 */
package dk.torletro.tvuniverse.channelshop.circle_indicator;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dk.torletro.tvuniverse.channelshop.ChannelshopTestMode;

import java.util.Random;

import unnamed.AnimationAdapter;
import androidx.core.content.ContextCompat;
import unnamed.ToastHelper;

import yiuo.mobile.tv.R;

public class PointManagerComponentView extends RelativeLayout {
    private static final String TAG = "PointManagerComponentView";
    private CircleIndicatorView indicator;
    private CircleIndicatorView overshootIndicator;
    private TextView costText;
    private TextView costPointLabel;
    private ImageView circleBackground;
    public RelativeLayout indicatorContainer;
    private RelativeLayout pickChangeContainer;

    /**
     * Set by setup and used for string, colour and animation lookups in the listener callbacks.
     */
    Activity activity;
    LayoutInflater inflater;

    TextView changeButton;
    TextView statusText;
    TextView statusSubText;
    RelativeLayout bottomBar;


    public CircleIndicatorOvershootManager overshootManager;
    PointActionListener listener;

    /**
     * Gates showing the bottom bar; it stays false until set from outside or by the test-mode
     * click.
     */
    boolean pointChangeHappened = false;

    public PointManagerComponentView(Context context) {
        super(context);
        inflateLayout();
    }

    public PointManagerComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public PointManagerComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        inflater = LayoutInflater.from(getContext());
        // With attachToRoot false the inflated root itself is returned, which bindViews searches
        // and addView then attaches.
        View view = inflater.inflate(R.layout.channelshop_component_bottombar_with_circleindicator, this, false);
        bindViews(view);
        addView(view);
    }

    private void bindViews(View view) {
        pickChangeContainer = (RelativeLayout) view.findViewById(R.id.pickChangeIndicatorContainer);
        indicatorContainer = (RelativeLayout) view.findViewById(R.id.indicatorCircleComponentsContainer);
        circleBackground = (ImageView) view.findViewById(R.id.circleComponentBackground);
        indicator = (CircleIndicatorView) view.findViewById(R.id.circleComponentIndicator);
        overshootIndicator = (CircleIndicatorView) view.findViewById(R.id.circleComponentIndicatorOvershooter);
        costText = (TextView)view.findViewById(R.id.currentSelectionCostText);
        costPointLabel = (TextView)view.findViewById(R.id.currentSelectionCostPointLabel);
        bottomBar = (RelativeLayout) view.findViewById(R.id.bottombarForChannelshop);
        changeButton = (TextView) view.findViewById(R.id.channelchangeButton);
        statusText = (TextView) view.findViewById(R.id.channelchangeStatusText);
        statusSubText = (TextView) view.findViewById(R.id.channelchangeStatusSubText);

    }

    public void setup(Activity activity, final PointActionListener listener) {
        this.activity=activity;
        this.listener = listener;
        // The manager is created only on the first setup, so calling setup again keeps the point
        // total and replaces only the listeners.
        if(overshootManager == null){
            overshootManager = new CircleIndicatorOvershootManager(indicator, overshootIndicator,costText);
        }

        indicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside test mode, tapping the ring does nothing.
                if (ChannelshopTestMode.isInTestMode()) {
                    pointChangeHappened = true;
                    // modifyBy starts at -points and then adds nextInt(maxPoints + 1), so the new
                    // total is uniform in 0..maxPoints. For example, with 4 points and maxPoints
                    // 15 the total lands anywhere from 0 to 15.
                    int modifyBy = overshootManager.points * -1;
                    Random r = new Random();
                    modifyBy += r.nextInt((overshootManager.maxPoints - overshootManager.points) - (overshootManager.points * -1) + 1);
                    overshootManager.addPoints(modifyBy);
                }
            }
        });

        // Both animations are loaded once per setup and reused on every callback.
        final Animation fadeOut = AnimationUtils.loadAnimation(this.activity, R.anim.fade_out);
        final Animation fadeIn = AnimationUtils.loadAnimation(this.activity , R.anim.fade_in);

        // For a change within the valid range the manager calls onValid and then onPointsChanged.
        // On leaving the range it calls onOvershoot and then onPointsChanged at once. On returning
        // it calls onReturnedToValid and onPointsChanged only after the overshoot ring has
        // emptied.
        overshootManager.listener = new CircleIndicatorOvershootManager.RangeListener() {
            @Override
            public void onReturnedToValid() {
                changeButton.setBackgroundResource(R.drawable.channelshop_ok_button_shape);
                changeButton.setTextColor(ContextCompat.getColor(activity, R.color.white_app));
            }

            @Override
            public void onPointsChanged(boolean inRange , Integer cost) {
                if(inRange){
                    // The click target depends on the range: confirm while in range, otherwise a
                    // short toast.
                    changeButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onChangeConfirmed();
                        }
                    });
                }
                else{
                    changeButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastHelper.show(activity, activity.getString(R.string.channelshop_not_changeable_promt) , Toast.LENGTH_SHORT);
                        }
                    });

                }


                // The bar slides in only the first time a flagged change is reported; later calls
                // find it visible and skip the animation.
                if(getPointChangeHasHappened() && bottomBar.getVisibility()!=View.VISIBLE) {
                    bottomBar.setVisibility(View.VISIBLE);
                    bottomBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom));
                }
                if(inRange && statusSubText.getVisibility()==View.VISIBLE){
                    // The end listener is replaced on the shared fadeOut each time, so the sub
                    // text is set to GONE only after it has faded.
                    fadeOut.setAnimationListener(new AnimationAdapter(){
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            statusSubText.setVisibility(View.GONE);
                        }
                    });
                    statusSubText.startAnimation(fadeOut);
                 }
                if(!inRange){
                    statusText.setText(R.string.channelshop_you_must_disable_channels);
                    // cost here is points minus validLimit and so positive, e.g. 12 points with a
                    // limit of 10 fills in 2.
                    statusSubText.setText(activity.getString(R.string.channelshop_too_many_points_used, cost.toString() ));
                    if(statusSubText.getVisibility()==View.GONE){
                        statusSubText.setVisibility(View.VISIBLE);
                        statusSubText.startAnimation(fadeIn);
                    }


                }
                else {
                    statusText.setText(R.string.channelshop_you_can_change_channels);
                }
                // Runs after the range handling so that, when no change is possible, it overrides
                // the button and texts set above. This includes the colour just set by onValid or
                // onReturnedToValid.
                if(!listener.canChangeChannels()){
                    statusText.setText(R.string.channelshop_no_change_in_channel_choices);
                    statusSubText.setVisibility(GONE);
                    changeButton.setOnClickListener(null);
                    changeButton.setBackgroundResource(R.drawable.channelshop_back_button_shape);
                    changeButton.setTextColor(ContextCompat.getColor(activity , R.color.channelshop_grey));
                }
                // Test mode overrides every earlier choice and always lets the button confirm.
                if (ChannelshopTestMode.isInTestMode())
                    changeButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onChangeConfirmed();
                        }
                    });



            }

            @Override
            public void onOvershoot() {
                changeButton.setBackgroundResource(R.drawable.channelshop_back_button_shape);
                changeButton.setTextColor(ContextCompat.getColor(activity, R.color.channelshop_grey));

            }

            @Override
            public void onValid() {
                changeButton.setBackgroundResource(R.drawable.channelshop_ok_button_shape);
                changeButton.setTextColor(ContextCompat.getColor(activity , R.color.white_app));


            }

        };

        // Shows the bar at once, without the slide-in, when a change was flagged before setup.
        if(getPointChangeHasHappened()){
            bottomBar.setVisibility(View.VISIBLE);
        }

        // An empty listener makes the bar clickable, so taps on it are handled by the bar itself.
        bottomBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Until the manager first reports points, the change button does nothing; onPointsChanged
        // replaces this listener.
        changeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



}


    public void setPointChangeHasHappened(boolean happened) {
        pointChangeHappened = happened;
    }
    public boolean getPointChangeHasHappened(){
        return pointChangeHappened;
    }

    /**
     * Implemented by the host: canChangeChannels is asked on every point change, and
     * onChangeConfirmed is called from the change button.
     */
    public interface PointActionListener {
        boolean canChangeChannels();
        void onChangeConfirmed();
    }

}
