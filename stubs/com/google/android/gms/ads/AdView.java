// Stand-in for the ad library's banner view (ad services are not rebuilt): a plain, empty View
// that layouts inflate by its class name. It loads and shows no ads and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
