/*
 * Supplies the Android activity hooks that set up and launch the game: a libgdx configuration with
 * accelerometer, compass, GL20 and wakelock turned off, the Main listener, layout for an embedded
 * WebView, and top-left ad placement. The WebView's client keeps asset pages inside the view and
 * sends other links to the system browser with a toast, playing the menu switch sound first when
 * that sound is already loaded.
 */
package com.obraren.ninjavolley;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obraren.forge.Engine;
import com.obraren.forge.ReixaActivity;
import com.obraren.forge.SoundFx;

/**
 * Actividad de Android que arranca el juego.
 */
public class AndroidStarter extends ReixaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidApplicationConfiguration getAppConfiguration() {
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        cfg.touchSleepTime = 0;
        cfg.useGL20 = false;
        cfg.useWakelock = false;
        return cfg;
    }

    @Override
    public ApplicationListener getMain() {
        return new Main();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public RelativeLayout.LayoutParams getWebViewConfiguration(WebView webView) {
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Las páginas locales se cargan en el WebView; las externas se abren en el navegador
                if (!url.contains("/obraren")) {
                    if (url.contains("android_asset")) {
                        // The loaded check uses the full asset path while play uses a short name,
                        // so renaming the sound means changing both.
                        if (Engine.cache.isLoaded("soundfx/menu/ui_switch.wav")) {
                            SoundFx.play("menu/ui_switch", Assets.Volumes.MENU_SWITCH);
                        }
                        view.loadUrl(url);
                    } else {
                        if (Engine.cache.isLoaded("soundfx/menu/ui_switch.wav")) {
                            SoundFx.play("menu/ui_switch", Assets.Volumes.MENU_SWITCH);
                        }
                        Toast.makeText(ReixaActivity.reference, Library.get(Library.Loc.WEBVIEW_LOADING), Toast.LENGTH_SHORT).show();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                    }
                }
                // Returning true tells the WebView the app handled the URL, so pages load in the
                // view only through the explicit loadUrl above.
                return true;
            }
        };
        // The view starts hidden; nothing in this method makes it visible.
        webView.setVisibility(View.GONE);
        webView.setWebViewClient(client);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);
        // A fully transparent background lets the game show through behind the page.
        webView.setBackgroundColor(0x00000000);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Sizes are scaled from an 800x480 reference: on a 1600x960 display rw and rh are 2,
        // giving a 1064x960 view with a 536 right margin, so the view covers the left 532/800 of
        // the screen.
        float rw = getWindowManager().getDefaultDisplay().getWidth() / 800.0f;
        float rh = getWindowManager().getDefaultDisplay().getHeight() / 480.0f;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (532.0f * rw), (int) (480.0f * rh));
        params.setMargins(0, 0, (int) (268.0f * rw), 0);
        return params;
    }

    @Override
    public RelativeLayout.LayoutParams getAdsConfiguration() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_LEFT);
        return params;
    }

    @Override
    public String advertisingId() {
        return "YOUR_ADVERTISING_ID";
    }
}
