// Stand-in for OkHttp's Request: the url a request goes to.
package model;

import web.Url;

public class Request {
    public Url url;
}
