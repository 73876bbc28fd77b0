/**
 * A BaseScreen that adds no fields or behaviour.
 */
public class EmptyScreen extends BaseScreen {}
