// Stand-in for CameraX's "input -> null" function after still-capture requests.
package mapping;

import com.google.common.util.concurrent.ListenableFuture;
import futures.FutureMapper;
import futures.Futures;

public class Mapper implements FutureMapper {
    public Mapper(Object info, int kind) {
    }

    @Override
    public ListenableFuture apply(Object input) {
        return Futures.immediateFuture(null);
    }
}
