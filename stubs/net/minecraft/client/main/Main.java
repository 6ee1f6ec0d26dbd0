package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1657;

/** Stand-in for the client: a player per name=uuid argument, whose names three frames print. */
public class Main {
    public static void main(String[] args) throws InterruptedException {
        List<class_1657> players = new ArrayList<>();
        for (String arg : args) {
            players.add(new class_1657(arg.split("=")[0], UUID.fromString(arg.split("=")[1])));
        }
        for (int frame = 1; frame <= 3; frame++) {
            for (class_1657 player : players) {
                System.out.println("frame " + frame + ": " + player.method_5476());
            }
            Thread.sleep(1000);
        }
    }
}
