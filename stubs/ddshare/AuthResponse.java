// Stand-in for DingTalk's SendAuth.Resp.
package ddshare;

public class AuthResponse {
    public int errorCode;
    public String errorString;
    public String transaction;
    public String authCode;
    public String authState;
}
