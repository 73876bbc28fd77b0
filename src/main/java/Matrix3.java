/*
 * Builds 3×3 rotation matrices about the X, Y and Z axes from an angle in radians, composes them
 * with multiply and prints them. The nine entries sit in one array in the row-by-row order the
 * factories list them, and get(i, j) reads values[i + j * 3], which is column i of row j. set is
 * private and used only on the fresh result in multiply, so a returned matrix is not changed
 * afterwards.
 */
import java.util.function.Consumer;

public final class Matrix3 {

	private final double[] values;

	/**
	 * Keeps the given array without copying; multiply relies on this when it fills the zeroed
	 * array it passes in.
	 */
	private Matrix3(double...values) {
		this.values = values;
	}

	public static Matrix3 rotationX(double d) {
		try {
			double cos = Math.cos(d);
	        double sin = Math.sin(d);
	        return new Matrix3(
	            1, 0,   0,
	            0, cos, -sin,
	            0, sin, cos
	        );
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
    }

    public static Matrix3 rotationY(double d) {
    	try {
        	double cos = Math.cos(d);
            double sin = Math.sin(d);
            return new Matrix3(
		         cos, 0,   sin,
		         0,   1,   0,
		         -sin,0,   cos
		    );
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
    }

    public static Matrix3 rotationZ(double d) {
    	try {
	        double cos = Math.cos(d);
            double sin = Math.sin(d);
            return new Matrix3(
		         cos, -sin, 0,
		         sin, cos,  0,
		         0,   0,    1
		    );
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
    }

    /**
     * Returns this × m1 with this on the left: result row j, column i sums row j of this times
     * column i of m1. Example: rotationZ(π/2) holds 0, -1, 0 in its first row, taking cos as 0;
     * squared, entry (0, 0) becomes 0·0 + (-1)·1 + 0·0 = -1, as in rotationZ(π).
     */
    public Matrix3 multiply(Matrix3 m1) {
    	try {
	        Matrix3 result = new Matrix3(new double[9]);
	        for (int i = 0; i < 3; i++) {
	            for (int j = 0; j < 3; j++) {
	                double sum = 0;
	                for (int k = 0; k < 3; k++) {
	                    sum += get(k, j) * m1.get(i, k);
	                }
	                result.set(i, j, sum);
	            }
	        }
	        return result;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
    }

    private void set(int i, int j, double d) {
    	try {
    		// Uses the same index as get. An i or j outside 0 to 2 can hit another slot, such as
    		// set(3, 0) writing where get(0, 1) reads, or throw past index 8.
    		values[i + j * 3] = d;
    	} catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
    }

    public double get(int i, int j) {
    	try {
        	return values[i + j * 3];
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
    }

    public void print() {
    	try {
    		System.out.println();
	        // Prints in storage order, three per line, so each line is one row as the factories
	        // list it, bracketed at start and end.
	        System.out.println("[" + values[0] + ", " + values[1] + ", " + values[2]);
	        System.out.println(values[3] + ", " + values[4] + ", " + values[5]);
	        System.out.println(values[6] + ", " + values[7] + ", " + values[8] + "]");
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    	throw (T) thrown;
    }
}
