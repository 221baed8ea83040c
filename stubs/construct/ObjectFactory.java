// Stand-in for Gson's ObjectConstructor whose construction fails.
package construct;

public interface ObjectFactory {
    void fail();
}
