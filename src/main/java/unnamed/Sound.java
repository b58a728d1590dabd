package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Music: one looping MIDI tune at a time, played only while App.musicOn.
 */
public final class Sound
{
	// The player of the loaded tune, and the resource it was loaded from.
	public static Player player = null;
	private static String loaded = null;

	// Load the menu tune so that the first play starts at once.
	public static void init() throws Exception
	{
		load("/rocky1.mid");
	}

	// Play the tune of this resource, looping; failures leave the game silent.
	public static void play(String resource)
	{
		if (!App.musicOn)
		{
			return;
		}
		try
		{
			if (!resource.equals(loaded))
			{
				load(resource);
			}
			player.start();
		}
		catch (Exception e)
		{
			// Oh well. No sound.
		}
	}

	public static void stop()
	{
		try
		{
			if (player != null)
			{
				player.stop();
			}
		}
		catch (Exception e)
		{
			// Already stopped.
		}
	}

	private static void load(String resource) throws Exception
	{
		if (player != null)
		{
			player.close();
			player = null;
		}
		player = Manager.createPlayer(Sound.class.getResourceAsStream(resource), "audio/midi");
		player.setLoopCount(-1);
		player.prefetch();
		loaded = resource;
	}
}
