/*
 * Names the reminder action kinds, from editing and deleting to watching.
 */
package dk.torletro.tvuniverse.util.remind;

public enum ReminderButtonType {
    editReminder,
    deleteReminder,
    postponeReminder,
    watchProgram,
    watchChannel,
    reminderTime

}
