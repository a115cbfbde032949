// Stand-in for the in-app purchase plugin's holder of a method channel result.
package io.flutter.plugins.inapppurchase;

import channel.PluginResult;

public final class K_2 {
    public final PluginResult a;

    public K_2(PluginResult result) {
        this.a = result;
    }
}
