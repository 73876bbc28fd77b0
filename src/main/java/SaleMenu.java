/*
 * Supplies a DefaultPetModel for a sale tab: a TabButton for a PetCustomizationScreen, a set of
 * ids, a new SaleInbox per session factory, and fixed flags. The button gets the screen's
 * refreshPage method, a check on whether the screen's current page is a PremiumState, and the
 * label translated from the key "p13n.gui.sale". Every method, and the check itself, reports any
 * throwable to ErrorHandler.handler, when set, before rethrowing it.
 */
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class SaleMenu extends DefaultPetModel {
	@Override
    public Component getWidget(PetCustomizationScreen screen) {
		try {
        	// This check runs whenever the button invokes it, after getWidget has returned, so it
        	// needs its own handler wrapper; the outer try covers only building the button.
        	return new TabButton(12, screen::refreshPage, () -> {
        		try {
        			return screen.getPage() instanceof PremiumState;
        		} catch (Throwable __ex) {
        			Object handler = ErrorHandler.handler;
        			if (handler != null) {
        				((Consumer) handler).accept(__ex);
        			}
        			throw sneakyThrow(__ex);
        		}
        	}, LocalizationService.translate("p13n.gui.sale"));
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
    }

	@Override
	public Set<UUID> getIdsFor(PlayerStatus status) {
		try {
        	// status is ignored: every status gets the keys of HeadRenderer.instance.entries.
        	return HeadRenderer.instance.entries.keySet();
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	@Override
	public GiftInbox getFactory(SessionFactory factory) {
		try {
        	// Each call builds a new SaleInbox that holds this model and the given factory.
        	return new SaleInbox(this, factory);
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	@Override
	public boolean isActive() {
		try {
        	// Always false, while isVisible and isEnabled always return true.
        	return false;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	@Override
	public boolean isVisible() {
		try {
        	return true;
        } catch (Throwable __ex) {
        	Object handler = ErrorHandler.handler;
        	if (handler != null) {
        		((Consumer) handler).accept(__ex);
        	}
        	throw sneakyThrow(__ex);
        }
	}

	@Override
	public boolean isEnabled() {
		try {
        	return true;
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
