// Stand-in for a lifecycle registrar: binds an output to an activity.
package registrar;

import activity.BaseActivity;
import output.Output;

public interface Registrar {
    void register(BaseActivity activity, Output output);
}
