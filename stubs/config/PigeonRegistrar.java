// Stand-in for a Pigeon API registrar.
package config;

public class PigeonRegistrar {
}
