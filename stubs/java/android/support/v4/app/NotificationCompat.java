/* Stand-in for the Android support library's NotificationCompat: a thin wrapper over the
   framework's Notification.Builder and Notification.InboxStyle. Not the real support library. */
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    public abstract static class Style {
        abstract Notification.Style toFrameworkStyle();
    }

    public static class InboxStyle extends Style {
        private final Notification.InboxStyle style = new Notification.InboxStyle();

        public InboxStyle setBigContentTitle(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }

        public InboxStyle addLine(CharSequence line) {
            style.addLine(line);
            return this;
        }

        @Override
        Notification.Style toFrameworkStyle() {
            return style;
        }
    }

    public static class Builder {
        private final Notification.Builder builder;

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            // Wraps the framework Notification.Builder directly, whose Context-only constructor is
            // deprecated from Android 8.0; the real NotificationCompat.Builder keeps its own
            // fields and applies them per platform version.
            builder = new Notification.Builder(context);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setStyle(Style style) {
            builder.setStyle(style == null ? null : style.toFrameworkStyle());
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
