/**
 * Carries no state; its only constructor takes no arguments and does nothing.
 */
public class EmptyPlaceholder {
	
	public EmptyPlaceholder() {
		
	}
}
