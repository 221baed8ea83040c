// Stand-in for AndroidX MutableLiveData: keeps the last value posted.
package androidx.lifecycle;

public class MutableLiveData<T> {
    public volatile T value;

    public void postValue(T value) {
        this.value = value;
    }
}
