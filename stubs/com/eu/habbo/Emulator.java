// Emulator stand-in; main runs the plugin against a local Discord stand-in.
package com.eu.habbo;

import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.support.SupportTicketEvent;
import com.pridaza.discordreport.DiscordReport;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Scanner;

public class Emulator extends HashMap<String, String> {
    public static boolean isReady;
    private static final Emulator EMULATOR = new Emulator();

    public static Emulator getPluginManager() { return EMULATOR; }
    public static Emulator getLogging() { return EMULATOR; }
    public static Emulator getConfig() { return EMULATOR; }
    public static Emulator getTexts() { return EMULATOR; }

    /**
     * This body is empty, while the emulator registers the listener's handlers for dispatch.
     */
    public void registerEvents(Object plugin, Object listener) { }
    public void logStart(String line) { System.out.println(line); }
    public void logShutdownLine(String line) { System.out.println(line); }
    public void register(String key, String value) { putIfAbsent(key, value); }
    public String getValue(String key) { return get(key); }

    /**
     * Unlike the emulator's startup, this runs a local HTTP server and feeds the plugin one ticket
     * per three arguments.
     */
    public static void main(String[] args) throws Exception {
        HttpServer discord = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        discord.createContext("/", exchange -> {
            System.out.println(new Scanner(exchange.getRequestBody()).nextLine());
            exchange.sendResponseHeaders(204, -1);
        });
        discord.start();
        EMULATOR.put("discord.webhooks.report.url", "http://localhost:" + discord.getAddress().getPort());
        DiscordReport plugin = new DiscordReport();
        plugin.onEnable();
        DiscordReport.onEmulatorLoaded(new EmulatorLoadedEvent());
        for (int i = 0; i + 2 < args.length; i += 3) {
            DiscordReport.onSupportTicketEvent(
                    new SupportTicketEvent(args[i], args[i + 1].isEmpty() ? null : args[i + 1], args[i + 2]));
        }
        plugin.onDisable();
        discord.stop(0);
    }
}
