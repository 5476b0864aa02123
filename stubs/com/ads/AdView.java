// Stand-in for the ad service's banner view (an outside service not rebuilt here): it shows or hides
// like any view and counts the ads it was asked to load; it loads and shows no ad.
package com.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final String adUnitId;
    private int loadRequests;

    public AdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        loadRequests++;
    }

    public int getLoadRequests() {
        return loadRequests;
    }
}
