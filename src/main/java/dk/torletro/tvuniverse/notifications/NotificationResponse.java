/*
 * Carries the status string of a notification backend reply and prints it for logs.
 */
package dk.torletro.tvuniverse.notifications;

public class NotificationResponse {
    public String status;

    @Override
    public String toString() {
        return "NotificationResponse{" +
                "status=" + status +
                '}';
    }
}
