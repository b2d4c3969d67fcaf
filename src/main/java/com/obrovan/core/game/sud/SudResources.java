/*
 * Holds one integer raw-resource id in a holder that cannot be instantiated.
 */
package com.obrovan.core.game.sud;

public final class SudResources {

    public static final class raw {
        public static int keep = 2131886084;

        private raw() {
        }
    }

    private SudResources() {
    }
}
