package unnamed;

/**
 * The names of everyone in the ring: 0 the gym's sparring partner, 1 the champion, 2 the player,
 * and from 3 on the contenders, fighter rank + 2 being the one met at that rank.
 */
public final class Fighters
{
	public static final byte PARTNER = 0;
	public static final byte CHAMPION = 1;
	public static final byte PLAYER = 2;

	private static final String[] NAMES = 
	{
		"Gym Partner", "Rex Hammer", "The Kid", 
		"Max Stone", "Joe Granite", "Sal Fury", "Tony Brick", "Ed Thunder", 
		"Lou Mauler", "Cy Hooks", "Dan Quick", "Bo Baxter", "Ike Rusty"
	};

	public static String getName(byte id)
	{
		return NAMES[id];
	}
}
