/*
 * Platform services that the game calls through Engine.resolver without knowing the platform. In
 * ReixaActivity, the view and dialog methods return before the UI changes, and Code arguments run
 * later on the game loop. There, the size getters return physical centimetres.
 */
package com.obraren.forge;

import java.util.Locale;
import java.util.Map;

/**
 * Tutto ciò che il gioco chiede alla piattaforma: dialoghi, web view, pubblicità, classifica,
 * informazioni sul dispositivo. Android lo offre con {@link ReixaActivity}, il desktop con
 * {@link DebugResolver}.
 */
public interface Resolver {

    void appDestroyed();

    boolean destroyCalled();

    void openBrowser(String address);

    float getWidthCentimeters();

    float getHeightCentimeters();

    void loadWebContent(String webviewContent);

    void setWebviewVisibility(boolean visibility);

    void showToast(String text, boolean extendedVisibility);

    void showAlert(String title, String text, String confirm, Code onConfirm);

    void showChoice(String title, String text, String yes, String no, Code onYes, Code onNo);

    void openLeaderboard(int mode);

    /**
     * ReixaActivity runs exactly one of the two codes, depending on whether the terms were
     * accepted.
     */
    void scoreloopAuthentication(Code onAccept, Code onDeny);

    void uploadScore(double score, double level, int mode, int modifier, Map<String, Object> context);

    void sendSupportMail(String subject);

    void webViewBack();

    boolean isNetworkAvailable();

    String getUniqueID();

    String appName();

    String versionName();

    int versionCode();

    void showInterstitialAd(boolean visibility);

    void showBannerAd(boolean visibility);

    void refreshBanner();

    void dimButtons();

    Locale getUserLocale();
}
