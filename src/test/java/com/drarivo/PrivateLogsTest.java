package com.drarivo;

import com.eu.habbo.Emulator;
import com.eu.habbo.database.Database;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Feeds typed lines to the emulator's stand-in with the plug-in, in a new JVM. */
class PrivateLogsTest
{
    /**
     * Default '1' gives the new column to both permission rows, ids 1 and 7, before the child
     * starts.
     */
    private static final String GRANTED = "ALTER TABLE permissions ADD cmd_privatelogs ENUM('0', '1') DEFAULT '1';\n";
    private static final String NEWEST = "alert to staff: <font color=\"gray\">Nov 14 at 22:15</font><br><b>ann</b>: bye<br><br>";

    @BeforeEach
    void reset() throws Exception
    {
        // The schema file must end with ";\n" so its last statement splits off from the first
        // INSERT here. The last message row lies outside the ann–bob pair, so it must never show.
        sql(Files.readString(Path.of("stubs/schema.sql")) + "INSERT INTO users VALUES (1, 'staff', 7), (2, 'ann', 1), (3, 'bob', 1);\n"
                + "INSERT INTO permissions (id) VALUES (1), (7);\n"
                + "INSERT INTO chatlogs_private VALUES (2, 3, 'hi', 1700000000), (3, 2, '<b>&', 1700000060), (2, 3, 'bye', 1700000120), (2, 1, 'no', 1700000180)");
    }

    @Test
    void firstStartAddsTheColumnThenAGrantedRankGetsTheMessages() throws Exception
    {
        assertEquals("[PrivateLogs] Started PrivateLogs Command Plugin!\nstaff says: :privatelogs ann bob\n[PrivateLogs] Stopped PrivateLogs Command Plugin!\n",
                run(Emulator.class, "", "staff :privatelogs ann bob\n"));
        sql("UPDATE permissions SET cmd_privatelogs = '1' WHERE id = 7");
        String out = run(Emulator.class, "", "ann :privatelogs ann bob\nstaff :privatelogs ann bob\n");
        // Entries run newest first, with bob's "<b>&" escaped.
        assertTrue(out.contains("ann says: :privatelogs ann bob\n" + NEWEST + "<font color=\"gray\">Nov 14 at 22:14</font><br><b>bob</b>: &lt;b&gt;&amp;<br><br>"
                + "<font color=\"gray\">Nov 14 at 22:13</font><br><b>ann</b>: hi<br><br>\n"), out);
    }

    @Test
    void enabledIntoAReadyEmulatorSetsUpAtOnce() throws Exception
    {
        sql(GRANTED);
        // "late" skips the loaded event, so the plug-in must set itself up while being enabled.
        assertTrue(run(Emulator.class, "late", "staff :privatelogs ann bob\n").contains(NEWEST));
    }

    @Test
    void operatorKeysAmountAndTextsStand() throws Exception
    {
        sql(GRANTED + "INSERT INTO emulator_texts VALUES ('privatelogs.cmd_privatelogs.keys', 'privatelogs;plogs'), ('privatelogs.error', 'Two!');\n"
                + "INSERT INTO emulator_settings VALUES ('privatelogs.messages.amount', '1')");
        String out = run(Emulator.class, "", "staff :plogs ann bob\nstaff :privatelogs bob ann\nstaff :plogs ann\n");
        // Amount 1 keeps only the newest entry, whichever name comes first.
        assertTrue(out.contains(NEWEST + "\n" + NEWEST + "\nwhisper to staff: Two!\n"), out);
    }

    @Test
    void unknownNameAndNoMessagesAreAnswered() throws Exception
    {
        sql(GRANTED);
        String out = run(Emulator.class, "", "staff :privatelogs ann zed\nstaff :privatelogs bob staff\n");
        // zed has no users row, while bob and staff exist but exchanged nothing.
        assertTrue(out.contains("whisper to staff: zed not found\nalert to staff: These users haven't exchanged private messages\n"), out);
    }

    @Test
    void mainRunAloneSaysSo() throws Exception
    {
        assertEquals("Don't run this seperately\n", run(PrivateLogs.class, "", ""));
    }

    private static void sql(String script) throws Exception
    {
        try (Connection connection = new Database().getDataSource().getConnection(); Statement statement = connection.createStatement())
        {
            for (String query : script.split(";\n"))
            {
                statement.execute(query);
            }
        }
    }

    private static String run(Class<?> main, String args, String lines) throws Exception
    {
        // An empty args still arrives as args[0] = "", which is not "late". UTC and English keep
        // the printed stamps fixed.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.timezone=UTC", "-Duser.language=en",
                "-cp", System.getProperty("java.class.path"), main.getName(), args).start();

        process.getOutputStream().write(lines.getBytes());
        process.getOutputStream().close();

        return new String(process.getInputStream().readAllBytes());
    }
}
