// Stand-in for OkHttp's Headers.Builder as the network code fills it.
package httpmodel;

import web.HeaderBuilder;

public class HeaderListBuilder extends HeaderBuilder {
    public HeaderListBuilder(int capacity) {
        super(capacity);
    }
}
