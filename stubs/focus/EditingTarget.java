// Stand-in for Flutter's TextInputPlugin.InputTarget: the target type and client id.
package focus;

public class EditingTarget {
    public final int type;
    public final int id;
    public final int flags;

    public EditingTarget(int type, int id, int flags) {
        this.type = type;
        this.id = id;
        this.flags = flags;
    }
}
