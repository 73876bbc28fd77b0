/*
 * Holds an integer position and size, set once by the constructor and read back through four
 * getters; with no setters, a Rectangle stays as constructed. Each getter reports any throwable to
 * ErrorHandler.handler, when one is set, and rethrows it unchanged.
 */
import java.util.function.Consumer;

public class Rectangle {

	private int x;
    private int y;
    private int width;
    private int height;

    public int getX() {
    	try {
        	return this.x;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public int getY() {
		try {
        	return this.y;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public int getWidth() {
		try {
        	return this.width;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	public int getHeight() {
		try {
        	return this.height;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	/**
	 * No check is made on the values: zero or negative width and height are stored as given.
	 */
	public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because T is erased, the throwable leaves with its own type, checked exceptions
		// included.
		throw (T) thrown;
	}

}
