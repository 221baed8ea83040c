package app.ads.launch;

/** Marks a helper that answers device queries (network, phone type, ringer mode). */
public interface DeviceCompat {
}
