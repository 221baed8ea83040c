// Stand-in for a CameraX still-capture rotation quirk.
package quirks;

public class CaptureQuirk {
}
