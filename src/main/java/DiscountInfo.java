/*
 * Holds three discount values that Gson reads from JSON. Each @SerializedName key matches its
 * field name, and since there are no setters, Gson's reflection fills the fields, leaving 0 for
 * any key missing from the input. Each getter returns its field and passes anything thrown to
 * ErrorHandler.handler, when one is set, before rethrowing it.
 */
import com.google.gson.annotations.SerializedName;

import java.util.function.Consumer;

public class DiscountInfo {

	@SerializedName("currentDiscount")
	private float currentDiscount;
	@SerializedName("nextDiscount")
	private float nextDiscount;
	@SerializedName("nextSum")
	private int nextSum;

	public float getCurrentDiscount() {
		try {
        	return this.currentDiscount;
        } catch (Throwable __ex) {
        	// Read once into a local, so the null check and the call see the same handler.
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public float getNextDiscount() {
		try {
        	return this.nextDiscount;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public int getNextSum() {
		try {
        	return this.nextSum;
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
