// Stand-in for a library callback interface that hands back a computed result.
package actions;

public interface ActionCallback {
    Object getResult();
}
