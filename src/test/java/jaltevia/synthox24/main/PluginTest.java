/*
 * Drives the plug-in end to end: each test feeds a list of typed lines to a StandInServer over a
 * fresh temporary folder, then checks the printed output and the config.yml left on disk. The
 * server's output is collected into one list entry per printed line. Runnables placed among the
 * lines let a test edit config.yml between two commands, which is how reloading is checked. A test
 * that calls run twice, as the Wartung one does, reuses the same folder, so the second run starts
 * from the config that the first run saved.
 */
package jaltevia.synthox24.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** The plug-in as the stand-in server loads it from the class path, fed typed lines. */
class PluginTest {
    static final String PREFIX = "§8 | §9JalteVia §8| §f";
    static final String NOPERM = "§cDu hast keine Rechte dazu!";
    /**
     * Join lines: the second word is the player's name and each later word is a permission that
     * player holds, so "admin" holds only cmdblock.admin and "w" holds only cmdblock.wartung.
     */
    static final String ADMIN = "join admin cmdblock.admin";
    static final String WARTER = "join w cmdblock.wartung";

    /**
     * JUnit gives each test method a new empty folder, so a test has no config.yml unless it
     * writes one.
     */
    @TempDir
    File dir;

    /** Starts the server, types the lines (a Runnable among them runs when the server reaches it) and returns what it printed. */
    List<String> run(Object... lines) throws Exception {
        Iterator<Object> next = Arrays.asList(lines).iterator();
        // The null reader is never read; readLine pulls items from the iterator instead, running
        // any Runnable in place and returning null once the items run out, which ends the server's
        // loop. In run(ADMIN, edit(...), "admin /blockcmd reload"), the edit runs on the second
        // read, after the join was handled and before the reload line is returned.
        BufferedReader in = new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() {
                while (next.hasNext()) {
                    Object line = next.next();
                    if (!(line instanceof Runnable action)) {
                        // Items that are not Runnables are cast to String, so any other type
                        // passed to run throws here.
                        return (String) line;
                    }
                    action.run();
                }
                return null;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PrintStream uses autoflush and UTF-8, and the buffer is decoded as UTF-8, so the '§'
        // characters come back unchanged.
        new StandInServer(dir, getClass().getClassLoader(), new PrintStream(out, true, UTF_8)).run(in);
        // A message that holds line breaks, such as the kick text, becomes several consecutive
        // entries.
        return List.of(out.toString(UTF_8).split("\n"));
    }

    Path configFile() {
        // The plugins/JalteViaPlus part must match the data folder the server builds from the name
        // in plugin.yml.
        return dir.toPath().resolve("plugins/JalteViaPlus/config.yml");
    }

    String config() throws IOException {
        return Files.readString(configFile());
    }

    /** Replaces text in config.yml, as an admin would while the server runs. */
    Runnable edit(String from, String to) {
        // The file is read when the Runnable runs, not when edit is called, so the edit sees
        // whatever earlier commands saved; replace changes every match.
        return () -> {
            try {
                Files.writeString(configFile(), config().replace(from, to));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }

    @Test
    void enableWritesDefaultsAndHeader() throws Exception {
        run();
        // The header is written as '# ' lines ahead of the YAML.
        assertTrue(config().startsWith("# SupportPlugin Config | Plugin by ExampleDev\nConfig:\n"));
        assertTrue(config().contains("\n      Prefix: '&8 | &9JalteVia &8| &f'\n"));
        assertTrue(config().contains("\n  Wartung:\n    mode: false\n"));
    }

    @Test
    void infoShowsVersionAndPrefix() throws Exception {
        List<String> out = run("join bob", "bob /blockcmd");
        assertTrue(out.contains("bob: §9Version§8: §71.0"));
        assertTrue(out.contains("bob: §9Prefix§8: §7'" + PREFIX + "§7'"));
    }

    @Test
    void helpListsSubcommands() throws Exception {
        List<String> out = run(ADMIN, "admin /blockcmd help");
        assertTrue(out.contains("admin: §7/blockcmd add <Command> §8» §7Command blocken."));
        assertTrue(out.contains("admin: §7/wartung off §8» §7Wartungsmodus ausschalten."));
    }

    @Test
    void addBlocksAndSaves() throws Exception {
        List<String> out = run(ADMIN, "admin /blockcmd add op");
        assertTrue(out.contains("admin: " + PREFIX + "§7Command (§6/op§7) wurde geblockt!"));
        assertTrue(config().contains("\n  blockedcommands:\n  - /op\n"));
    }

    @Test
    void removeUnblocksAndSaves() throws Exception {
        List<String> out = run(ADMIN, "admin /blockcmd add op", "admin /blockcmd add pl", "admin /blockcmd remove op");
        assertTrue(out.contains("admin: " + PREFIX + "§7Command (§6/op§7) wird jetzt nicht mehr geblockt!"));
        assertTrue(config().contains("\n  blockedcommands:\n  - /pl\n"));
    }

    @Test
    void listShowsBlockedCommands() throws Exception {
        List<String> out = run(ADMIN, "admin /blockcmd list", "admin /blockcmd add op", "admin /blockcmd add pl", "admin /blockcmd list");
        // Both list commands print the heading; the first, with nothing blocked yet, prints the
        // empty message, and the second prints the list's text.
        assertEquals(2, Collections.frequency(out, "admin: " + PREFIX + "§7Geblockte Commands:"));
        assertTrue(out.contains("admin: " + PREFIX + "§7§7Es wurden noch keine Commands geblockt."));
        assertTrue(out.contains("admin: " + PREFIX + "§7[/op, /pl]"));
    }

    @Test
    void reloadReadsEditedConfig() throws Exception {
        // The edits follow the add that saved /op; reload must pick up both the changed list and
        // the changed message, and the later add of kill is appended to the reloaded list, so /op
        // does not come back.
        List<String> out = run(ADMIN, "admin /blockcmd add op", edit("- /op", "- /pl"), edit("Config wurde", "Alles"),
                "admin /blockcmd reload", "admin /blockcmd list", "admin /blockcmd add kill");
        assertTrue(out.contains("admin: " + PREFIX + "§7Alles gereloadet!"));
        assertTrue(out.contains("admin: " + PREFIX + "§7[/pl]"));
        assertTrue(config().contains("\n  - /pl\n  - /kill\n"));
    }

    @Test
    void blockedCommandIsCancelled() throws Exception {
        // Blocking blockcmd itself cancels bob's /blockcmd before it reaches the executor, so the
        // version line never appears.
        List<String> out = run(ADMIN, "admin /blockcmd add blockcmd", "join bob", "bob /blockcmd");
        assertTrue(out.contains("bob: " + PREFIX + NOPERM));
        assertFalse(out.contains("bob: §9Version§8: §71.0"));
    }

    @Test
    void wartungOnAndOffAreSaved() throws Exception {
        // The two runs switch the mode with /cwartung and then /wartung, and both are expected to
        // reach the same command.
        assertTrue(run(WARTER, "w /cwartung on").contains("w: " + PREFIX + "§7Wartungsmodus §aaktiviert."));
        assertTrue(config().contains("\n    mode: true\n"));
        assertTrue(run(ADMIN, "admin /wartung off").contains("admin: " + PREFIX + "§7Wartungsmodus §cdeaktiviert."));
        assertTrue(config().contains("\n    mode: false\n"));
    }

    @Test
    void loginDuringWartungIsRefused() throws Exception {
        List<String> out = run(WARTER, "w /cwartung on", "join bob", "join carol cmdblock.cjoin");
        // indexOfSubList requires the four kick lines to be printed consecutively and in this
        // order.
        List<String> kick = List.of("bob was refused: §aDeinServer", "§cWartungsmodus!", "§9Eroeffnung: Unbekannt", "§cTs: DeineIp");
        assertTrue(Collections.indexOfSubList(out, kick) >= 0);
        // carol holds cmdblock.cjoin and is let in even while the mode is on.
        assertTrue(out.contains("carol joined"));
    }

    @Test
    void pingDuringWartungShowsWartungMotd() throws Exception {
        List<String> out = run("ping", WARTER, "w /cwartung on", "ping");
        // Index 0 also requires enabling to print nothing before the first ping.
        assertEquals("ping: MOTD A Minecraft Server, max players 20", out.get(0));
        assertTrue(out.contains("ping: MOTD §aDeinServer §8| §9Status§8: §cWartungsmodus! , max players 0"));
    }

    // The rules that the jobs rest on.

    @Test
    void firstStartRepliesWithDefaults() throws Exception {
        // With no config.yml yet, every reply must come from the defaults; a missing message would
        // show up as "null" in the output.
        List<String> out = run("join bob", "bob /blockcmd help", ADMIN, "admin /blockcmd add op", "admin /blockcmd remove op");
        assertTrue(out.contains("bob: " + PREFIX + NOPERM));
        assertTrue(out.contains("admin: " + PREFIX + "§7Command (§6/op§7) wird jetzt nicht mehr geblockt!"));
        assertFalse(out.toString().contains("null"));
    }

    @Test
    void wartungNeedsWartungOrAdmin() throws Exception {
        List<String> out = run(WARTER, "w /cwartung on", ADMIN, "admin /cwartung off", "join bob", "bob /cwartung on");
        assertTrue(out.contains("w: " + PREFIX + "§7Wartungsmodus §aaktiviert."));
        assertTrue(out.contains("admin: " + PREFIX + "§7Wartungsmodus §cdeaktiviert."));
        assertTrue(out.contains("bob: " + PREFIX + NOPERM));
        assertTrue(config().contains("\n    mode: false\n"));
    }

    @Test
    void enableKeepsAdminValues() throws Exception {
        Files.createDirectories(configFile().getParent());
        // The file is only partial: enabling must keep this prefix and add the missing defaults,
        // such as mode: false.
        Files.writeString(configFile(), "Config:\n  Options:\n    PrefixOptions:\n      Prefix: '&eServer '\n");
        assertTrue(run("join bob", "bob /blockcmd").contains("bob: §9Prefix§8: §7'§eServer §7'"));
        assertTrue(config().contains("\n      Prefix: '&eServer '\n"));
        assertTrue(config().contains("\n    mode: false\n"));
    }

    @Test
    void withoutAdminGetsNoPermWithOrWithoutPrefix() throws Exception {
        // bob is refused twice with the prefix (help, then the blocked /op) and, after
        // NoPermPrefixActivated is switched off and reloaded, twice without it (add, then /op);
        // his add must not reach config.yml.
        List<String> out = run(ADMIN, "admin /blockcmd add op", "join bob", "bob /blockcmd help", "bob /op",
                edit("NoPermPrefixActivated: true", "NoPermPrefixActivated: false"), "admin /blockcmd reload",
                "bob /blockcmd add pl", "bob /op");
        assertEquals(2, Collections.frequency(out, "bob: " + PREFIX + NOPERM));
        assertEquals(2, Collections.frequency(out, "bob: " + NOPERM));
        assertFalse(config().contains("/pl"));
    }

    @Test
    void addAndRemoveRefuseWrongNames() throws Exception {
        // Covered cases are a second add of op, add and remove with no name (error line), and
        // remove of pl and of OP; the last two are both refused, so the match is case-sensitive.
        List<String> out = run(ADMIN, "admin /blockcmd add op", "admin /blockcmd add op", "admin /blockcmd add",
                "admin /blockcmd remove", "admin /blockcmd remove pl", "admin /blockcmd remove OP");
        assertTrue(out.contains("admin: " + PREFIX + "§7Dieser Command wurde bereits geblockt!"));
        assertEquals(2, Collections.frequency(out, "admin: " + PREFIX + "§cFehler: /blockcmd help"));
        assertEquals(2, Collections.frequency(out, "admin: " + PREFIX + "§7Dieser Command wurde noch nicht geblockt!"));
        assertTrue(config().endsWith("\n  blockedcommands:\n  - /op\n"));
    }

    @Test
    void blockerMatchesLabelAndLetsPermittedThrough() throws Exception {
        // "/OP x" and "/minecraft:op" are both blocked, but "/opx" is not; nob (cmdblock.noblock)
        // and admin pass the blocker, and the server then reports /op as unknown.
        List<String> out = run(ADMIN, "admin /blockcmd add op", "admin /blockcmd add OP", "join bob", "bob /OP x", "bob /minecraft:op",
                "bob /opx", "join nob cmdblock.noblock", "nob /op", "admin /op");
        assertEquals(2, Collections.frequency(out, "bob: " + PREFIX + NOPERM));
        assertTrue(out.contains("bob: Unknown command: /opx"));
        assertTrue(out.contains("nob: Unknown command: /op"));
        assertTrue(out.contains("admin: Unknown command: /op"));
    }

    @Test
    void consoleGetsUsage() throws Exception {
        // The console gets only each command's usage line, which PluginCommand prints when the
        // executor returns false.
        assertEquals(List.of("CONSOLE: /blockcmd help", "CONSOLE: /cwartung on/off"), run("/blockcmd add op", "/cwartung on"));
    }
}
