package unnamed;

/**
 * Game time in milliseconds, advanced once a frame by tick(); it stands still while paused, so
 * menus over a game and time spent hidden do not count.
 */
public final class Clock
{
	// Game time and the real time of the last tick.
	private static long time = 0;
	private static long last = System.currentTimeMillis();
	private static boolean paused = false;

	// Frames counted in the current second, and the count of the last whole one.
	private static int frames = 0;
	private static int fps = 0;
	private static long second = 0;

	// Advance game time by the real time since the last tick.
	public static void tick()
	{
		long real = System.currentTimeMillis();
		if (!paused)
		{
			time += real - last;
		}
		last = real;
		frames++;
		if (real - second >= 1000)
		{
			fps = frames;
			frames = 0;
			second = real;
		}
	}

	public static long now()
	{
		return time;
	}

	// Time from here on counts only when not paused.
	public static void setPaused(boolean pause)
	{
		paused = pause;
		last = System.currentTimeMillis();
	}

	public static int getFps()
	{
		return fps;
	}
}
