// Emulator stand-in.
package com.eu.habbo.plugin.events.support;

public class SupportTicketEvent {
    /**
     * This points back at the event itself, while in the emulator ticket is a separate issue
     * object.
     */
    public SupportTicketEvent ticket = this;
    public String senderUsername, reportedUsername, message;

    public SupportTicketEvent(String sender, String reported, String message) {
        senderUsername = sender;
        reportedUsername = reported;
        this.message = message;
    }
}
