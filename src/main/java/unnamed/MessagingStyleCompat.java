/*
 * Models a messaging notification style: the local user, an optional conversation title, current
 * and historic messages, and an optional group flag. apply() resolves the group flag and builds a
 * platform Notification.MessagingStyle, choosing constructors and setters by SDK level. It then
 * attaches that style to the builder. addCompatExtras writes the same state into a Bundle under
 * fixed keys and restoreFromCompatExtras reads it back, while clearCompatExtraKeys removes those
 * keys. Message converts single messages to and from Bundles and to platform messages.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public final class MessagingStyleCompat extends NotificationStyle {

    /**
     * addCompatExtras and apply both read the name from this without a null check, so it must be
     * set before either runs.
     */
    public NotificationPerson user;

    public CharSequence conversationTitle;

    /**
     * Holds Message objects; their order is kept both in the Bundle array and when they are added
     * to the platform style.
     */
    public final ArrayList messages = new ArrayList();

    /**
     * Serialized like messages, but passed to the platform style only on API 26 and above.
     */
    public final ArrayList historicMessages = new ArrayList();

    /**
     * Null means "not set". apply replaces it with a concrete value, and addCompatExtras unboxes
     * it whenever the title is non-null, so it must be set by then.
     */
    public Boolean isGroupConversation;

    /**
     * One chat line: text, timestamp, an optional sender, optional attached data given as a MIME
     * type plus URI, and extras.
     */
    public static final class Message {

        public final CharSequence text;

        public final long timestamp;

        public final NotificationPerson person;

        /**
         * toAndroidMessage attaches data only when this is non-null; the URI alone is ignored.
         */
        public String dataMimeType;

        public Uri dataUri;

        /**
         * Final and created with the message, so the extras Bundle always exists and is always
         * written out.
         */
        public final Bundle extras = new Bundle();

        public Message(CharSequence text, long timestamp, NotificationPerson person) {
            this.text = text;
            this.timestamp = timestamp;
            this.person = person;
        }

        /**
         * Builds one Bundle per message in list order, using the keys text, time, sender,
         * sender_person or person, type, uri and extras; every null field is left out except time.
         */
        public static Bundle[] toBundleArray(ArrayList arrayList) {
            Bundle[] bundleArr = new Bundle[arrayList.size()];
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                Message message = (Message) arrayList.get(i);
                Bundle bundle = new Bundle();
                CharSequence charSequence = message.text;
                if (charSequence != null) {
                    bundle.putCharSequence("text", charSequence);
                }
                bundle.putLong("time", message.timestamp);
                NotificationPerson person = message.person;
                if (person != null) {
                    bundle.putCharSequence("sender", person.name);
                    // On API 28 and above the sender is stored as a platform Person under
                    // "sender_person", otherwise as a nested Bundle under "person"; the plain
                    // "sender" name is written in both cases.
                    if (Build.VERSION.SDK_INT >= 28) {
                        bundle.putParcelable("sender_person",
                                MessageApi28.toParcelable(NotificationPerson.Api28Impl.toPlatformPerson(person)));
                    } else {
                        bundle.putBundle("person", person.toBundle());
                    }
                }
                String str = message.dataMimeType;
                if (str != null) {
                    bundle.putString("type", str);
                }
                Uri uri = message.dataUri;
                if (uri != null) {
                    bundle.putParcelable("uri", uri);
                }
                Bundle bundle2 = message.extras;
                if (bundle2 != null) {
                    bundle.putBundle("extras", bundle2);
                }
                bundleArr[i] = bundle;
            }
            return bundleArr;
        }

        /**
         * Entries that are not Bundles, or that lack "text" or "time", are dropped. So are entries
         * whose values have the wrong type, via the caught ClassCastException. The result can
         * therefore be shorter than the input, and it is empty for an empty array.
         */
        public static ArrayList fromBundleArray(Parcelable[] parcelableArr) {
            ArrayList arrayList = new ArrayList(parcelableArr.length);
            for (int i = 0; i < parcelableArr.length; i++) {
                Parcelable parcelable = parcelableArr[i];
                if (parcelable instanceof Bundle) {
                    Bundle bundle = (Bundle) parcelable;
                    Message message = null;
                    try {
                        if (bundle.containsKey("text") && bundle.containsKey("time")) {
                            NotificationPerson person = null;
                            // Sender precedence is the "person" Bundle, then "sender_person" on
                            // API 28 and above, then a name-only person from "sender"; with none
                            // of these the message has no sender.
                            if (bundle.containsKey("person")) {
                                person = NotificationPerson.fromBundle(bundle.getBundle("person"));
                            } else if (bundle.containsKey("sender_person") && Build.VERSION.SDK_INT >= 28) {
                                person = NotificationPerson.Api28Impl.fromPlatformPerson(
                                        (Person) bundle.getParcelable("sender_person"));
                            } else if (bundle.containsKey("sender")) {
                                NotificationPerson person2 = new NotificationPerson();
                                person2.name = bundle.getCharSequence("sender");
                                person2.icon = null;
                                person2.uri = null;
                                person2.key = null;
                                person2.isBot = false;
                                person2.isImportant = false;
                                person = person2;
                            }
                            Message message2 = new Message(bundle.getCharSequence("text"), bundle.getLong("time"), person);
                            // Data is restored only when both the type and the URI are present.
                            if (bundle.containsKey("type") && bundle.containsKey("uri")) {
                                String string = bundle.getString("type");
                                Uri uri = (Uri) bundle.getParcelable("uri");
                                message2.dataMimeType = string;
                                message2.dataUri = uri;
                            }
                            if (bundle.containsKey("extras")) {
                                message2.extras.putAll(bundle.getBundle("extras"));
                            }
                            message = message2;
                        }
                    } catch (ClassCastException unused) {
                    }
                    if (message != null) {
                        arrayList.add(message);
                    }
                }
            }
            return arrayList;
        }

        /**
         * On API 28 and above the platform message carries a full Person; earlier it carries only
         * the sender name. A message without a sender gets null in either case.
         */
        public final Notification.MessagingStyle.Message toAndroidMessage() {
            Notification.MessagingStyle.Message message;
            if (Build.VERSION.SDK_INT >= 28) {
                CharSequence charSequence = this.text;
                long j = this.timestamp;
                NotificationPerson person = this.person;
                message = MessageApi28.createMessage(charSequence, j,
                        person != null ? NotificationPerson.Api28Impl.toPlatformPerson(person) : null);
            } else {
                CharSequence charSequence2 = this.text;
                long j2 = this.timestamp;
                NotificationPerson person2 = this.person;
                CharSequence charSequence3 = person2 != null ? person2.name : null;
                message = MessageApi24.createMessage(charSequence2, j2, charSequence3);
            }
            String str = this.dataMimeType;
            if (str != null) {
                // The URI may still be null here; only the MIME type decides whether setData is
                // called.
                MessageApi24.setData(message, str, this.dataUri);
            }
            return message;
        }

        /**
         * Platform calls that exist only from API 28, reached only after the SDK checks in the
         * callers.
         */
        public static final class MessageApi28 {
            public static Parcelable toParcelable(Person person) {
                // A platform Person is itself Parcelable, so it is returned as is and no
                // conversion takes place.
                return person;
            }

            public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp,
                    Person person) {
                return new Notification.MessagingStyle.Message(text, timestamp, person);
            }
        }

        /**
         * Platform message calls that are used on every SDK level this class reaches.
         */
        public static final class MessageApi24 {
            public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp,
                    CharSequence sender) {
                return new Notification.MessagingStyle.Message(text, timestamp, sender);
            }

            public static Notification.MessagingStyle.Message setData(Notification.MessagingStyle.Message message,
                    String mimeType, Uri uri) {
                return message.setData(mimeType, uri);
            }
        }
    }

    @Override
    public final void addCompatExtras(Bundle bundle) {
        super.addCompatExtras(bundle);
        bundle.putCharSequence("android.selfDisplayName", this.user.name);
        bundle.putBundle("android.messagingStyleUser", this.user.toBundle());
        bundle.putCharSequence("android.hiddenConversationTitle", this.conversationTitle);
        CharSequence charSequence = this.conversationTitle;
        // For example, title "Team" with isGroupConversation false writes only
        // "android.hiddenConversationTitle"; with true it also writes "android.conversationTitle".
        if (charSequence != null && this.isGroupConversation.booleanValue()) {
            bundle.putCharSequence("android.conversationTitle", this.conversationTitle);
        }
        // Empty lists write no key, and restoreFromCompatExtras leaves a list untouched when its
        // key is missing.
        if (!this.messages.isEmpty()) {
            bundle.putParcelableArray("android.messages", Message.toBundleArray(this.messages));
        }
        if (!this.historicMessages.isEmpty()) {
            bundle.putParcelableArray("android.messages.historic", Message.toBundleArray(this.historicMessages));
        }
        Boolean bool = this.isGroupConversation;
        // An unset flag writes no key, so restoring keeps whatever value the object already holds.
        if (bool != null) {
            bundle.putBoolean("android.isGroupConversation", bool.booleanValue());
        }
    }

    @Override
    public final void apply(NotificationBuilderAccessor builderAccessor) {
        NotificationBuilder builder = this.mBuilder;
        boolean z = false;
        // Apps targeting below API 28 without an explicit setting count as a group only when a title is set.
        if (builder != null && builder.context.getApplicationInfo().targetSdkVersion < 28
                && this.isGroupConversation == null) {
            if (this.conversationTitle != null) {
                z = true;
            }
        } else {
            Boolean bool = this.isGroupConversation;
            if (bool != null) {
                z = bool.booleanValue();
            }
        }
        // Storing the resolved value means later calls to addCompatExtras see a non-null flag.
        this.isGroupConversation = Boolean.valueOf(z);
        Notification.MessagingStyle messagingStyle;
        // From API 28 the platform style is built from the full user Person; earlier only the
        // display name is passed.
        if (Build.VERSION.SDK_INT >= 28) {
            NotificationPerson person = this.user;
            messagingStyle = StyleApi28.createMessagingStyle(NotificationPerson.Api28Impl.toPlatformPerson(person));
        } else {
            messagingStyle = StyleApi24.createMessagingStyle(this.user.name);
        }
        Iterator it = this.messages.iterator();
        while (it.hasNext()) {
            StyleApi24.addMessage(messagingStyle, ((Message) it.next()).toAndroidMessage());
        }
        if (Build.VERSION.SDK_INT >= 26) {
            Iterator it2 = this.historicMessages.iterator();
            while (it2.hasNext()) {
                StyleApi26.addHistoricMessage(messagingStyle, ((Message) it2.next()).toAndroidMessage());
            }
        }
        // Below API 28 a title on a non-group conversation is not passed to the platform style;
        // from API 28 it always is, and the group flag is set separately.
        if (this.isGroupConversation.booleanValue() || Build.VERSION.SDK_INT >= 28) {
            StyleApi24.setConversationTitle(messagingStyle, this.conversationTitle);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            StyleApi28.setGroupConversation(messagingStyle, this.isGroupConversation.booleanValue());
        }
        // The accessor must be a NotificationBuilderImpl, or the cast throws ClassCastException.
        messagingStyle.setBuilder(((NotificationBuilderImpl) builderAccessor).builder);
    }

    @Override
    public final void clearCompatExtraKeys(Bundle bundle) {
        super.clearCompatExtraKeys(bundle);
        bundle.remove("android.messagingStyleUser");
        bundle.remove("android.selfDisplayName");
        bundle.remove("android.conversationTitle");
        bundle.remove("android.hiddenConversationTitle");
        bundle.remove("android.messages");
        bundle.remove("android.messages.historic");
        bundle.remove("android.isGroupConversation");
    }

    @Override
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$MessagingStyle";
    }

    @Override
    public final void restoreFromCompatExtras(Bundle bundle) {
        super.restoreFromCompatExtras(bundle);
        this.messages.clear();
        // Without a stored user Bundle, the user is rebuilt from the display name alone, with no
        // icon, URI or key and both flags false.
        if (bundle.containsKey("android.messagingStyleUser")) {
            this.user = NotificationPerson.fromBundle(bundle.getBundle("android.messagingStyleUser"));
        } else {
            String string = bundle.getString("android.selfDisplayName");
            NotificationPerson person = new NotificationPerson();
            person.name = string;
            person.icon = null;
            person.uri = null;
            person.key = null;
            person.isBot = false;
            person.isImportant = false;
            this.user = person;
        }
        this.conversationTitle = bundle.getCharSequence("android.conversationTitle");
        if (this.conversationTitle == null) {
            this.conversationTitle = bundle.getCharSequence("android.hiddenConversationTitle");
        }
        Parcelable[] parcelableArray = bundle.getParcelableArray("android.messages");
        if (parcelableArray != null) {
            this.messages.addAll(Message.fromBundleArray(parcelableArray));
        }
        Parcelable[] parcelableArray2 = bundle.getParcelableArray("android.messages.historic");
        if (parcelableArray2 != null) {
            this.historicMessages.addAll(Message.fromBundleArray(parcelableArray2));
        }
        // When the key is absent the flag keeps its current value, which may be null.
        if (bundle.containsKey("android.isGroupConversation")) {
            this.isGroupConversation = Boolean.valueOf(bundle.getBoolean("android.isGroupConversation"));
        }
    }

    /**
     * Style calls that exist only from API 28; apply calls them only after checking the SDK level.
     */
    public static final class StyleApi28 {
        public static Notification.MessagingStyle createMessagingStyle(Person person) {
            return new Notification.MessagingStyle(person);
        }

        public static Notification.MessagingStyle setGroupConversation(Notification.MessagingStyle style,
                boolean isGroupConversation) {
            return style.setGroupConversation(isGroupConversation);
        }
    }

    public static final class StyleApi24 {
        public static Notification.MessagingStyle addMessage(Notification.MessagingStyle style,
                Notification.MessagingStyle.Message message) {
            return style.addMessage(message);
        }

        public static Notification.MessagingStyle createMessagingStyle(CharSequence userDisplayName) {
            return new Notification.MessagingStyle(userDisplayName);
        }

        public static Notification.MessagingStyle setConversationTitle(Notification.MessagingStyle style,
                CharSequence conversationTitle) {
            return style.setConversationTitle(conversationTitle);
        }
    }

    /**
     * addHistoricMessage exists only from API 26, and apply calls it only behind that check.
     */
    public static final class StyleApi26 {
        public static Notification.MessagingStyle addHistoricMessage(Notification.MessagingStyle style,
                Notification.MessagingStyle.Message message) {
            return style.addHistoricMessage(message);
        }
    }
}
