// Stand-in for CameraX's Config.Option: a named option key.
package config;

public final class Option {
    public final String id;

    public Option(String id) {
        this.id = id;
    }
}
