// Stand-in for OkHttp's Request with method, headers and body.
package netreq;

import model.Request;

public class HttpRequest extends Request {
    public String method;
    public Object headers;
    public Object body;
}
