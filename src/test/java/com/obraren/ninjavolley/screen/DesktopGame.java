/*
 * Runs the desktop program inside the test's own JVM. user.home is pointed at a given folder,
 * System.out is captured into a buffer, and System.in is fed from a pipe, so typed lines reach the
 * program as touches and keys. The game's state is read by posting Callables to the loop thread,
 * which is found by its name Main.NAME, and waiting for their results. Calls go in the order
 * constructor, start, then any input and reads, then stop. Only stop restores the real streams and
 * resets the statics, so it must run before another DesktopGame is made.
 */
package com.obraren.ninjavolley.screen;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.obraren.forge.Engine;
import com.obraren.ninjavolley.DesktopStarter;
import com.obraren.ninjavolley.Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The desktop program started as a user starts it, with its console read and touches typed in. */
class DesktopGame {
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    /**
     * The real streams are kept so that stop() can put them back.
     */
    private final PrintStream out = System.out;
    private final InputStream in = System.in;
    private PipedOutputStream keyboard;
    private Thread loop;

    DesktopGame(File home) {
        // The desktop preferences are written under this folder, in .prefs/ninjavolley.
        System.setProperty("user.home", home.getPath());
        // Autoflush is on, so console() sees each line as soon as it is printed.
        System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
    }

    void start() throws IOException {
        keyboard = new PipedOutputStream();
        // System.in must be replaced before main runs, so that the program reads this pipe.
        System.setIn(new PipedInputStream(keyboard));
        DesktopStarter.main(new String[0]);
        // The loop thread must already exist when main returns; otherwise get() throws
        // NoSuchElementException.
        loop = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals(Main.NAME)).findFirst().get();
    }

    /** Ends the program as Quit does and waits for it; static state is reset as a new process has it. */
    void stop() throws Exception {
        if (loop.isAlive()) {
            // Skipped when the program has already ended, for example after Quit.
            Gdx.app.exit();
        }
        // Waits at most 10 s and does not check whether the thread ended.
        loop.join(10000);
        // Closing the writer makes the program's reads of System.in end with -1.
        keyboard.close();
        Engine.status.freshDalvik();
        System.setOut(out);
        System.setIn(in);
    }

    /** Whether the program ends within 5 s. */
    boolean ended() throws InterruptedException {
        loop.join(5000);
        return !loop.isAlive();
    }

    String console() {
        return console.toString(StandardCharsets.UTF_8);
    }

    /**
     * The pipe's buffer is bounded, so a write blocks until the program has read enough to make
     * room.
     */
    void type(String line) throws IOException {
        keyboard.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        keyboard.flush();
    }

    /** A tap at 800x480 window pixels, y down, then time for the tweens it starts. */
    void tap(int x, int y) throws Exception {
        type("down " + x + " " + y);
        type("up " + x + " " + y);
        // The 600 ms pause gives the tap's animations time to finish before the next step.
        Thread.sleep(600);
    }

    <T> T onLoop(Callable<T> read) throws Exception {
        // The Callable runs on the loop thread, and its result or exception comes back through
        // this future. get() throws TimeoutException if the loop has not run it within 10 s.
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(read.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    void await(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Checks that the loop is alive before posting, so a program that has ended costs no
            // 10 s timeout; it then polls every 100 ms and, on failure, reports the console.
            if (loop.isAlive() && onLoop(condition)) {
                return;
            }
            Thread.sleep(100);
        }
        fail("not reached in " + seconds + " s; console:\n" + console());
    }

    /** Waits for a screen of that kind to be ready, and gives it. */
    <T> T awaitScreen(Class<T> kind) throws Exception {
        // ready is also required, so the screen has finished setting up before the test uses it.
        await(() -> kind.isInstance(Engine.screen) && Engine.screen.ready, 30);
        return kind.cast(Engine.screen);
    }
}
