package com.obraren.forge;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

/**
 * Attraverso la classe Engine viene controllato tutto il gioco.
 * <p/>
 * Si occupa di tenere aggiornati i metodi preseti nel loop, si occupa di
 * richiamare i metodi {@link Screen#act(float)},
 * {@link Screen#drawEverything()} e
 * {@link Screen#mechanics()} al momento opportuno. Inoltre anche che il
 * passaggio da una schermata ad un'altra avvenga correttamente.
 */

public class Engine {

    /** Indica se ad ora è necessario ridisegnare lo stesso schermo */
    public static boolean redrawNeeded;
    public static boolean operational, android, desktop, closingApp;
    public static SoundTrack soundTrack;
    public static Registry status;
    public static Screen screen, screenWanted;
    public static Localization library;
    public static boolean switchingAssets;
    public static AssetCache cache;
    public static float elapsedTime, delta = 0.0f;
    public static float deviceWidth, deviceRatio, deviceProportionX, deviceStretchX, deviceNormalizerX, deviceHeight, deviceProportionY, deviceStretchY, deviceNormalizerY, targetRatio, widthCentimeters, heightCentimeters;
    public static int targetWidth, targetHeight;
    public static TweenManager tweener;
    public static Resolver resolver;

    /** Inizializza i parametri legati allo schermo */
    public static void setupEnvironment() {
        operational = false;
        redrawNeeded = false;
        switchingAssets = true;
        closingApp = false;
        elapsedTime = 0;
        screen = null;
        screenWanted = null;
    }

    /**
     * Inizializza tutte le variabili in uso, devono essere chiamate prima di
     * potere iniziare ad usare qualsiasi funzionalità di libGDX (persistenza
     * dati, texture, etc...)
     */
    public static void setupGame(String userDataID, AssetCache assets, Registry dataToStore, Localization localize, int referenceWidth, int referenceHeight) {
        // resolver is set here only on desktop. On other platforms it must be assigned before this
        // call, because getUserLocale and the centimeter getters are read below.
        android = Gdx.app.getType() == Application.ApplicationType.Android;
        desktop = Gdx.app.getType() == Application.ApplicationType.Desktop;
        if (desktop) {
            resolver = new DebugResolver();
        }
        targetWidth = referenceWidth;
        targetHeight = referenceHeight;
        targetRatio = (float) targetWidth / targetHeight;
        Registry.id = Gdx.app.getPreferences(userDataID);
        Gdx.input.setCatchBackKey(true);
        cache = assets;
        Texture.setAssetManager(cache);
        status = dataToStore;
        library = localize;
        library.detectLocale(resolver.getUserLocale());
        tweener = new TweenManager();
        soundTrack = new SoundTrack();

        deviceWidth = Gdx.graphics.getWidth();
        deviceHeight = Gdx.graphics.getHeight();
        // For example, a 1280x720 device against an 800x480 target gives ratios of 1.78 and 1.67,
        // stretchX 1.07, normalizerX 0.94 and proportionX 1.6.
        deviceRatio = deviceWidth / deviceHeight;
        deviceProportionX = (deviceWidth / targetWidth);
        deviceProportionY = (deviceHeight / targetHeight);
        deviceStretchX = (deviceRatio / targetRatio);
        deviceStretchY = (targetRatio / deviceRatio);
        deviceNormalizerX = 1 / deviceStretchX;
        deviceNormalizerY = 1 / deviceStretchY;
        widthCentimeters = resolver.getWidthCentimeters();
        heightCentimeters = resolver.getHeightCentimeters();
        // Set last, so loop does nothing until every field above is filled.
        operational = true;
    }

    /* Loop del gioco */
    public static void loop() {
        if (operational && !closingApp && (screen != null || screenWanted != null)) {
            delta = Gdx.graphics.getDeltaTime();
            elapsedTime += delta;
            // While assets are still loading, only the loading view is drawn with the overlay
            // projection. Nothing acts and no tween advances.
            if (!cache.update()) {
                if (screen != null) {
                    screen.getSpriteBatch().begin();
                    screen.getSpriteBatch().setProjectionMatrix(Screen.overlayAdapter.combined);
                    screen.loading(screen.getSpriteBatch(), cache.getProgress());
                    screen.getSpriteBatch().end();
                }
            } else {
                // A switch waits until loading has finished. With reload set, it is put off by one
                // frame, during which the current screen still runs.
                if (screenWanted != screen) {
                    if (!redrawNeeded) {
                        Screen.intensity = 1;
                        if (screen != null) {
                            screen.ready = false;
                            if (switchingAssets) {
                                // Resources are freed only when the new screen loads its own
                                // assets, but dispose always runs.
                                screen.freeResources();
                            }
                            screen.dispose();
                        }
                        catchBreath();
                        screen = screenWanted;
                        if (switchingAssets) {
                            screen.preload();
                        }
                        // Returning here lets the next frames load what preload queued before the
                        // new screen is ignited.
                        return;
                    } else {
                        redrawNeeded = false;
                    }
                }
                if (screen != null) {
                    // The frame in which a screen becomes ready neither acts nor draws. ignite
                    // runs once per screen. Later returns from pause only call resumed and keep
                    // the input processor set at ignite.
                    if (!screen.ready) {
                        if (screen.ignited) {
                            screen.resumed();
                            screen.ready = true;
                        } else {
                            screen.ignite();
                            screen.ignited = true;
                            Gdx.input.setInputProcessor(screen);
                            screen.ready = true;
                        }
                    } else {
                        // Tweens advance in milliseconds. The order is act, then mechanics, then
                        // draw.
                        tweener.update(delta * 1000);
                        screen.timeElapsed += delta;
                        screen.act(delta);
                        screen.mechanics();
                        screen.drawEverything();
                    }
                }
            }
        }
    }

    /**
     * Richiama il Garbage Collector
     * <p/>
     * La chiamata di questo metodo è fondamentale per evitare la totale
     * saturazione della RAM durante il cambiamento di schermata e per evitare
     * carichi evitabili durante i periodi di calma del gioco
     */
    public static void catchBreath() {
        System.gc();
    }

    /**
     * Indicando come parametro di wantedScreen un'istanza di una classe
     * estendente {@link Screen}, permette di specificare alla classe Engine
     * quale schermo sarà necessario tenere in percorrenza da quell'istante in
     * poi e di attivare automaticamente tutti gli altri meccanismi necessari
     * nel cambio di Screen
     * <p/>
     * Il parametro loadNeededTextures permette di rimandare il caricamento
     * delle texture quando si decide di cambiare di schermata, in realtà il
     * vero e proprio cambio di schermata avverrà soltanto quando le texture
     * richieste saranno state caricate dal disco, cedendo il controllo essendo
     * un metodo non bloccante
     */
    public static void changeScreen(Screen wantedScreen, boolean loadNeededTextures, boolean reload) {
        switchingAssets = loadNeededTextures;
        screenWanted = wantedScreen;
        redrawNeeded = reload;
    }

    public static void appPaused() {
        // Posted so the screen callbacks run on the render thread. Clearing ready makes the next
        // loop call resumed.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (screen != null) {
                    screen.unfocusAll();
                    screen.paused();
                    screen.ready = false;
                }
            }
        });
    }

    public static void appResumed() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (resolver != null) {
                    resolver.dimButtons();
                }
            }
        });
    }

    public static void quit() {
        // Assets are released before closingApp stops the loop.
        cache.manualDispose();
        closingApp = true;
        Gdx.app.exit();
    }

    public static void dispose() {
        // The cache is cleared only when no load is in progress.
        if (cache.update()) {
            cache.clear();
        }
    }
}
