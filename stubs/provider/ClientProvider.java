// Stand-in for a dagger/javax Provider of the client.
package provider;

public interface ClientProvider {
    Client get();
}
