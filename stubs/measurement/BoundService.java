// Stand-in for Play services' bound measurement service interface.
package measurement;

public interface BoundService {
}
