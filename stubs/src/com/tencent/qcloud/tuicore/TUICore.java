// Stand-in for the IM kit's TUICore, which can't be had here: startActivity opens no screen, it keeps
// the last route and bundle it was asked for.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;

public class TUICore {
    public static String lastRoute;
    public static Bundle lastBundle;

    public static void startActivity(String route, Bundle bundle) {
        lastRoute = route;
        lastBundle = bundle;
    }
}
