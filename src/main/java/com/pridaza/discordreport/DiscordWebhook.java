/*
 * Posts one message to a Discord webhook. The setters store content, username and avatar URL, and
 * execute writes them as a JSON object built by string concatenation, then checks the reply
 * status.
 */
package com.pridaza.discordreport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DiscordWebhook {
    private final String url;
    private String content, username, avatarUrl;

    public DiscordWebhook(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("User-Agent", "DiscordReport");
        connection.setDoOutput(true);
        // All three setters must run first, because quote calls replace on each field. A field
        // left null throws NullPointerException before the body is written.
        connection.getOutputStream().write(("{\"content\":" + quote(content) + ",\"username\":" + quote(username)
                + ",\"avatar_url\":" + quote(avatarUrl) + "}").getBytes("UTF-8"));
        // Reading the response code completes the request, and any status of 400 or above becomes
        // an IOException.
        if (connection.getResponseCode() >= 400) {
            throw new IOException("Discord answered " + connection.getResponseCode());
        }
    }

    private static String quote(String value) {
        // Backslashes are doubled first so that the ones added for quotes and newlines are not
        // doubled again; for example, say "hi" becomes "say \"hi\"".
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
