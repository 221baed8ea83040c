// Stand-in for Play services' event interceptor.
package measurement;

public interface EventInterceptor {
}
