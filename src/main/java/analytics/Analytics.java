/*
 * Wraps one process-wide Mixpanel client behind a lazily created singleton: init must run once
 * with a Context before getInstance, which throws IllegalStateException otherwise. Events are
 * assembled by the nested EventBuilderImpl, which collects string properties in a JSONObject and
 * on track hands name and properties to sendEvent. sendEvent forwards to Mixpanel only when
 * isTrackingEnabled passes its flag, user and build checks. identifyUser and registerNewUser write
 * People profile properties, reset and flush pass straight through to the client, and the two
 * static label mappers turn notification and push types into readable text.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.data.Notification;
import com.telrirex.octopi.push.PushNotificationType;
import com.telrirex.octopi.sync.api_models.ApiUser;

import app.support.ViewUtils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * High level class for sending analytics events to external tools. Currently integrated with Mixpanel.
 */
public class Analytics {

    /**
     * Project token handed to MixpanelAPI.getInstance in the constructor.
     */
    private static final String MIXPANEL_API_TOKEN = "YOUR_MIXPANEL_TOKEN";

    /**
     * Set once in the constructor. isTrackingEnabled checks it for null, so sendEvent and
     * identifyUser are guarded, but flush, reset and registerNewUser use it directly.
     */
    private final MixpanelAPI mixpanel;

    private static Analytics instance;

    /**
     * When true, isTrackingEnabled returns false, so sendEvent and identifyUser do nothing; flush,
     * reset and registerNewUser are not affected.
     */
    private boolean disabled;


    /**
     * Uses the application context so the client does not hold on to an Activity or other
     * short-lived context passed in.
     */
    protected Analytics(Context context) {
        mixpanel = MixpanelAPI.getInstance(context.getApplicationContext(), MIXPANEL_API_TOKEN);
    }


    /**
     * Maps {@link Notification.Type} to a human readable label
     */
    public static String notificationTypeLabel(Notification.Type nt) {
        // A null type gets its own label instead of the group fallback at the end.
        if (nt == null)
            return "Unknown notification";

        // There is no default branch, so any constant without a case falls out of the switch to
        // the fallback return. Several types share one label, e.g.
        // CARD_COMMENT_ON_CARD_USER_IS_ASSIGNED yields "Card comment mention".
        switch (nt) {
            case CARD_ASSIGNED:
                return "Card assigned";
            case CARD_COMMENT_MENTION:
            case CARD_COMMENT_ON_CARD_USER_IS_ASSIGNED:
                return "Card comment mention";
            case CONVERSATION_POST_MENTION_USER:
            case CONVERSATION_COMMENT_MENTION_USER:
            case CONVERSATION_POST_MENTION_GROUP:
            case CONVERSATION_COMMENT_MENTION_GROUP:
                return "Conversation mention";
            case CONVERSATION_COMMENT_REPLY:
            case CONVERSATION_COMMENT_USERS_POST:
            case CONVERSATION_COMMENT_USER_ACTIVE_IN_POST:
                return "Conversation comment";
            case CONVERSATION_POST_LIKED:
            case CONVERSATION_COMMENT_LIKED:
                return "Conversation like";
            case DOCUMENT_UPDATED:
            case DOCUMENT_UPDATED_USERS_DOCUMENT:
                return "Document updated";
            case DOCUMENT_COMMENT:
            case DOCUMENT_COMMENT_USERS_DOCUMENT:
                return "Document comment";
            case DOCUMENT_COMMENT_MENTION:
            case DOCUMENT_COMMENT_GROUP_MENTION:
                return "Document comment mention";
            case DOCUMENT_REVIEW_ASSIGNED:
                return "Document review assigned";
            case DOCUMENT_REVIEW_DATE_IS_DUE:
                return "Document review due";
            case DOCUMENT_REVIEW_STEP_APPROVED:
                return "Document review step approved";
            case DOCUMENT_REVIEW_STEP_DONE_BY_ALL:
                return "Document review step finished";
            case DOCUMENT_REVIEW_STEP_REJECTED:
                return "Document review step rejected";
            case DOCUMENT_REVIEW_DONE_BY_ALL:
            case DOCUMENT_REVIEW_DONE:
                return "Document review completed";
        }

        return EventType.NOTIFICATION_GROUP_NOTIFICATION.getLabel();
    }


