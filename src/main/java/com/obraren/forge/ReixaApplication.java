/*
 * Initialises the leaderboard client with the game's id in onCreate, which Android runs before any
 * activity, so activities can use the client.
 */
package com.obraren.forge;

import android.app.Application;

import com.scoreloop.ScoreloopClient;

/**
 * L'applicazione Android: all'avvio passa al servizio della classifica l'identificativo del gioco.
 */
public abstract class ReixaApplication extends Application {

    public abstract String scoreloopId();

    @Override
    public void onCreate() {
        super.onCreate();
        ScoreloopClient.init(scoreloopId());
    }
}
