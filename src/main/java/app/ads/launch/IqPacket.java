package app.ads.launch;

// An IQ packet type; stored as a class.
public abstract class IqPacket {
}
