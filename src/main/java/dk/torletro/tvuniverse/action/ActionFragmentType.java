/*
 * Overlay modes as field-less Serializable subclasses, so a mode can travel in a Bundle and the
 * modes are told apart only by type.
 */
package dk.torletro.tvuniverse.action;

import java.io.Serializable;

/** What the recording and reminder overlay shows: a scheduled program's or series' recording, a new recording, a program's reminder. */
public abstract class ActionFragmentType implements Serializable {

    public static final class ScheduledProgram extends ActionFragmentType {
    }

    public static final class ScheduledSeries extends ActionFragmentType {
    }

    public static final class CreateRecording extends ActionFragmentType {
    }

    public static final class EditReminder extends ActionFragmentType {
    }
}
