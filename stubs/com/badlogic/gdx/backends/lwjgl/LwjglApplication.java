// Stand-in for libGDX 0.9 (not served by any registry): a windowless desktop loop fed touches from standard input.
package com.badlogic.gdx.backends.lwjgl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.BackendInput;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

public class LwjglApplication implements Application {
    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    private final ApplicationListener listener;
    private final Queue<Runnable> runnables = new ConcurrentLinkedQueue<>();
    private final Queue<Runnable> events = new ConcurrentLinkedQueue<>();
    private final Map<String, Preferences> preferences = new HashMap<>();
    private volatile boolean running = true;
    private final BackendInput input = new BackendInput();
    private float deltaTime;

    /**
     * Opens no window or GL context, unlike libGDX; useGL2 is ignored, width and height only feed
     * Gdx.graphics, and input comes as text lines on standard input.
     */
    public LwjglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL2) {
        this.listener = listener;
        Gdx.app = this;
        Gdx.graphics = new Graphics() {
            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public float getDeltaTime() {
                return deltaTime;
            }
        };
        Gdx.input = input;
        Gdx.files = new Files() {
            public FileHandle internal(String path) {
                return new FileHandle(path);
            }
        };
        InputStream in = System.in;
        Thread reader = new Thread(() -> readCommands(in), title + " input");
        reader.setDaemon(true);
        reader.start();
        new Thread(this::loop, title).start();
    }

    private void loop() {
        listener.create();
        long last = System.nanoTime();
        long next = last;
        while (running) {
            long now = System.nanoTime();
            deltaTime = (now - last) / 1e9f;
            last = now;
            for (Runnable r; (r = runnables.poll()) != null; ) r.run();
            for (Runnable e; (e = events.poll()) != null; ) e.run();
            listener.render();
            next = Math.max(next + FRAME_NANOS, now);
            long sleep = next - System.nanoTime();
            if (sleep > 0) {
                try {
                    Thread.sleep(sleep / 1_000_000, (int) (sleep % 1_000_000));
                } catch (InterruptedException e) {
                    running = false;
                }
            }
        }
        listener.pause();
        listener.dispose();
    }

    /**
     * Each line becomes one event, "down|drag|up X Y [pointer]" or "back", which quits unless Back
     * is caught; any other line only prints the usage text.
     */
    private void readCommands(InputStream in) {
        BufferedReader lines = new BufferedReader(new InputStreamReader(in));
        try {
            for (String line; (line = lines.readLine()) != null; ) {
                String[] w = line.trim().split("\\s+");
                if (w[0].isEmpty()) continue;
                Runnable event = null;
                try {
                    if (w[0].equals("back") && w.length == 1) {
                        event = () -> {
                            if (input.catchesBack()) toProcessor(processor -> processor.keyDown(Input.Keys.BACK)).run();
                            else exit();
                        };
                    } else if (w.length == 3 || w.length == 4) {
                        int x = Integer.parseInt(w[1]), y = Integer.parseInt(w[2]);
                        int p = w.length == 4 ? Integer.parseInt(w[3]) : 0;
                        switch (w[0]) {
                            case "down" -> event = toProcessor(processor -> processor.touchDown(x, y, p, 0));
                            case "drag" -> event = toProcessor(processor -> processor.touchDragged(x, y, p));
                            case "up" -> event = toProcessor(processor -> processor.touchUp(x, y, p, 0));
                            default -> { }
                        }
                    }
                } catch (NumberFormatException e) {
                    event = null;
                }
                if (event != null) events.add(event);
                else System.err.println("usage: down|drag|up X Y [pointer] | back");
            }
        } catch (IOException e) {
            // the reader just ends
        }
    }

    /** An event for the processor set when it is delivered, if any. */
    private Runnable toProcessor(Consumer<InputProcessor> event) {
        return () -> {
            InputProcessor processor = input.getInputProcessor();
            if (processor != null) event.accept(processor);
        };
    }

    public ApplicationType getType() {
        return ApplicationType.Desktop;
    }

    public synchronized Preferences getPreferences(String name) {
        return preferences.computeIfAbsent(name, LwjglPreferences::new);
    }

    public void postRunnable(Runnable runnable) {
        runnables.add(runnable);
    }

    public void exit() {
        running = false;
    }
}
