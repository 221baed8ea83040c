// Stand-in for Firebase's Component as the tracing wrapper reads it: the factory it resolves through.
package components;

public class TracedProvider {
    public final ValueResolver resolver;

    public TracedProvider(ValueResolver resolver) {
        this.resolver = resolver;
    }
}
