// Stand-in for OkHttp's Response.Builder: the parts a response is made of.
package netcore;

public class ResponseBuilder {
    public Object request;
    public int code;
    public String message;
    public Object headers;
    public Object body;
}
