/*
 * Holds a library name and a version string as an immutable pair that compares and hashes by both
 * fields.
 */
package app.core;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is rejected at construction with the message "Null version"; the name is
        // not checked.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return this.libraryName.equals(that.libraryName)
                    && this.version.equals(that.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the name's hash, XORed with 1000003, by 1000003, then XORs in the version's
        // hash, so equal pairs always hash alike.
        int hash = (this.libraryName.hashCode() ^ 1000003) * 1000003;
        return this.version.hashCode() ^ hash;
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
