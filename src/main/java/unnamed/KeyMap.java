package unnamed;

/**
 * Turns the phone's key codes into the codes the menus and the game take: 13 up, 14 down,
 * 17 select (also the right soft key), 19 back (the left soft key, where the phone puts Back),
 * and 0 to 9 for the number keys.
 */
public final class KeyMap
{
	public static int translate(int keyCode)
	{
		if (keyCode >= '0' && keyCode <= '9')
		{
			return keyCode - '0';
		}
		switch (keyCode)
		{
		case -1:
			return 13;
		case -2:
			return 14;
		case -5:
		case -7:
			return 17;
		case -6:
			return 19;
		default:
			return -1;
		}
	}
}
