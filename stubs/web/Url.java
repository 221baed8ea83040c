// Stand-in for OkHttp's HttpUrl: the url text.
package web;

public class Url {
    public final String text;

    public Url(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
