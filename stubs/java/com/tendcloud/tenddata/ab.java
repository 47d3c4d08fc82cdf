// Stand-in for TalkingData SDK (com.tendcloud.tenddata) internal holder ab: the application context kept by TCAgent.init.
package com.tendcloud.tenddata;

import android.content.Context;

public class ab {
    public static Context mContext;
}
