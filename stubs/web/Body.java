// Stand-in for OkHttp's ResponseBody.
package web;

public abstract class Body {
}
