// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor: kind picks what is read.
package probes;

public class ProbeInfo {
    public final int kind;

    public ProbeInfo(int kind) {
        this.kind = kind;
    }
}
