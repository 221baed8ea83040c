// Stand-in for PictureSelector's LocalMedia: its path and real (legacy) path.
package media;

public class PickedMedia {
    public String path;
    public String legacyPath;
}