    /**
     * Maps {@link PushNotificationType} to a human readable label
     */
    public static String pushTypeLabel(PushNotificationType pnt) {
        if (pnt == null)
            return "Unknown notification";

        // Push types have their own mapping. CONVERSATION_MENTION_USER and
        // CONVERSATION_MENTION_GROUP both give "Conversation mention", and TASKS_UPCOMING_TASKS
        // gives "Daily tasks". Unlisted types fall through to the shared fallback below.
        switch (pnt) {
            case CARD_COMMENT:
                return "Card comment";
            case CARD_COMMENT_MENTION:
                return "Card comment mention";
            case CARD_ASSIGNED:
                return "Card assigned";
            case CONVERSATION_MENTION_USER:
            case CONVERSATION_MENTION_GROUP:
                return "Conversation mention";
            case CONVERSATION_COMMENT:
                return "Conversation comment";
            case CONVERSATION_LIKE:
                return "Conversation like";
            case DOCUMENT_COMMENT:
            case DOCUMENT_COMMENT_YOUR_DOCUMENT:
                return "Document comment";
            case DOCUMENT_COMMENT_MENTION_USER:
            case DOCUMENT_COMMENT_MENTION_GROUP:
                return "Document comment mention";
            case DOCUMENT_REVIEW:
                return "Document review assigned";
            case DOCUMENT_UPDATED:
                return "Document updated";
            case TASKS_UPCOMING_TASKS:
                return "Daily tasks";
        }

        return EventType.NOTIFICATION_GROUP_NOTIFICATION.getLabel();
    }


    /**
     * Synchronized so concurrent first calls create only one instance; later calls keep the
     * existing instance and ignore the new context.
     */
    public static synchronized void init(Context context) {
        if (instance == null)
            instance = new Analytics(context);
    }


    /**
     * Not synchronized and never creates the instance. Every builder's track goes through here, so
     * tracking before init throws.
     */
    public static Analytics getInstance() {
        if (instance == null) {
            throw new IllegalStateException(Analytics.class.getSimpleName() + " is not initialized, call initInstance(..) method first.");
        }
        return instance;
    }


    /**
     * Decides per event and reads the current user from AppPreferences on every call. Returns
     * false if the client is null, the disabled flag is set or no user is signed in. Otherwise it
     * is true only when the GOOGLE_PLAY flavor's toString equals "googleplay" ignoring case and
     * ViewUtils does not class the user as internal.
     */
    private boolean isTrackingEnabled() {
        if (mixpanel == null || disabled)
            return false;

        ApiUser apiUser = AppPreferences.Companion.requireInstance().getCurrentUser();
        if (apiUser == null)
            return false;

        String email = apiUser.getEmail();
        if (!TextUtils.isEmpty(email))
            email = email.toLowerCase(Locale.US);

        boolean isInternalUser = ViewUtils.isInternalUser(apiUser);
        boolean isGooglePlayBuild = "googleplay".equalsIgnoreCase(PPApplication.Flavor.GOOGLE_PLAY.toString());
        boolean isDevBuild = "googleplay".equalsIgnoreCase(PPApplication.Flavor.DEV.toString());

        return isGooglePlayBuild && !isInternalUser;
    }


    /**
     * Single gate for builder events: when tracking is off, the event and its properties are
     * dropped, not queued. data is null when no property was added.
     */
    private void sendEvent(String event, JSONObject data) {
        if (isTrackingEnabled())
            mixpanel.track(event, data);
    }


    /**
     * Flushes pending events and resets the Mixpanel state.
     */
    public void reset() {
        // Flushes first so queued events are pushed before Mixpanel's state is reset.
        flush();
        mixpanel.reset();
    }


    public void flush() {
        mixpanel.flush();
    }


    /**
     * An identified user will be identified on mixpanel through their PP user id
     */
    public void identifyUser(long userId) {
        // Returns before any profile change when tracking is off, so an internal user or a
        // disabled client leaves no identity in Mixpanel.
        if (!isTrackingEnabled()) return;

        // The numeric id becomes the distinct id as a decimal string, e.g. 42 becomes "42". The
        // same string identifies both the event stream and the People profile.
        String distinctId = String.valueOf(userId);
        mixpanel.alias(distinctId, null);
        mixpanel.identify(distinctId);
        mixpanel.getPeople().identify(distinctId);
        mixpanel.getPeople().set("Last login", DateTime.now().toString());
        mixpanel.getPeople().set("PP Id", userId);
        // Adds one on every call, so "#logins" counts calls to identifyUser that pass the tracking
        // check.
        mixpanel.getPeople().increment("#logins", 1);

        // getISO3Language throws MissingResourceException when no three-letter code exists. Any
        // exception is swallowed, and Language is then not set by this call.
        try {
            mixpanel.getPeople().set("Language", Locale.getDefault().getISO3Language());
        } catch (Exception ignore) {
        }
    }


