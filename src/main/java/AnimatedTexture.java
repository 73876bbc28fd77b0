public class AnimatedTexture extends TextureBase
{


  public AnimatedTexture(String name, int size)
  {
    super(name, size);
  }

  @Override
  public boolean isOutOfRange(long time)
  {
    return false;
  }

  // Eight frames, 16 pixels apart, each shown for 100 time units
  @Override
  public int getTextureOffset(long time)
  {
    // Frame index is time / 100 mod 8, e.g. time 950 gives frame 1 and offset 16.
    return (int)((time / 100L % 8L) * 16L);
  }
}
