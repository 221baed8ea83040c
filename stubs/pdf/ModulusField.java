// Stand-in for ZXing's ModulusGF: arithmetic modulo a prime with exp/log tables.
package pdf;

import app.ads.launch.MultiModeHolder;

/**
 * Unlike ZXing's ModulusGF, it offers only add and multiply, with no subtract, inverse, exp, log
 * or one.
 */
public final class ModulusField {
    private final int[] expTable;
    private final int[] logTable;
    private final int modulus;
    public final MultiModeHolder zero;

    public ModulusField(int modulus, int generator) {
        this.modulus = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new MultiModeHolder(this, new int[]{0});
    }

    public int add(int a, int b) {
        return (a + b) % modulus;
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
    }
}
