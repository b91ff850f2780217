/*
 * Builds one row of the action sheet. It is a FrameLayout that inflates a layout holding a button
 * container, an icon and a label. The icon and label are then filled in by whichever setter is
 * called. Each of setRecordingType, setReminderType and setDeleteButtonType stores its type in a
 * field and picks a drawable and a string for it, and callers read the type back to tell which
 * action the row stands for. The int array passed in is only stored and handed back by
 * getLocation.
 */
package dk.torletro.tvuniverse.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.torletro.tvuniverse.util.remind.ReminderButtonType;

import java.io.Serializable;

import androidx.core.content.ContextCompat;
import unnamed.RecordingType;

import yiuo.mobile.tv.R;

/**
 * View for each optional button in the ActionSheet.
 * Contains textView and iconImage.
 * After it has been initialized with recordingtype or reminder type it is ready for use.
 */
public class ActionButton extends FrameLayout implements Serializable {
    private LinearLayout button;
    private ImageView icon;
    private TextView text;
    /**
     * Each type field stays null until its setter runs, so the matching getter returns null for a
     * row that was set up through a different setter.
     */
    private RecordingType recordingType;
    private ReminderButtonType reminderType;
    private ActionDeleteButtonType deleteButtonType;
    private int[] location;

    public ActionButton(Context context, int[] location) {
        super(context);
        this.location = location;

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inflating with attachToRoot set to true makes the layout's views children of this
        // FrameLayout, and the findViewById lookups below only find them after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.action_button_layout, this, true);
        button = findViewById(R.id.button);
        icon = findViewById(R.id.recordingImage);
        text = findViewById(R.id.recordingText);
    }

    public void setDeleteButtonType(ActionDeleteButtonType deletionType) {
        deleteButtonType = deletionType;

        // Every delete type gets the trash icon, and only the label chosen below differs. A null
        // argument makes the switch throw NullPointerException.
        icon.setImageResource(R.drawable.action_sheet_trash_icon);

        switch (deleteButtonType) {
            case deleteSingleRecording:
                text.setText(getResources().getText(R.string.delete_single_recording));
                break;

            case deleteSeriesRecording:
                text.setText(R.string.delete_series_recording);
                break;

            case deleteScheduledRecording:
                text.setText(getResources().getString(R.string.cancel_scheduled_recording));
                break;

            case deleteScheduledSeriesRecording:
                text.setText(getResources().getString(R.string.cancel_scheduled_recordings));
                break;
        }
    }

    public void setRecordingType(RecordingType type) {
        recordingType = type;

        // Single and Series also tint the icon with the same color filter. Any other value is
        // still stored, but the icon and label stay as the layout left them.
        switch (recordingType) {
            case Single:
                icon.setImageResource(R.drawable.recording_on);
                icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.recording_type_filter));
                text.setText(getResources().getText(R.string.rpvr_record_program));
                break;

            case Series:
                icon.setImageResource(R.drawable.recording_serie_on);
                icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.recording_type_filter));
                text.setText(getResources().getText(R.string.rpvr_record_serie));
                break;

            default:
                break;
        }
    }

    public RecordingType getRecordingType() {
        return this.recordingType;
    }

    public void setReminderType(ReminderButtonType type) {
        reminderType = type;

        // The two watch cases share the TV icon and the two reminder-editing cases share the
        // reminder icon, so only the label tells them apart. A null type throws
        // NullPointerException at the switch.
        switch (reminderType) {
            case watchProgram:
                icon.setImageResource(R.drawable.action_sheet_tv_icon);
                text.setText(getResources().getText(R.string.reminder_watch_program));
                break;

            case watchChannel:
                icon.setImageResource(R.drawable.action_sheet_tv_icon);
                text.setText(getResources().getText(R.string.reminder_watch_channel));
                break;

            case editReminder:
                icon.setImageResource(R.drawable.action_sheet_reminder_icon);
                text.setText(getResources().getText(R.string.reminder_change_time));
                break;

            case postponeReminder:
                icon.setImageResource(R.drawable.action_sheet_reminder_icon);
                text.setText(getResources().getText(R.string.reminder_postpone));
                break;

            case deleteReminder:
                icon.setImageResource(R.drawable.action_sheet_trash_icon);
                text.setText(getResources().getText(R.string.reminder_delete_dialog_title));
                break;
        }
    }

    /**
     * Marks the row as disabled by setting the inner button's alpha to 0.5. The stored types are
     * left unchanged.
     */
    public void setDisabled() {
        button.setAlpha(0.5f);
    }

    /**
     * Returns the same array that was passed to the constructor, not a copy, so a change made
     * through either reference is seen by both.
     */
    public int[] getLocation() {
        return location;
    }

    public ReminderButtonType getReminderType() {
        return reminderType;
    }
}
