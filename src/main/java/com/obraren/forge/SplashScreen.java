package com.obraren.forge;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Clase Splash Screen.
 */
public abstract class SplashScreen extends Screen {
    private Code begin;
    private Code end;

    /**
     * Constructor.
     *
     * @param begin           Código a ejecutar antes de comenzar la carga.
     * @param end             Código a ejecutar cuando terminen de cargarse los recursos.
     */
    public SplashScreen(Code begin, Code end) {
        this.begin = begin;
        this.end = end;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void preload() {
        // Graphics are built before the begin code runs, so updateGraphics can already show them
        // while begin's loading is in progress.
        prepareGraphics();
        begin.execute();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mechanics() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void genericTouched(Fixed item, float x, float y) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resumed() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loading(SpriteBatch batch, float progress) {
        // This screen only forwards the progress value; it has no mechanics or touch handling
        // while loading.
        updateGraphics(batch, progress);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ignite() {
        end.execute();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void backButton() {
        // Back and pause both quit the engine instead of returning to the splash, which is why
        // resumed has nothing to restore.
        Engine.quit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paused() {
        Engine.quit();
    }

    /**
     * Método para crear los elementos que se utilizarán mientras se cargan los recursos.
     */
    public abstract void prepareGraphics();

    /**
     * Método a usar por el usuario para actualizar los elementos gráficos que se están mostrando,
     * normalmente se usará para mostrar el progreso de carga.
     *
     * @param batch    El objeto {@link SpriteBatch} utilizado para renderizado.
     * @param progress Valor que hace referencia al progreso de carga.
     */
    public abstract void updateGraphics(SpriteBatch batch, float progress);
}
