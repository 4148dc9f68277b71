/* Stand-in for Google Analytics' HitBuilders: builders that produce a hit as a parameter map
   ("&t" hit type, "&ec"/"&ea"/"&el" event fields, "&sc" session control). Not the real SDK. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<>();

        /** A null value leaves the parameter out of the hit. */
        @SuppressWarnings("unchecked")
        public T set(String name, String value) {
            if (name != null) {
                if (value == null) {
                    params.remove(name);
                } else {
                    params.put(name, value);
                }
            }
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }

        public ScreenViewBuilder setNewSession() {
            return set("&sc", "start");
        }
    }
}
