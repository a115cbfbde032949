// Stand-in for the billing library's activity that shows a billing dialog and hands its result back.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    /** Gets the billing response; from the starting intent's "result_receiver" extra. */
    public ResultReceiver c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c = getIntent().getParcelableExtra("result_receiver");
    }
}