    /**
     * An unidentified user will be identified on mixpanel through the mixpanel distinct id
     */
    public void registerNewUser() {
        // Does not consult isTrackingEnabled. The People profile is keyed on Mixpanel's own
        // distinct id, and "PP Id" is set to -1 to mark that no app user id is known.
        mixpanel.getPeople().identify(mixpanel.getDistinctId());
        mixpanel.getPeople().set("First Seen", DateTime.now().toString());
        mixpanel.getPeople().set("PP Id", -1);
    }


    /**
     * Accumulates properties for one event. Each with method returns this, so calls chain and the
     * last call for a given key wins.
     */
    static class EventBuilderImpl implements EventBuilder {

        private final String eventName;
        /**
         * Created on the first addProperty call. It stays null when no property is added, and null
         * is then passed as the event data.
         */
        private JSONObject properties;


        public EventBuilderImpl(String eventName) {
            // The name becomes the Mixpanel event name, so null is rejected at construction rather
            // than at send time.
            if (eventName == null) throw new IllegalArgumentException();
            this.eventName = eventName;
        }


        /**
         * JSONObject.put replaces an existing key, which is why paired methods overwrite each
         * other: withTarget then withTargetText leaves only the text under "PP To". A
         * JSONException is printed and that property is skipped.
         */
        private void addProperty(String key, String value) {
            if (properties == null) properties = new JSONObject();
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void track() {
            // Looks up the singleton at send time, so a builder may be created before init, but
            // track throws if init has not run.
            Analytics.getInstance().sendEvent(eventName, properties);
        }


        @Override
        public void send() {
            track();
        }


        @Override
        public void log() {
            track();
        }


        @Override
        public EventBuilder withType(UpdateType eventType) {
            // Null arguments are ignored throughout, so passing null keeps any value set earlier
            // for the same key instead of clearing it.
            if (eventType != null)
                addProperty("PP Type", eventType.getLabel());
            return this;
        }


        @Override
        public EventBuilder withTarget(EventTarget eventTarget) {
            // Shares the "PP To" key with withTargetText; whichever runs last wins.
            if (eventTarget != null)
                addProperty("PP To", eventTarget.getLabel());
            return this;
        }


        @Override
        public EventBuilder withSourceText(String eventSource) {
            // Writes "PP From", the same key as withSource, so the free text and the enum label
            // cannot both be sent.
            if (eventSource != null)
                addProperty("PP From", eventSource);
            return this;
        }

        @Override
        public EventBuilder withInfo(String eventInfo) {
            if (eventInfo != null)
                addProperty("PP Info", eventInfo);
            return this;
        }


        @Override
        public EventBuilder withTargetText(String eventTargetText) {
            if (eventTargetText != null)
                addProperty("PP To", eventTargetText);
            return this;
        }


        @Override
        public EventBuilder withTypeText(String eventTypeText) {
            // Shares "PP Type" with withType; the later call replaces the earlier value.
            if (eventTypeText != null)
                addProperty("PP Type", eventTypeText);
            return this;
        }


        @Override
        public EventBuilder withSource(EventSource eventSource) {
            if (eventSource != null)
                addProperty("PP From", eventSource.getLabel());
            return this;
        }


        @Override
        public EventBuilder withValue(String value) {
            if (value != null)
                addProperty("PP Value", value);
            return this;
        }


        @Override
        public EventBuilder withMimeType(String mimeType) {
            if (mimeType != null)
                addProperty("PP Mime type", mimeType);
            return this;
        }


        @Override
        public EventBuilder withDetail(String detail) {
            if (detail != null)
                addProperty("PP Detail", detail);
            return this;
        }


        @Override
        public EventBuilder withMessage(String message) {
            if (message != null)
                addProperty("PP Message", message);
            return this;
        }
    }
}
