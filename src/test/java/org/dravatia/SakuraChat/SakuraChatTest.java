/*
 * Runs the plugin end to end on the stub server: each test feeds console lines that join, chat or
 * quit players, then checks the printed lines, each of the form "recipient <- message".
 */
package org.dravatia.SakuraChat;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.junit.Test;

public class SakuraChatTest {
    private static String run(String lines, String switchedOff) throws Exception {
        Path config = Path.of("plugins/sakurachat/config.yml");
        Files.createDirectories(config.getParent());
        // Deleting the file first keeps a setting flipped in one run from leaking into the next.
        Files.deleteIfExists(config);
        if (switchedOff != null) {
            // Only the first "key: true" is flipped to false, so the key must appear in the
            // default config.
            Files.writeString(config, Files.readString(Path.of("src/main/resources/config.yml"))
                    .replace(switchedOff + ": true", switchedOff + ": false"));
        }
        var out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Main reads standard input to its end before returning, so all output is captured by the
        // time it returns.
        org.bukkit.Bukkit.main(null);
        return out.toString("UTF-8");
    }

    @Test
    public void chatGoesByRadiusWorldAndPrefixUnlessSwitchedOff() throws Exception {
        // Ann, Bob and Cid share world w at 0, 100 and 101, so the expected lines show that
        // distance 100 is in range and 101 is out; Dee is alone in world x.
        String lines = "join Ann w 0\njoin Bob w 100\njoin Cid w 101\njoin Dee x 0\nchat Ann hi\nchat Bob  \nchat Cid !hi\n";
        String out = run(lines, null);
        assertTrue(out, out.endsWith("\nAnn <- \u00a7eAnn: hi\nBob <- \u00a7eAnn: hi\nCONSOLE <- [LocalChat] Ann: hi\nAnn <- \u00a76Cid: hi\n"
                + "Bob <- \u00a76Cid: hi\nCid <- \u00a76Cid: hi\nDee <- \u00a76Cid: hi\nCONSOLE <- [GlobalChat] Cid: hi\n"));
        // With global chat off, Cid is warned and his !hi goes out as local chat, so only Bob and
        // Cid get it.
        out = run(lines, "global-chat");
        assertTrue(out, out.endsWith("\nCid <- \u00a7cGlobal chat is disabled.\nBob <- \u00a7eCid: !hi\nCid <- \u00a7eCid: !hi\nCONSOLE <- [LocalChat] Cid: !hi\n"));
        // With enable off, each message reaches every player unchanged.
        out = run(lines, "enable");
        assertTrue(out, out.endsWith("\nAnn <- !hi\nBob <- !hi\nCid <- !hi\nDee <- !hi\n"));
    }

    @Test
    public void joinAndQuitMessages() throws Exception {
        // Bob is removed before his quit event fires, so only Ann sees him leave.
        assertEquals("Ann <- \u00a7dWelcome, Ann!\nAnn <- \u00a7aBob is back\nBob <- \u00a7aBob is back\nAnn <- \u00a77Bob has left\n",
                run("join Ann w 0 new\njoin Bob w 0\nquit Bob\n", null));
    }

    @Test
    public void translateColorsTurnsAmpersandCodesIntoColourCodes() {
        // &z, a lone & and & before a space stay unchanged, and &L keeps its case.
        assertEquals("\u00a7aHi & \u00a7Lyou &z&", ColorsForChat.translateColors("&aHi & &Lyou &z&"));
    }
}
