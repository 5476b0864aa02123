/*
 * Builds the Android screen as a layout holding the game view, a web view and a hidden ad view,
 * and publishes itself as the static reference and as Engine.resolver. Calls from the game come
 * from the render thread and reach the views through runOnUiThread. Dialog answers travel back the
 * other way through postRunnable, so their codes run on the game loop. Destruction sets a flag the
 * game can poll and asks Engine.status to reset static state.
 */
package com.obraren.forge;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ads.AdView;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.scoreloop.ScoreloopClient;

import java.util.Locale;
import java.util.Map;

/**
 * L'attività Android che ospita il gioco e gli fa da {@link Resolver}: sopra la vista del gioco
 * stanno il WebView e il banner, disposti dalla sottoclasse. I codici dei dialoghi girano nel loop
 * del gioco.
 */
public abstract class ReixaActivity extends AndroidApplication implements Resolver {

    public static ReixaActivity reference;
    protected WebView webView;
    protected AdView adView;
    private boolean destroyed = false;

    public abstract AndroidApplicationConfiguration getAppConfiguration();

    public abstract ApplicationListener getMain();

    public abstract RelativeLayout.LayoutParams getWebViewConfiguration(WebView webView);

    public abstract RelativeLayout.LayoutParams getAdsConfiguration();

    public abstract String advertisingId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game reads the resolver as soon as its loop starts.
        reference = this;
        Engine.resolver = this;
        RelativeLayout layout = new RelativeLayout(this);
        // Views are stacked in the order they are added, so the web view lies over the game and
        // the ad over both.
        layout.addView(initializeForView(getMain(), getAppConfiguration()));
        webView = new WebView(this);
        layout.addView(webView, getWebViewConfiguration(webView));
        adView = new AdView(this, advertisingId());
        // Hidden until showBannerAd makes it visible.
        adView.setVisibility(View.GONE);
        layout.addView(adView, getAdsConfiguration());
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appDestroyed();
    }

    /** Runs a dialog's code on the game loop. */
    private void onGameLoop(final Code code) {
        // A null code means the button has no effect, and nothing is posted.
        if (code != null) {
            // Dialog buttons fire on the UI thread; posting moves the code to the render thread,
            // where game state is handled.
            Gdx.app.postRunnable(code::execute);
        }
    }

    @Override
    public void appDestroyed() {
        destroyed = true;
        // A relaunch in the same process must start from a clean state.
        if (Engine.status != null) {
            // Engine.status may still be null if the game never set it up, hence the check.
            Engine.status.freshDalvik();
        }
    }

    @Override
    public boolean destroyCalled() {
        return destroyed;
    }

    @Override
    public void openBrowser(String address) {
        // The address is handed to whichever app handles viewing it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }

    @Override
    public float getWidthCentimeters() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixels over dots per inch give inches: 1080 px at 420 dpi is about 2.57 in, or 6.53 cm.
        return Calc.inchesToCentimeters(metrics.widthPixels / metrics.xdpi);
    }

    @Override
    public float getHeightCentimeters() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Calc.inchesToCentimeters(metrics.heightPixels / metrics.ydpi);
    }

    @Override
    public void loadWebContent(final String webviewContent) {
        // Views may be touched only on the UI thread, which is why this and the other view calls
        // are wrapped in runOnUiThread.
        runOnUiThread(() -> webView.loadUrl(webviewContent));
    }

    @Override
    public void setWebviewVisibility(final boolean visibility) {
        runOnUiThread(() -> webView.setVisibility(visibility ? View.VISIBLE : View.GONE));
    }

    @Override
    public void showToast(final String text, final boolean extendedVisibility) {
        runOnUiThread(() -> Toast.makeText(this, text, extendedVisibility ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showAlert(final String title, final String text, final String confirm, final Code onConfirm) {
        // Not cancelable, so Back or a tap outside cannot close it, and the dialog closes through
        // its button, which runs its code.
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(text).setCancelable(false)
                .setPositiveButton(confirm, (dialog, which) -> onGameLoop(onConfirm)).show());
    }

    @Override
    public void showChoice(final String title, final String text, final String yes, final String no, final Code onYes, final Code onNo) {
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(text).setCancelable(false)
                .setPositiveButton(yes, (dialog, which) -> onGameLoop(onYes))
                .setNegativeButton(no, (dialog, which) -> onGameLoop(onNo)).show());
    }

    @Override
    public void openLeaderboard(int mode) {
        ScoreloopClient.get().showLeaderboard(mode);
    }

    @Override
    public void scoreloopAuthentication(Code onAccept, Code onDeny) {
        // The terms are checked on the calling thread. The flag is set and the settings are saved
        // before onAccept is queued, so that code sees the leaderboard enabled.
        if (ScoreloopClient.get().acceptTerms()) {
            ScoreLoop.enabled = true;
            Engine.status.saveSettings();
            onGameLoop(onAccept);
        } else {
            onGameLoop(onDeny);
        }
    }

    @Override
    public void uploadScore(double score, double level, int mode, int modifier, Map<String, Object> context) {
        ScoreloopClient.get().submitScore(score, level, mode);
    }

    @Override
    public void sendSupportMail(String subject) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Localization.SUPPORT_MAIL));
        mail.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Opens a chooser so the user picks the mail app, with the subject already filled in.
        startActivity(Intent.createChooser(mail, subject));
    }

    @Override
    public void webViewBack() {
        runOnUiThread(() -> {
            // Does nothing when the web view has no history to go back to.
            if (webView.canGoBack()) webView.goBack();
        });
    }

    @Override
    public boolean isNetworkAvailable() {
        // With no active network the result is null, which is read as offline.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public String getUniqueID() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String appName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looks up the app's own package; the checked exception is wrapped as an unchecked one
            // so callers need no try.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String versionName() {
        return packageInfo().versionName;
    }

    @Override
    public int versionCode() {
        return packageInfo().versionCode;
    }

    @Override
    public void showInterstitialAd(boolean visibility) {
        if (visibility) {
            adView.loadAd();
        }
    }

    @Override
    public void showBannerAd(final boolean visibility) {
        runOnUiThread(() -> adView.setVisibility(visibility ? View.VISIBLE : View.GONE));
    }

    @Override
    public void refreshBanner() {
        runOnUiThread(() -> adView.loadAd());
    }

    @Override
    public void dimButtons() {
        // Low-profile mode dims the system bars without hiding them.
        runOnUiThread(() -> getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE));
    }

    @Override
    public Locale getUserLocale() {
        // The first locale in the user's preference list.
        return getResources().getConfiguration().getLocales().get(0);
    }
}
