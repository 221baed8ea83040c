package app.ads.launch;

// A packet extension type; stored as a class.
public interface ExtensionPacket {
}
