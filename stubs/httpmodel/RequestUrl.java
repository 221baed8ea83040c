// Stand-in for OkHttp's HttpUrl as the request holds it.
package httpmodel;

import web.Url;

public class RequestUrl extends Url {
    public RequestUrl(String text) {
        super(text);
    }
}
