// Stand-in for the scan plugin's state: its method channel.
package scanchannel;

import io.flutter.plugin.common.MethodChannel;

public class ChannelHolder {
    public final MethodChannel channel;

    public ChannelHolder(MethodChannel channel) {
        this.channel = channel;
    }
}
