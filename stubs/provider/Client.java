// Stand-in for a service client created by a provider.
package provider;

public class Client {
}
