// Stand-in for CameraX's texture listener: knows its implementation.
package preview;

public class TextureListener {
    public Object owner;
}
