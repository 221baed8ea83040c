// Stand-in for Flutter's FlutterPluginBinding.
package plugins;

public class PluginBinding {
}
