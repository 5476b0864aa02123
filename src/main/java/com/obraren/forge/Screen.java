/*
 * A Stage sized to the engine's target resolution that draws three layers in one batch.
 * backgroundLayer and the actor root are drawn through the screen camera, then interfaceLayer
 * through the fixed overlay camera. Touch events reach actors only once ready is set, and the Back
 * key calls backButton only then.
 */
package com.obraren.forge;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Una schermata del gioco, guidata da {@link Engine}: preload chiede le risorse, ignite
 * costruisce la scena quando sono caricate, poi a ogni frame act, mechanics e drawEverything.
 * <p/>
 * Gli attori della scena usano la camera della schermata; sotto di loro c'è backgroundLayer,
 * sopra interfaceLayer, disegnato con la proiezione fissa 800x480 di overlayAdapter.
 */
public abstract class Screen extends Stage {

    /** Una posizione fuori dallo schermo, per gli attori non ancora piazzati. */
    public static final int OUT_OF_SIGHT = -10000;
    /** Opacità globale di tutto ciò che si disegna. */
    public static float intensity = 1;
    /**
     * Centred at 400, 240, so overlay coordinates run from 0,0 at the lower left to 800,480,
     * whatever the screen camera does.
     */
    public static final OrthographicCamera overlayAdapter = new OrthographicCamera(800, 480);

    static {
        overlayAdapter.position.set(400, 240, 0);
        overlayAdapter.update();
    }

    public Group backgroundLayer = new Group();
    public Group interfaceLayer = new Group();
    public boolean ready = false, ignited = false;
    public float timeElapsed = 0;

    public Screen() {
        // With false, the stage stretches to the target size instead of keeping its aspect ratio.
        super(Engine.targetWidth, Engine.targetHeight, false);
    }

    /** Chiede le risorse della schermata alla cache. */
    public abstract void preload();

    /** Costruisce la scena, a risorse caricate. */
    public abstract void ignite();

    /** La logica di un frame, dopo act. */
    public abstract void mechanics();

    /** Un {@link Fixed} toccabile è stato toccato, in coordinate locali. */
    public abstract void genericTouched(Fixed item, float x, float y);

    public abstract void paused();

    public abstract void resumed();

    /** Disegna l'attesa mentre la cache carica; progress va da 0 a 1. */
    public abstract void loading(SpriteBatch batch, float progress);

    public abstract void backButton();

    /** Rilascia le risorse chieste in preload. */
    public abstract void freeResources();

    public void drawEverything() {
        SpriteBatch batch = getSpriteBatch();
        // Camera moves made during act take effect in this frame's matrix.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        backgroundLayer.draw(batch, 1);
        getRoot().draw(batch, 1);
        // Changing the projection mid-batch flushes what is queued, so the layers above are drawn
        // with the camera and the interface with the overlay camera.
        batch.setProjectionMatrix(overlayAdapter.combined);
        interfaceLayer.draw(batch, 1);
        batch.end();
    }

    /** Disegna subito un'immagine, a batch già aperto. */
    public void directDraw(TextureRegion texture, int x, int y, int width, int height) {
        getSpriteBatch().draw(texture, x, y, width, height);
    }

    /** A screen that is not ready takes no touches, as it takes no Back. */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return ready && super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return ready && super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return ready && super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            if (ready) {
                backButton();
            }
            // Back is reported as handled even while the screen is not ready.
            return true;
        }
        // Other keys return false without reaching Stage, so actors never receive key events.
        return false;
    }
}
