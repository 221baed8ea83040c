// Stand-in for AndroidX's MenuProvider as the menu host calls it: the owner told to prepare its menu.
package androidx.core.view;

public class MenuProvider {
    public final Owner owner;

    public MenuProvider(Owner owner) {
        this.owner = owner;
    }

    public interface Owner {
        void prepareMenu();
    }
}
