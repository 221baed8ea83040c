// Stand-in for Firebase's UserAgentPublisher marker.
package useragent;

public interface UserAgentSource {
}
