/*
 * Forwards user reports from the emulator to a Discord webhook. On enable, the plugin stores
 * itself in a static field, registers itself for events, and registers default config and text
 * entries. It does this at once if the emulator is ready, otherwise when the loaded event fires.
 * When a support ticket that names a reported user arrives, it builds a webhook message from those
 * entries, fills the placeholders from the ticket, and sends it, printing any failure.
 */
package com.pridaza.discordreport;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.support.SupportTicketEvent;

public class DiscordReport extends HabboPlugin implements EventListener {
    /**
     * Static handle so the static event handlers can reach the plugin; it is set in onEnable.
     */
    public static DiscordReport INSTANCE = null;

    @Override
    public void onEnable() {
        INSTANCE = this;

        Emulator.getPluginManager().registerEvents(this, this);

        // Registers defaults now when the emulator is already ready; otherwise onEmulatorLoaded
        // does it once loading completes.
        if (Emulator.isReady) {
            this.checkDatabase();
        }

        Emulator.getLogging().logStart("[DiscordReport] Started Discord Report Plugin!");
    }

    @Override
    public void onDisable() {
        Emulator.getLogging().logShutdownLine("[DiscordReport] Stopped Discord Report Plugin!");
    }

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event) {
        // Relies on onEnable having set INSTANCE before this event arrives.
        INSTANCE.checkDatabase();
    }


    @Override
    public boolean hasPermission(Habbo habbo, String permission) {
        // Grants no permission to any user.
        return false;
    }

    // Registers the default config values and texts used by the webhook.
    private void checkDatabase() {
        Emulator.getConfig().register("discord.webhooks.report.url", "https://discord.com/api/webhooks/WEBHOOK_ID/WEBHOOK_TOKEN");
        Emulator.getConfig().register("discord.webhooks.report.avatar.url", "https://i.imgur.com/O5kafm9.png");

        Emulator.getTexts().register("discord.webhooks.report.username", "Webhooks!");
        Emulator.getTexts().register("discord.webhooks.report.title", "%username% has been reported by %reporter% with reason: %reason%");
    }

    @EventHandler
    public static void onSupportTicketEvent(SupportTicketEvent event) {
        // Only tickets that name a reported user are forwarded.
        if (event.ticket != null && event.ticket.reportedUsername != null) {
            DiscordWebhook webhook = new DiscordWebhook(Emulator.getConfig().getValue("discord.webhooks.report.url"));
            webhook.setAvatarUrl(Emulator.getConfig().getValue("discord.webhooks.report.avatar.url"));
            webhook.setUsername(Emulator.getTexts().getValue("discord.webhooks.report.username"));
            // With message "spam", reported user "Bob" and sender "Ann", the default title becomes
            // "Bob has been reported by Ann with reason: spam". Because %reason% is replaced
            // first, placeholder text inside the message is replaced too.
            webhook.setContent(Emulator.getTexts().getValue("discord.webhooks.report.title").replace("%reason%", event.ticket.message).replace("%username%", event.ticket.reportedUsername).replace("%reporter%", event.ticket.senderUsername));

            try {
                // A failed send is caught and printed, so the event handler returns normally.
                webhook.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only prints a notice, since the plugin is meant to run inside the emulator.
     */
    public static void main(String[] args) {
        System.out.println("Don't run this seperately");
    }
}
