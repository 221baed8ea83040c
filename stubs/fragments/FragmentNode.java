// Stand-in for AndroidX Fragment: knows the fragment manager that owns it.
package fragments;

public class FragmentNode {
    public FragmentRegistry ownerRegistry;

    public FragmentRegistry getOwnerRegistry() {
        return ownerRegistry;
    }
}
