/*
 * Names the four delete labels that ActionButton.setDeleteButtonType can show.
 */
package dk.torletro.tvuniverse.action;

/**
 * Sets the title of the Delete button
 */
public enum ActionDeleteButtonType {
    deleteSeriesRecording,
    deleteSingleRecording,
    deleteScheduledRecording,
    deleteScheduledSeriesRecording
}
