// Stand-in for Firebase's VersionExtractor as the registrar passes it.
package version;

import probes.ProbeInfo;

public class VersionReader extends ProbeInfo {
    public VersionReader(int kind) {
        super(kind);
    }
}
