/*
 * Enumerates five regions, declared in order China, Global, Europe, Russia, India.
 */
package app.ads.launch;

public enum Region
{
    China, Global, Europe, Russia, India;
}
