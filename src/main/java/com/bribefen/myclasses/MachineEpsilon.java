package com.bribefen.myclasses;

/**
 * Finds the machine epsilon of double: the smallest power of 2 that still changes 1.0 when added
 * to it.
 */
public class MachineEpsilon {

    /**
     * Holds value of property epsilon.
     */
    private double epsilon;

    /**
     * Creates a new MachineEpsilon and computes the epsilon by halving until 1 + epsilon/2 equals
     * 1.
     */
    public MachineEpsilon() {
        epsilon = 1.0;
        while (1.0 + epsilon/2.0 != 1.0) {
            epsilon /= 2.0;
        }
    }

    /**
     * Getter for property epsilon.
     *
     * @return Value of property epsilon, 2^-52 for IEEE doubles.
     */
    public double getEpsilon() {
        return epsilon;
    }

}
