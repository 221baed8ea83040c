// Stand-in for AGConnect's resource reader interface: a string by key.
package config;

public interface TextSource {
    String getString(String key, String defaultValue);
}
