/*
 * Random subclass whose seeded constructor makes the number sequence repeatable for equal seeds.
 */
package app.ui;

import java.util.Random;

public class SeededRandom extends Random {
    public SeededRandom(long seed) {
        super(seed);
    }

    public SeededRandom() {
    }
}
