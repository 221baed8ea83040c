// Stand-in for the web view helper's cached evaluateJavascript probe.
package webview;

public final class JavascriptSupport {
    public static Boolean supported;
}
