/*
 * Drives two ring indicators and a count label from one running point total. The valid ring shows
 * points against validLimit, and the overshoot ring shows the excess over validLimit against the
 * span up to maxPoints. addPoints updates the total and animates the label from the old count to
 * the new one. It then checks whether the total was and is above validLimit, picks one of four
 * animation paths and notifies the RangeListener along the way. When the total crosses validLimit,
 * the ring being left animates to its end first, and the other ring starts in that animation's end
 * callback. setLimits must run before any points are added, since both limits start at zero.
 */
package dk.torletro.tvuniverse.channelshop.circle_indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.widget.TextView;

public class CircleIndicatorOvershootManager {

    private static final String logTag = CircleIndicatorOvershootManager.class.getSimpleName();

    private CircleIndicatorView validIndicator;
    private CircleIndicatorView overshootIndicator;
    private TextView costText;
    /**
     * Read directly by the test-mode click in PointManagerComponentView to bound its random total.
     */
    int maxPoints;
    /**
     * maxPoints minus validLimit, the number of points the overshoot ring shows at 100%.
     */
    private int overshootSpan;
    private int validLimit;
    public int points=0;
    /** Points that the shown value leaves out (setValue's callers subtract it). */
    public int offset=0;
    /**
     * Range of the total after the last addPoints; it is compared with the new range to choose the
     * animation path.
     */
    private RANGE currentRange = RANGE.VALID;
    private int animationDuration = 500;

    public CircleIndicatorOvershootManager(CircleIndicatorView validIndicator, CircleIndicatorView overshootIndicator, TextView costText){
        this.validIndicator = validIndicator;
        this.overshootIndicator = overshootIndicator;
        validIndicator.setAndAnimatePercent(0f);
        overshootIndicator.setAndAnimatePercent(0f);
        this.costText = costText;
        this.costText.setText("-");
    }

    public final void setLimits(int maxPoints, int validLimit){
        // Checked only when Java assertions are enabled; otherwise any pair of limits is accepted
        // as given.
        assert validLimit<maxPoints;
        this.maxPoints = maxPoints;
        this.validLimit = validLimit;
        this.overshootSpan = maxPoints-validLimit;

    }


    /**
     * Moves the total to value, animated as addPoints does.
     */
    public final void setValue(int value){
        // Works from the current total, e.g. points 8 and value 3 pass a delta of -5.
        addPoints(value-points);
    }

    public final void addPoints(int delta){
        // Turns off instant mode on both rings so every change below animates over the normal
        // duration.
        validIndicator.setInstant(false);
        overshootIndicator.setInstant(false);
        final int oldValue = points;
        // Snapshot of the range before this change, because currentRange is overwritten below.
        final RANGE localReference = RANGE.values()[currentRange.ordinal()];
        points += delta;
        // A negative total is clamped to zero and delta is zeroed with it; the exception is only
        // logged, never thrown.
        if (points<0){
            points=0;
            delta=0;
            Log.e("","",new Exception("WARNING, you should not be able to go below zero"));
        }
        //animate count change
        animateCount(oldValue, points);

        // A total of exactly validLimit still counts as valid; only totals above it are overshoot.
        if (points>validLimit){
            currentRange = RANGE.OVERSHOOT;
        }
        else{
            currentRange = RANGE.VALID;
        }
        if (localReference==RANGE.VALID && currentRange==RANGE.VALID){
            Log.i(logTag, "VALID --> VALID");
            final float percentage = points*1f/validLimit;
            validIndicator.setAndAnimatePercent(percentage);
            if(listener!=null){
                listener.onValid();
                // cost is points minus validLimit, so inside the valid range it is zero or
                // negative, e.g. 8 of 10 gives -2.
                listener.onPointsChanged(true,points-validLimit);
            }


        }
        else if (localReference==RANGE.OVERSHOOT && currentRange==RANGE.OVERSHOOT){
            Log.i(logTag, "OVERSHOOT --> OVERSHOOT");
            final float percentage = (points-validLimit)/(overshootSpan*1f);
            overshootIndicator.setAndAnimatePercent(percentage);
            if(listener!=null){
                listener.onOvershoot();
                listener.onPointsChanged(false,points-validLimit);
            }
        }

        else if (localReference==RANGE.VALID && currentRange==RANGE.OVERSHOOT){ //overshoot
            Log.i(logTag, "VALID --> OVERSHOOT");
            if(listener!=null){
                listener.onOvershoot();
                listener.onPointsChanged(false,points-validLimit);
            }
            // With validLimit 10, maxPoints 15 and a move from 8 to 12 (delta 4),
            // borderCrossingPeriod is 2. The overshoot ring's duration factor is 2/4 = 0.5 and its
            // target is 2/5 = 0.4. The valid ring gets (4-2)/4 = 0.5, so each ring takes half the
            // usual time.
            float borderCrossingPeriod = points - validLimit;
            float duration = Math.abs(borderCrossingPeriod / (delta * 1F));
            final float percentage = borderCrossingPeriod /(overshootSpan*1F);
            // Fill the valid range to exactly 100%, then continue in the overshoot ring
            validIndicator.setAndAnimatePercent(1, (delta*1F - borderCrossingPeriod)/(delta*1F),new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The warning colour is applied only once the valid ring has reached full, at
                    // the moment the overshoot ring starts.
                    validIndicator.setIsWarningColor(true);
                    overshootIndicator.setAndAnimatePercent(percentage, duration, null);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        else if (localReference == RANGE.OVERSHOOT && currentRange==RANGE.VALID){//again valid
            Log.i(logTag, "OVERSHOOT --> VALID");
            // Moving from 12 back to 6 with validLimit 10 (delta -6) gives a valid target of 0.6
            // and a border 4 points from the new total. The overshoot ring empties with factor
            // (6-4)/6 ≈ 0.33, then the valid ring fills with 4/6 ≈ 0.67.
            final float percentage = points*1f/validLimit;
            final float borderCrossingPeriod = validLimit - points;
            final float duration = borderCrossingPeriod / (delta*-1f);
            overshootIndicator.setAndAnimatePercent(0, (delta*-1f - borderCrossingPeriod)/(delta*-1f), new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Unlike the other paths, the listener hears of the return only after the
                    // overshoot ring has emptied, not when addPoints runs.
                    if(listener!=null){
                        listener.onReturnedToValid();
                        listener.onPointsChanged(true,points-validLimit);
                    }
                    validIndicator.setIsWarningColor(false);
                    validIndicator.setAndAnimatePercent(percentage, duration , null);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }

    }

    /**
     * Set by PointManagerComponentView.setup; every call site in addPoints checks it for null.
     */
    RangeListener listener;

    /**
     * Animates the label over animationDuration by rewriting it with each intermediate integer;
     * each call starts a new animator without cancelling earlier ones.
     */
    private void animateCount(int fromValue, int toValue){
        ValueAnimator animator = ValueAnimator.ofInt(fromValue, toValue);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                costText.setText(String.valueOf(value));
            }
        });
        animator.start();
    }

    public interface RangeListener{
        void onReturnedToValid();
        /**
         * inRange is false only while the total is above validLimit; cost is points minus
         * validLimit.
         */
        void onPointsChanged(boolean inRange , Integer cost);
        void onOvershoot();
        void onValid();
    }

    enum RANGE{
        VALID,OVERSHOOT
    }
}
