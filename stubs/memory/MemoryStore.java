// Stand-in for a library's in-memory store marker.
package memory;

public interface MemoryStore {
}
