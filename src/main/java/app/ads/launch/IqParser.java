package app.ads.launch;

// A provider that parses IQ packets; stored as an instance.
public interface IqParser {
}
