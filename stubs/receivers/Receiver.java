// Stand-in for a transaction receiver.
package receivers;

import registrar.Registrar;

public interface Receiver {
    void onTransaction(Registrar registrar);
}
