// Stand-in for Play services' connection result.
package status;

public class ResultStatus {
    public final int statusCode;

    public ResultStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
