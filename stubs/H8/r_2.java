// Stand-in for OkHttp's real connection pool: runner, time unit, handler and settings.
package H8;

import java.util.concurrent.TimeUnit;

public class r_2 {
    public final G8.d_2 runner;
    public final TimeUnit unit;
    public final f_2 handler;
    public final D8.j_2 settings;

    public r_2(G8.d_2 runner, TimeUnit unit, f_2 handler, D8.j_2 settings) {
        this.runner = runner;
        this.unit = unit;
        this.handler = handler;
        this.settings = settings;
    }
}
