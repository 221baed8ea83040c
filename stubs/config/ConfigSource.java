// Stand-in for a client library's configuration source.
package config;

public interface ConfigSource {
    Object getSettings();
}
