package unnamed;

/**
 * A pixel offset, as Menu.selectionOffset holds it.
 */
public final class Offset
{
	public int x = 0;
	public int y = 0;
}
