// Stand-in for the Banner library's page holder (com.ms.banner), which no registry serves: makes the view of one banner page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder {
    View createView(Context context, int position, Object data);
}
