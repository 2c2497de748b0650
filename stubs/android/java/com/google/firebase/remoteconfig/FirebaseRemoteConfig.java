// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig from Firebase Remote Config,
// which no registry serves. There is no server: the values a fetch brings are the ones set with
// the static setFetchedValue (by a test or the start); they apply after fetch() and then
// activateFetched(). Until then, and for keys never fetched, the defaults from setDefaults apply.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig sInstance;
    /** What the (absent) server would send on the next fetch. */
    private static final Map<String, String> sServerValues = new HashMap<>();

    private final Map<String, String> mDefaults = new HashMap<>();
    private final Map<String, String> mActivated = new HashMap<>();
    private Map<String, String> mFetched;
    private FirebaseRemoteConfigSettings mSettings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    /**
     * Hook for tests and the start: the value the next fetch() returns for key (a String, Boolean
     * or number; it is kept as its string form). It becomes visible after fetch() and
     * activateFetched(). A null value removes the key from what later fetches return.
     */
    public static synchronized void setFetchedValue(String key, Object value) {
        if (value == null) {
            sServerValues.remove(key);
        } else {
            sServerValues.put(key, String.valueOf(value));
        }
    }

    /**
     * Hook for tests: forgets the values set with setFetchedValue and drops the instance with its
     * defaults, fetched and activated values.
     */
    public static synchronized void reset() {
        sServerValues.clear();
        sInstance = null;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        mSettings = settings;
    }

    /**
     * Replaces the defaults. Values are kept as their string form.
     */
    public synchronized void setDefaults(Map<String, Object> defaults) {
        mDefaults.clear();
        if (defaults == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (entry.getValue() != null) {
                mDefaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    /**
     * Takes the values set with setFetchedValue as the fetched (not yet active) config. The cache
     * expiration is not used: every call fetches. The task has already succeeded.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        synchronized (FirebaseRemoteConfig.class) {
            synchronized (this) {
                mFetched = new HashMap<>(sServerValues);
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Makes the last fetched config the active one. Returns false when nothing was fetched since
     * the last activation.
     */
    public synchronized boolean activateFetched() {
        if (mFetched == null) {
            return false;
        }
        mActivated.clear();
        mActivated.putAll(mFetched);
        mFetched = null;
        return true;
    }

    /**
     * The value as a boolean: true for "1", "true", "t", "yes", "y" and "on" (any case), false
     * otherwise and when the key has no value.
     */
    public boolean getBoolean(String key) {
        String value = getValue(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(java.util.Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    /**
     * The value as a long, or 0 when the key has no value or it is not a number.
     */
    public long getLong(String key) {
        String value = getValue(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    private synchronized String getValue(String key) {
        String value = mActivated.get(key);
        if (value == null) {
            value = mDefaults.get(key);
        }
        return value;
    }
}
