// Stand-in for the ScoreLoop leaderboard service (an outside service not rebuilt here): it accepts its
// terms at once, keeps the scores it is sent and shows its leaderboard as a log line.
package com.scoreloop;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ScoreloopClient {
    private static ScoreloopClient client;
    private final String secret;
    private final List<Double> scores = new ArrayList<>();

    private ScoreloopClient(String secret) {
        this.secret = secret;
    }

    /** Called once by the application with the game's identifier. */
    public static void init(String secret) {
        client = new ScoreloopClient(secret);
    }

    public static ScoreloopClient get() {
        return client;
    }

    /** Shows the terms of use; this stand-in accepts them. */
    public boolean acceptTerms() {
        return true;
    }

    public void submitScore(double score, double level, int mode) {
        scores.add(score);
    }

    public List<Double> getScores() {
        return scores;
    }

    public void showLeaderboard(int mode) {
        Log.i("Scoreloop", "Leaderboard of " + secret + ", mode " + mode + ": " + scores);
    }
}
