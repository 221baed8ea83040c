// Stand-in for OkHttp's ConnectionListener.
package okhttp3;

public interface ConnectionListener {
}
