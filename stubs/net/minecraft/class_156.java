package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Minecraft's Util (intermediary name): method_55473 is the download worker executor. */
public class class_156 {
    private static final ExecutorService DOWNLOAD_WORKER = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "Download");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService method_55473() {
        return DOWNLOAD_WORKER;
    }
}
