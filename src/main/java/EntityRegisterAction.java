/*
 * Creates a ModelPart from an action's arguments and registers it in a WorldContext as the new
 * current part. initialize must run before apply, because it builds the part that apply registers.
 * apply first has the outgoing current part, if any, compute its bounds, then adds the new part to
 * the list and name map and makes it current.
 */
import java.util.function.Consumer;

public class EntityRegisterAction extends Action {

	ModelPart entry = null;
	
	@Override
	public void apply(WorldContext context) {
		try {
        	if (context.getCurrentPart() != null) context.getCurrentPart().computeBounds();
        	
			context.getParts().add(entry);
			context.getPartsByName().put(entry.getName(), entry);
			context.setCurrentPart(entry);
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}
	
	@Override
	public void initialize() {
		try {
        	// Index 1 requires args to hold at least two entries; otherwise the index exception
        	// reaches the handler and is rethrown.
        	String name = args[1];
    		
    		entry = new ModelPart(name);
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
