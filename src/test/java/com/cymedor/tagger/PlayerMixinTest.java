package com.cymedor.tagger;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;

class PlayerMixinTest {
    @Test
    void launchedGameShowsTierBeforeKnownPlayersOnly() throws Exception {
        UUID known = UUID.randomUUID();
        TestServer.respond(known, 200, TestServer.entry("ht3"));
        PrintStream console = System.out;
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        System.setOut(new PrintStream(frames, true));
        try {
            Launcher.main(new String[] {"Alice=" + known, "Carol=" + UUID.randomUUID()});
        } finally {
            System.setOut(console);
        }
        assertTrue(frames.toString().contains("frame 3: {#4225FF ht3}{#555555  | }Alice\n"), frames::toString);
        assertTrue(frames.toString().contains("frame 3: Carol\n"), frames::toString);
    }
}
