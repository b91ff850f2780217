/*
 * Shows one service message as an inflated row whose text keeps the spans of the given Spanned.
 */
package dk.torletro.tvuniverse.servicemessage;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import yiuo.mobile.tv.R;

public class ServiceMessageItemView extends LinearLayout {

    private Spanned message;
    private TextView messageText;

    public ServiceMessageItemView(Context context, Spanned message) {
        super(context);
        this.message = message;

        LayoutInflater.from(getContext()).inflate(R.layout.service_message_item, this, true);
        messageText = (TextView) findViewById(R.id.service_message_text);
        // The link movement method is what lets clickable spans in the message react to taps;
        // without it, links would show but do nothing.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setText(this.message);
    }
}
