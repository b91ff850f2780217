/*
 * Handles touches on a view whose events are forwarded to the synopsis player and cover. Each
 * event first drives the cover's description text: a vertical drag resizes it between its
 * collapsed and full height, and a tap expands or collapses it. The event then goes to the
 * activity's gesture detector. Touches in the drawer's region are returned unconsumed; the rest
 * are shifted back by the drawer slide offset and sent to the player container and, if visible,
 * the cover. Errors are logged and the event is still consumed.
 */
package dk.torletro.tvuniverse;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import dk.torletro.tvuniverse.view.ExpandableFontTextView;
import dk.torletro.tvuniverse.view.SynopsisPlayCoverView;

import unnamed.DisplayUtils;

final class SynopsisActivityClosure7
    implements android.view.View.OnTouchListener
{

    final SynopsisActivity activity;
    final int maxX;
    final int maxY;
    final int minX;
    final int minY;

    /**
     * The bounds are raw screen coordinates, compared against getRawX and getRawY. Note the
     * parameter order is minX, minY, maxY, maxX.
     */
    SynopsisActivityClosure7(SynopsisActivity synopsisactivity, int minX, int minY, int maxY, int maxX)
    {
        super();
        activity = synopsisactivity;
        this.minX = minX;
        this.minY = minY;
        this.maxY = maxY;
        this.maxX = maxX;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        try
        {
            SynopsisPlayCoverView synopsisplaycoverview = activity.coverView;
            // Let vertical drags expand or collapse the description text
            description:
            if (!(synopsisplaycoverview.drawerProgress > 0.0F))
            {
                // Text handling is skipped while the cover's drawerProgress is positive, and also
                // when shadowView is null.
                ExpandableFontTextView expandablefonttextview = synopsisplaycoverview.descriptionText;
                if (expandablefonttextview.shadowView != null)
                {
                    if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        float rawX = motionevent.getRawX();
                        float rawY = motionevent.getRawY();
                        // dragMode is used as a gesture state. -1 means undecided, 0 means
                        // not expandable or horizontal, 1 means vertical drag. lastTouchX and
                        // lastTouchY hold the last raw touch X and Y.
                        if (expandablefonttextview.shadowView.getLineCount() > expandablefonttextview.collapsedMaxLines && expandablefonttextview.fullHeight != 0)
                        {
                            // The text is expandable only when it has more lines than the
                            // collapsed limit and a full height has been measured.
                            expandablefonttextview.dragMode = -1;
                        } else
                        {
                            expandablefonttextview.dragMode = 0;
                        }
                        expandablefonttextview.lastTouchX = rawX;
                        expandablefonttextview.lastTouchY = rawY;
                        expandablefonttextview.moved = false;
                    } else
                    if (motionevent.getAction() == MotionEvent.ACTION_MOVE)
                    {
                        float rawX = motionevent.getRawX();
                        float rawY = motionevent.getRawY();
                        // Until a direction is chosen, dx and dy are measured from the press
                        // point, because lastTouchX is not updated on move and lastTouchY changes
                        // only in vertical mode.
                        float dx = rawX - expandablefonttextview.lastTouchX;
                        float dy = rawY - expandablefonttextview.lastTouchY;
                        if (expandablefonttextview.dragMode == -1)
                        {
                            // Wait until the finger has moved far enough to pick a direction
                            if (Math.abs(dx) + Math.abs(dy) < 12F)
                            {
                                // Under 12 px of combined travel, such as dx 5 and dy 6 (total
                                // 11), no direction is set. The break skips straight to the
                                // gesture detector.
                                break description;
                            }
                            // Equal travel counts as horizontal: dx 3 and dy 10 give vertical
                            // mode, while dx 8 and dy 8 give horizontal mode.
                            if (Math.abs(dx) < Math.abs(dy))
                            {
                                expandablefonttextview.dragMode = 1;
                            } else
                            {
                                expandablefonttextview.dragMode = 0;
                            }
                            // Once a direction is chosen, the ACTION_UP branch no longer treats
                            // the gesture as a tap.
                            expandablefonttextview.moved = true;
                        }
                        if (expandablefonttextview.dragMode == 1)
                        {
                            // Dragging up gives a negative dy, so the height grows: a height of
                            // 200 with dy -30 gives 230.
                            int k = (int)((float)expandablefonttextview.getHeight() - dy);
                            if (k < expandablefonttextview.normalHeight)
                            {
                                // The height is clamped to the collapsed height, where the
                                // collapsed line limit is restored.
                                k = expandablefonttextview.normalHeight;
                                expandablefonttextview.applyCollapsedMaxLines();
                            } else
                            {
                                if (k > expandablefonttextview.fullHeight)
                                {
                                    k = expandablefonttextview.fullHeight;
                                }
                                // Above the collapsed height the line limit is lifted, so the
                                // added height shows text.
                                expandablefonttextview.setMaxLines(100);
                            }
                            DisplayUtils.setHeight(expandablefonttextview, k);
                            // Progress runs from 0 to 1 between the two heights: normal 200, full
                            // 400 and k 300 give 0.5.
                            expandablefonttextview.notifyExpandProgress((float)(k - expandablefonttextview.normalHeight) / (float)(expandablefonttextview.fullHeight - expandablefonttextview.normalHeight));
                            // True when this step moved the finger up; the release uses this to
                            // pick the end height.
                            expandablefonttextview.expanded = expandablefonttextview.lastTouchY > rawY;
                            // From here on, dy is measured per step rather than from the press.
                            expandablefonttextview.lastTouchY = rawY;
                        }
                    } else
                    if (motionevent.getAction() == MotionEvent.ACTION_UP)
                    {
                        if (expandablefonttextview.dragMode == 1)
                        {
                            int i1 = expandablefonttextview.getHeight();
                            // Only a height strictly between the bounds is animated; a height
                            // already at a bound stays where it is.
                            if (i1 < expandablefonttextview.fullHeight && i1 > expandablefonttextview.normalHeight)
                            {
                                int j1;
                                if (expandablefonttextview.expanded)
                                {
                                    j1 = expandablefonttextview.fullHeight;
                                } else
                                {
                                    j1 = expandablefonttextview.normalHeight;
                                }
                                // The last step's direction decides the end height: moving up
                                // grows the text to fullHeight, moving down shrinks it to
                                // normalHeight. The third argument is true when shrinking.
                                expandablefonttextview.animateHeight(expandablefonttextview.getHeight(), j1, !expandablefonttextview.expanded);
                            }
                        } else
                        if (!expandablefonttextview.moved && expandablefonttextview.dragMode != 0)
                        {
                            // A tap is an expandable text that never chose a direction. At the
                            // collapsed height it expands to full height; at any other height it
                            // collapses.
                            if (expandablefonttextview.getHeight() == expandablefonttextview.normalHeight)
                            {
                                DisplayUtils.setHeight(expandablefonttextview, expandablefonttextview.normalHeight + 2);
                                expandablefonttextview.setMaxLines(100);
                                expandablefonttextview.animateHeight(expandablefonttextview.getHeight(), expandablefonttextview.fullHeight, false);
                            } else
                            {
                                expandablefonttextview.animateHeight(expandablefonttextview.getHeight(), expandablefonttextview.normalHeight, true);
                            }
                        }
                    }
                }
            }
            // Every event reaches the gesture detector, including those used by the text above and
            // those left to the drawer below.
            activity.gestureDetector.handleTouch(motionevent);
            // Touches in this area are left to the drawer itself
            if (motionevent.getRawX() > (float)minX && motionevent.getRawY() > (float)minY && motionevent.getRawY() < (float)maxY || motionevent.getRawX() > (float)maxX)
            {
                return false;
            }
            // onDrawerSlide moved the player and cover by dragOffsetX, and subtracting it maps the
            // point back: with an offset of -100, a touch at x 300 becomes 400.
            motionevent.offsetLocation(-activity.dragOffsetX, 0.0F);
            activity.playerContainer.dispatchTouchEvent(motionevent);
            if (activity.coverView.getVisibility() == View.VISIBLE)
            {
                // The cover receives the event already shifted by the offset.
                activity.coverView.dispatchTouchEvent(motionevent);
            }
        }
        catch (Exception exception)
        {
            // Any failure is logged and swallowed, and the event is still reported as consumed.
            Log.w(SynopsisActivity.TAG, (new StringBuilder("Something went wrong with drawer touch event processing: ")).append(exception).toString());
        }
        // The event is consumed on every path except the drawer region above.
        return true;
    }
}
