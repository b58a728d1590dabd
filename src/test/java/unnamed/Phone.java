package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator in-process, on the test's own class loader, and drives it as
 * a player would: key codes in through the emulator's display, the menu on show read back.
 */
final class Phone
{
	static final int UP = -1;
	static final int DOWN = -2;
	static final int SELECT = -5;
	static final int BACK = -6;

	interface Condition
	{
		boolean holds();
	}

	// Start App (extra emulator arguments go before its name), and go past the splash; returns
	// the key releases that took.
	static int start(String... extra)
	{
		List<String> args = new ArrayList<String>();
		args.add("--rms");
		args.add("memory");
		args.add("--appclassloader");
		args.add("system");
		for (String arg : extra)
		{
			args.add(arg);
		}
		args.add("unnamed.App");
		// A game left by an earlier test ends unsaved, or its destroyApp would save into the new
		// emulator's store.
		if (App.instance != null)
		{
			App.instance.notifyDestroyed();
		}
		Headless.main(args.toArray(new String[0]));
		return skipSplash();
	}

	// A key release skips each splash image; then the first menu opens.
	static int skipSplash()
	{
		int releases = 0;
		while (App.showingSplash)
		{
			release(SELECT);
			releases++;
		}
		waitFor(() -> menuType() != -1);
		return releases;
	}

	// Exit through the game's own menu, then start App again as the phone would.
	static void restart() throws Exception
	{
		toMainMenu();
		choose(Texts.exit);
		choose(Texts.yes);
		launch();
	}

	static void launch() throws Exception
	{
		Method startMidlet = Common.class.getDeclaredMethod("startMidlet", Class.class, 
		                                                    MIDletAccess.class);
		startMidlet.setAccessible(true);
		startMidlet.invoke(MIDletBridge.getMicroEmulator(), App.class, MIDletBridge.getMIDletAccess());
		skipSplash();
	}

	// A JAD file of attribute lines, for --propertiesjad.
	static String jad(String... lines) throws IOException
	{
		File file = File.createTempFile("game", ".jad");
		file.deleteOnExit();
		FileWriter out = new FileWriter(file);
		for (String line : lines)
		{
			out.write(line + "\n");
		}
		out.close();
		return file.getPath();
	}

	static void press(int keyCode)
	{
		// One display for both, as the MIDlet may end on the press.
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		display.keyPressed(keyCode);
		display.keyReleased(keyCode);
		sync();
	}

	static void hold(int keyCode)
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
		sync();
	}

	static void release(int keyCode)
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
		sync();
	}

	// Run on the emulator's event thread, as key handling does, and wait for it while the MIDlet
	// lasts.
	static void onEvents(final Runnable job)
	{
		final boolean[] done = { false };
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		Display display;
		try
		{
			display = Display.getDisplay(midlet);
		}
		catch (NullPointerException e)
		{
			// The MIDlet ended a moment ago: there is nothing left to wait for.
			return;
		}
		display.callSerially(() -> {
			try
			{
				job.run();
			}
			finally
			{
				synchronized (done)
				{
					done[0] = true;
					done.notifyAll();
				}
			}
		});
		synchronized (done)
		{
			long end = System.currentTimeMillis() + 10000;
			while (!done[0] && System.currentTimeMillis() < end 
			       && midlet == MIDletBridge.getCurrentMIDlet())
			{
				try
				{
					done.wait(50);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		}
	}

	// Wait until every event queued so far has run.
	static void sync()
	{
		onEvents(() -> { });
	}

	static void waitFor(Condition condition)
	{
		long end = System.currentTimeMillis() + 60000;
		while (!condition.holds())
		{
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("timed out");
			}
			sleep(20);
			sync();
		}
	}

	static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
	}

	// The menu on show, -1 for none or one still being built.
	static int menuType()
	{
		Menu menu = App.canvas.menu;
		return (menu == null || !menu.visible ? -1 : menu.type);
	}

	static String focused()
	{
		Menu menu = App.canvas.menu;
		return menu.items[menu.focusIndex].text;
	}

	// The menu's item texts, each followed by '|'.
	static String texts()
	{
		StringBuffer all = new StringBuffer();
		for (MenuItem item : App.canvas.menu.items)
		{
			all.append(item.text).append('|');
		}
		return all.toString();
	}

	// The menu's title lines, joined by single spaces.
	static String title()
	{
		StringBuffer all = new StringBuffer();
		for (String line : App.canvas.menu.lines)
		{
			all.append(line).append(' ');
		}
		return all.toString().replaceAll(" +", " ").trim();
	}

	// Move the glove down to the item with this text and select it.
	static void choose(String text)
	{
		for (int i = 0; i < App.canvas.menu.items.length && !text.equals(focused()); i++)
		{
			press(DOWN);
		}
		if (!text.equals(focused()))
		{
			throw new AssertionError("no item " + text + " in " + texts());
		}
		press(SELECT);
	}

	static void toMainMenu()
	{
		if (menuType() != 1)
		{
			onEvents(() -> App.canvas.showMenu(1));
		}
	}

	// From the main menu to the bout the desk offers.
	static void toBout()
	{
		choose(Texts.play);
		choose(Texts.fight);
		choose(Texts.ok);
	}

	// Throw body blows in the bout offered until it is over.
	static void winBout()
	{
		toBout();
		while (App.canvas.game != null && App.canvas.menu == null)
		{
			press('7');
			sleep(60);
		}
	}
}
