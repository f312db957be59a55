/*
 * Compose content lambda that, when composer.N allows, loads the string for labelResId and passes
 * it to Z3_2.c. Z3_2.c also gets a modifier from a_2.l(W0.o_2.a, 10, 4), bodyResId in the third
 * slot, and the style o of the p4_2 read from composer.j(q4_2.a); otherwise composer.Q() runs.
 * Both branches run the same code, so n changes nothing in the output.
 */
package app.ui.components;

import G1.N_2;

import H0.Z3_2;
import H0.p4_2;
import H0.q4_2;

import K0.s_2;

import M4.g0_2;

import ra.A_2;

public final class TextBlockContent implements Ha.e_2 {

    public final int labelResId;
    public final long bodyResId;
    public final int n;

    /**
     * The long comes last in the constructor but is stored as bodyResId, which invoke passes as
     * Z3_2.c's third argument.
     */
    public TextBlockContent(int labelResId, int n, long bodyResId) {
        this.n = n;
        this.labelResId = labelResId;
        this.bodyResId = bodyResId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer;
        switch (n) {
            case 0:
                composer = (s_2) obj;
                int i = (Integer) obj2;

                // The gate's second argument is false only when bits 0 and 1 of i are exactly 2,
                // for example i of 2 or 6; i of 3 gives true.
                if (composer.N(i & 1, (i & 3) != 2)) {
                    String label = g0_2.c(this.labelResId, composer);
                    long textSize = this.bodyResId;

                    N_2 normalTextStyle = ((p4_2) composer.j(q4_2.a)).o;
                    Z3_2.c(label, androidx.compose.foundation.layout.a_2.l(W0.o_2.a, 10, 4), textSize, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, normalTextStyle, composer, 48, 0, 131064);
                } else {
                    composer.Q();
                }
                return A_2.a;
            default:
                composer = (s_2) obj;
                int i2 = (Integer) obj2;

                if (composer.N(i2 & 1, (i2 & 3) != 2)) {
                    String label2 = g0_2.c(this.labelResId, composer);
                    long textSize2 = this.bodyResId;

                    N_2 normalTextStyle2 = ((p4_2) composer.j(q4_2.a)).o;
                    Z3_2.c(label2, androidx.compose.foundation.layout.a_2.l(W0.o_2.a, 10, 4), textSize2, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, normalTextStyle2, composer, 48, 0, 131064);
                } else {
                    composer.Q();
                }
                return A_2.a;
        }
    }

}
