// Stand-in for CameraX's FocusMeteringAction: the metering points asked for.
package core;

import java.util.List;

public class MeteringParams {
    public final List points;

    public MeteringParams(List points) {
        this.points = points;
    }
}
