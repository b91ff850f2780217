/*
 * Holds a container of service message rows and removes them one at a time by tag or all at once,
 * through the close button, the dismiss runnable or direct calls to dismiss. After a removal that
 * leaves the container empty, visibility is recomputed by passing this view to
 * ServiceMessageVisibility. The container is looked up once inflation finishes, so dismiss does
 * nothing before then.
 */
package dk.torletro.tvuniverse.servicemessage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.ServiceMessageVisibility;

import yiuo.mobile.tv.R;

public class ServiceMessageView extends RelativeLayout implements View.OnClickListener {


    public ViewGroup messageContainer;
    public Runnable dismissAction;


    public ServiceMessageView(Context context) {
        super(context);
        initDismissAction();
    }

    public ServiceMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDismissAction();
    }

    public ServiceMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDismissAction();
    }

    /**
     * In the layout editor the runnable is not created, so dismissAction stays null there;
     * elsewhere, running it clears every message.
     */
    private void initDismissAction() {
        if (isInEditMode()) return;
        dismissAction = new Runnable() {
            @Override
            public final void run() {
                ServiceMessageView.this.dismiss(null);
            }
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageContainer = (ViewGroup) findViewById(R.id.message_container);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;
        findViewById(R.id.service_message_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss(null);
    }

    public final void dismiss(String serviceMessageId) {
        if (messageContainer == null) {
            return;
        }

        // A non-null id removes the row whose tag equals it, e.g. "abc" finds the row tagged
        // "abc"; an unknown id removes nothing but still requests layout. Visibility is updated
        // only once the last row is gone.
        if (serviceMessageId != null) {
            ServiceMessageItemView itemView = (ServiceMessageItemView) findViewWithTag(serviceMessageId);
            if (itemView != null) {
                messageContainer.removeView(itemView);
            }
            requestLayout();
            if (messageContainer.getChildCount() == 0) {
                ServiceMessageVisibility.updateVisibility(this);
            }
        } else {
            messageContainer.removeAllViews();
            ServiceMessageVisibility.updateVisibility(this);
        }
    }
}
