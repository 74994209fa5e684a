// Stand-in for the Facebook Audience Network SDK, which needs Facebook's servers: a banner is an
// empty view that takes no room, and loading it fetches nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        // The SDK's AdView is shown; this one starts GONE.
        setVisibility(GONE);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
