/*
 * Collects the category ids for one subscribe or unsubscribe request and renders them for
 * NotificationServiceManager. Subscribe or unsubscribe is fixed at construction. Ids keep their
 * insertion order, and duplicates are kept. Both output methods join the ids with commas, so
 * adding 3 and then 7 yields "3,7".
 */
package dk.torletro.tvuniverse.notifications;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationSubscriptionUpdate {
    private final boolean isSubscribe;
    private List<Integer> categoryIds = new ArrayList<>();

    public NotificationSubscriptionUpdate(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public NotificationSubscriptionUpdate(boolean isSubscribe, int... subscriptions) {
        this.isSubscribe = isSubscribe;
        for (int subscription : subscriptions) {
            addSubscription(subscription);
        }
    }

    public void addSubscription(int categoryId) {
        this.categoryIds.add(categoryId);
    }

    public String getCategoryIdsAsString() {
        return TextUtils.join(",", categoryIds);
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    /**
     * Builds a new map on each call, holding only the category_ids form field.
     */
    public Map<String, String> getFieldMap() {
        Map<String, String> m = new HashMap<>();
        m.put(NotificationServiceManager.FIELD_CATEGORY_IDS, getCategoryIdsAsString());
        return m;
    }
}
