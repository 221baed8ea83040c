/*
 * Checks MultiModeHolder as a polynomial over a finite field, once with a prime modulus field of
 * 929 and once with the default Galois field. Coefficients are kept highest degree first in
 * second, and leading zeros are dropped. Arithmetic reduces through the field, so results are
 * checked against hand-worked values.
 */
package app.ads.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import galois.GaloisField;
import org.junit.Test;
import pdf.ModulusField;

public class MultiModeHolderPolyTest {
    private static int[] coefficients(MultiModeHolder poly) {
        return (int[]) poly.second;
    }

    @Test
    public void modulusPolynomials() {
        var field = new ModulusField(929, 3);
        var p = new MultiModeHolder(field, new int[]{3, 0, 5});
        var q = new MultiModeHolder(field, new int[]{1, 928});
        // p is 3x² + 5: at 2 that is 12 + 5 = 17, and at 1 it is 3 + 5 = 8.
        assertEquals(17, p.evaluate(2));
        assertEquals(8, p.evaluate(1));
        // [3,0,5] + [0,1,928] gives 3, 1 and 933 mod 929 = 4.
        assertArrayEquals(new int[]{3, 1, 4}, coefficients(p.addPoly(q)));
        // Subtracting gives 0 − 1 ≡ 928 and 5 − 928 = −923 ≡ 6 (mod 929).
        assertArrayEquals(new int[]{3, 928, 6}, coefficients(p.subtractPoly(q)));
        // (3x² + 5)(x + 928) has coefficients 3, 3·928 = 2784 ≡ 926, 5, and 5·928 = 4640 ≡ 924.
        assertArrayEquals(new int[]{3, 926, 5, 924}, coefficients(p.multiplyPoly(q)));
        assertArrayEquals(new int[]{6, 0, 10}, coefficients(p.scaleByMonomial(2)));
        // Scaling by 0 returns the field's shared zero polynomial, not a new one.
        assertSame(field.zero, p.scaleByMonomial(0));
        assertArrayEquals(new int[]{7}, coefficients(new MultiModeHolder(field, new int[]{0, 0, 7})));
        assertEquals("32 + x + 4", p.addPoly(q).toString());
    }

    @Test
    public void galoisPolynomials() {
        GaloisField field = GaloisField.DEFAULT;
        // 0x80·2 overflows past a byte and the field reduces it to 29, unlike plain integer
        // multiplication.
        assertEquals(29, field.multiply(0x80, 2));
        var a = new MultiModeHolder(field, new int[]{0x80, 1});
        // Addition in this field is XOR, so evaluating at 2 gives 29 ⊕ 1 = 28, and at 1 gives 0x80
        // ⊕ 1 = 0x81.
        assertEquals(28, a.evaluate(2));
        assertEquals(0x81, a.evaluate(1));
        var b = new MultiModeHolder(field, new int[]{1, 2});
        // [1,2] + [1,1] gives [0,3], and the leading zero is dropped to [3].
        assertArrayEquals(new int[]{3}, coefficients(b.addGeneric(new MultiModeHolder(field, new int[]{1, 1}))));
        MultiModeHolder scaled = b.scaleGeneric(2);
        assertArrayEquals(new int[]{2, 4}, coefficients(scaled));
        assertSame(field.zero, b.scaleGeneric(0));
        assertEquals("ax + 2", scaled.toString());
        assertEquals("x + 1", new MultiModeHolder(field, new int[]{1, 1}).toString());
    }
}
