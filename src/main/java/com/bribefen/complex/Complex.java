package com.bribefen.complex;

/**
 * A mutable complex number. The arithmetic methods return a new Complex and leave both operands
 * unchanged, so only setRe and setIm change a value.
 */
public class Complex {

    /**
     * Holds value of property re.
     */
    private double re = 0.0;

    /**
     * Holds value of property im.
     */
    private double im = 0.0;

    /**
     * Creates the complex number 0.
     */
    public Complex() {
    }

    /**
     * Creates the complex number re + im·i.
     *
     * @param re The real part.
     * @param im The imaginary part.
     */
    public Complex(double re, double im) {
        this.re = re;
        this.im = im;
    }

    /**
     * Getter for property re.
     *
     * @return Value of property re.
     */
    public double re() {
        return re;
    }

    /**
     * Setter for property re.
     *
     * @param re New value of property re.
     */
    public void setRe(double re) {
        this.re = re;
    }

    /**
     * Getter for property im.
     *
     * @return Value of property im.
     */
    public double im() {
        return im;
    }

    /**
     * Setter for property im.
     *
     * @param im New value of property im.
     */
    public void setIm(double im) {
        this.im = im;
    }

    /**
     * @return this + z.
     */
    public Complex add(Complex z) {
        return new Complex(re + z.re, im + z.im);
    }

    /**
     * @return this - z.
     */
    public Complex sub(Complex z) {
        return new Complex(re - z.re, im - z.im);
    }

    /**
     * @return this · z.
     */
    public Complex mul(Complex z) {
        return new Complex(re*z.re - im*z.im, re*z.im + im*z.re);
    }

    /**
     * @return this · a for the real number a.
     */
    public Complex mul(double a) {
        return new Complex(re*a, im*a);
    }

    /**
     * Divides by multiplying with the conjugate of z over |z|². Division by 0 gives non-finite
     * parts.
     *
     * @return this / z.
     */
    public Complex div(Complex z) {
        double denom = z.re*z.re + z.im*z.im;
        return new Complex((re*z.re + im*z.im)/denom, (im*z.re - re*z.im)/denom);
    }

    /**
     * @return The angle of this number from the positive real axis, in (-π, π].
     */
    public double arg() {
        return Math.atan2(im, re);
    }

}
