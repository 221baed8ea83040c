// Stand-in for Camera2's capture session holder as a capture result source.
package core;

import config.CaptureResult;

public class SessionHolder implements CaptureResult {
}
