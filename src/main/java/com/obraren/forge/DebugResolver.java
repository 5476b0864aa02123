/*
 * Stands in for the platform Resolver on desktop, where Engine.setupGame creates it. Ads, mail,
 * web content and score upload do nothing, notifications and dialogs print to standard output, and
 * dialogs run their confirming callback at once. Physical screen size is the libGDX window's pixel
 * size divided by the AWT screen resolution in dots per inch. Identity, version and network
 * answers are fixed values, and the user locale is whatever the static locale field holds.
 */
package com.obraren.forge;

import com.badlogic.gdx.Gdx;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Map;

public class DebugResolver implements Resolver {

    /**
     * Captured once at construction; Desktop.getDesktop throws UnsupportedOperationException where
     * the platform has no desktop support, so construction fails there rather than later in
     * openBrowser.
     */
    Desktop desktop;
    /**
     * Static and initially null; Engine.setupGame passes the value returned by getUserLocale to
     * Localization.detectLocale, so it must be assigned before setup runs.
     */
    public static Locale locale = null;

    public DebugResolver() {
        desktop = Desktop.getDesktop();
    }

    @Override
    public void appDestroyed() {

    }

    @Override
    public boolean destroyCalled() {
        return false;
    }

    @Override
    public void openBrowser(String address) {
        // Invalid URI syntax, an unsupported browse action and I/O failures are all printed and
        // swallowed, so callers never see an exception.
        try {
            URI url = new URI(address);
            desktop.browse(url);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public float getWidthCentimeters() {
        // Pixels divided by dots per inch gives inches before conversion, e.g. 1920 px at 96 dpi
        // is 20 inches; the float cast keeps the fraction that integer division would drop.
        return Calc.inchesToCentimeters((float) Gdx.graphics.getWidth() / Toolkit.getDefaultToolkit().getScreenResolution());
    }

    @Override
    public float getHeightCentimeters() {
        return Calc.inchesToCentimeters((float) Gdx.graphics.getHeight() / Toolkit.getDefaultToolkit().getScreenResolution());
    }

    @Override
    public void loadWebContent(String webviewContent) {

    }

    @Override
    public void setWebviewVisibility(boolean visibility) {
        System.out.println("[WEBVIEW VISIBILITY] Set to: " + visibility);
    }

    @Override
    public void showToast(String text, boolean extendedVisibility) {
        System.out.println("[TOAST] <" + text + "> shown as extended: " + extendedVisibility);
    }

    @Override
    public void showAlert(String title, String text, String confirm, Code onConfirm) {
        // The alert is printed and onConfirm runs immediately, as if the user had pressed the
        // confirm button.
        System.out.println("[ALERTBOX] <" + title + ">\n<" + text + ">\n<" + confirm + ">");
        if (onConfirm != null) {
            onConfirm.execute();
        }
    }

    @Override
    public void showChoice(String title, String text, String yes, String no, Code onYes, Code onNo) {
        // Only onYes is ever run, so debug sessions always follow the positive branch and onNo is
        // ignored.
        System.out.println("[CHOICE] <" + title + ">\n<" + text + ">\n<" + yes + "/" + no + ">");
        if (onYes != null) {
            onYes.execute();
        }
    }

    @Override
    public void openLeaderboard(int mode) {
        System.out.println("[SCORELOOP LEADERBOARD] <Showing>");
    }

    @Override
    public void scoreloopAuthentication(Code onAccept, Code onDeny) {
        System.out.println("[SCORELOOP TOS] <Accepted by default>");
        // Acceptance is simulated by running onAccept straight away.
        onAccept.execute();
    }

    @Override
    public void uploadScore(double score, double level, int mode, int modifier, Map<String, Object> context) {

    }

    @Override
    public void sendSupportMail(String subject) {

    }

    @Override
    public void webViewBack() {
    }

    @Override
    public boolean isNetworkAvailable() {
        // Always true, so network-dependent paths also run on desktop.
        return true;
    }

    @Override
    public String getUniqueID() {
        return "debug";
    }

    @Override
    public String appName() {
        return "Nome del Gioco";
    }

    @Override
    public String versionName() {
        return "1.10";
    }

    @Override
    public int versionCode() {
        return 10;
    }

    @Override
    public void showInterstitialAd(boolean visibility) {

    }

    @Override
    public void showBannerAd(boolean visibility) {

    }

    @Override
    public void refreshBanner() {

    }

    @Override
    public void dimButtons() {

    }

    @Override
    public Locale getUserLocale() {
        return locale;
    }

}
