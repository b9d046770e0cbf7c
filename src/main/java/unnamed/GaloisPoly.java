/*
 * Polynomial over a Galois field, with coefficients stored from highest to lowest degree. The
 * constructor normalises the array so its first entry is nonzero unless the polynomial is zero,
 * which lets degree and isZero be single lookups. Addition and subtraction are the same XOR of
 * right-aligned coefficients. toString prints each nonzero term, writing coefficients as powers of
 * a taken from the field's log table.
 */
package unnamed;

public final class GaloisPoly {
    public final GaloisField field;
    /**
     * Index 0 holds the highest-degree coefficient and the last index the constant term; after
     * construction index 0 is nonzero unless the array is exactly {0}.
     */
    public final int[] coefficients;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        // An empty array is rejected with IllegalArgumentException.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Leading zero coefficients are stripped
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero;
            // Example: {0, 0, 5, 3} stops with firstNonZero 2 and becomes a copy {5, 3}; {0, 0}
            // runs to the end and becomes {0}.
            for (firstNonZero = 1; firstNonZero < length && coefficients[firstNonZero] == 0; firstNonZero++) {
            }
            if (firstNonZero == length) {
                this.coefficients = new int[] { 0 };
            } else {
                int[] newCoefficients = new int[length - firstNonZero];
                this.coefficients = newCoefficients;
                System.arraycopy(coefficients, firstNonZero, newCoefficients, 0, newCoefficients.length);
            }
        } else {
            // An array already in normal form is stored as the same array, not copied.
            this.coefficients = coefficients;
        }
    }

    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        int[] smaller;
        int[] larger;
        GaloisField otherField = other.field;
        GaloisField thisField = this.field;
        // Differing fields call Check.fail, and null is returned if that call returns.
        if (!thisField.equals(otherField)) {
            Check.fail("GenericGFPolys do not have same GenericGF field");
            return null;
        }

        // A zero operand makes the other polynomial object itself the result.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] otherCoefficients = other.coefficients;
        int[] thisCoefficients = this.coefficients;
        if (thisCoefficients.length > otherCoefficients.length) {
            larger = thisCoefficients;
            smaller = otherCoefficients;
        } else {
            larger = otherCoefficients;
            smaller = thisCoefficients;
        }
        // The larger array's extra leading terms are copied and the overlap is XORed. Example: {3,
        // 1, 4} with {2, 6} gives lengthDiff 1, then 3, 1^2 = 3 and 4^6 = 2, so {3, 3, 2}.
        int[] sumDiff = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            // Add this digit of smaller to the current digit of larger
            sumDiff[i] = smaller[i - lengthDiff] ^ larger[i];
        }

        return new GaloisPoly(thisField, sumDiff);
    }

    /**
     * Correct because the leading entry is nonzero after normalisation; the zero polynomial {0}
     * has degree 0.
     */
    public final int degree() {
        return coefficients.length - 1;
    }

    public final boolean isZero() {
        // Valid only because the constructor leaves a zero leading entry only in the
        // single-element zero array.
        return coefficients[0] == 0;
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        int degree = degree();
        StringBuilder result = new StringBuilder(8 * degree);
        // Terms run from the highest degree down, and index length-1-i maps degree i to its slot;
        // zero coefficients are skipped entirely.
        for (int i = degree; i >= 0; i--) {
            int coefficient = coefficients[coefficients.length - 1 - i];
            if (coefficient != 0) {
                // A negative coefficient prints a bare minus for the leading term and a spaced one
                // otherwise, then is negated before printing.
                if (coefficient < 0) {
                    if (i == degree()) {
                        result.append("-");
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // The coefficient is written only for the constant term or when it is not 1, as
                // the power of a found in logTable: a log of 0 prints 1 and a log of 1 prints a.
                if (i == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                // Degree 1 prints x and higher degrees print x^i, so {1, 0, 1} starts "x^2 + " and
                // then prints the constant's form from logTable[1].
                if (i != 0) {
                    if (i == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(i);
                    }
                }
            }
        }
        return result.toString();
    }
}
