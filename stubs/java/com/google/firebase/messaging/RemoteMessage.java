// Stands in for com.google.firebase.messaging.RemoteMessage of Firebase Cloud Messaging.
// A plain stand-in, not the real library.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * A received message: its data payload and, optionally, a notification part.
 */
public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * A null title and body give a data-only message (getNotification() returns null).
     */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = data;
        this.notification = (title == null && body == null) ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
