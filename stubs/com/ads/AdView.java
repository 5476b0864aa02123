// Stand-in for the ad service's banner view (an outside service not rebuilt here): it shows or hides
// like any view; it loads and shows no ad.
package com.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String adUnitId) {
        super(context);
    }

    public void loadAd() {
    }
}
