/**
 * Callback contract for tick, hit, event and movement notifications.
 */
public interface GameListener
{
  void onTick();

  void onHit(Animation animation);

  void onEvent(ClientPlayer player);

  void onMove(Unit unit, float distance);
}
