/*
 * Appends in place, so the caller's builder changes too; a null error message appends the text
 * "null".
 */
package unnamed;

/** Error texts of the measurement SDK's request manager. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    /** The message ends with the error's own message. */
    public static String appendTo(Throwable error, StringBuilder message) {
        return message.append(error.getMessage()).toString();
    }
}
