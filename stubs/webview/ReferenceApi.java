// Stand-in for pigeon's instance manager api: registrar, released instances.
package webview;

import java.util.ArrayList;
import java.util.List;

public class ReferenceApi {
    public final Registrar registrar;
    public final List<Object> released = new ArrayList<>();

    public ReferenceApi(Object instanceManager) {
        registrar = new Registrar(instanceManager);
    }

    public record Registrar(Object instanceManager) {
    }
}
