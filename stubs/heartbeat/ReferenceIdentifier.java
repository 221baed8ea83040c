// Stand-in for a pigeon reference: its instance identifier.
package heartbeat;

public record ReferenceIdentifier(long identifier) {
}
