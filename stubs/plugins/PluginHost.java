// Stand-in for a Flutter plugin host.
package plugins;

public class PluginHost {
}
