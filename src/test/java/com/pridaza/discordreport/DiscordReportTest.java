/*
 * Captures standard output and runs the emulator's main with two tickets given as argument
 * triples. It then sends one more ticket after main returns, calls the plugin's own main, and
 * compares everything printed with one fixed text.
 */
package com.pridaza.discordreport;

import com.eu.habbo.Emulator;
import com.eu.habbo.plugin.events.support.SupportTicketEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DiscordReportTest {
    public void testJobs() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        Emulator.main(new String[] {"a", "b", "\"\n", "a", "", "c"});
        DiscordReport.onSupportTicketEvent(new SupportTicketEvent("a", "b", "")); // Discord is down
        DiscordReport.main(null);
        assert !DiscordReport.INSTANCE.hasPermission(null, "");
        // Only one webhook body is expected. So neither the ticket whose empty reported name
        // becomes null nor the one sent after the server stopped may print anything.
        assert out.toString().equals("[DiscordReport] Started Discord Report Plugin!\n{\"content\":\"b has been reported"
                + " by a with reason: \\\"\\n\",\"username\":\"Webhooks!\",\"avatar_url\":\"https://i.imgur.com/O5kafm9.png\"}"
                + "\n[DiscordReport] Stopped Discord Report Plugin!\nDon't run this seperately\n") : out;
    }
}
