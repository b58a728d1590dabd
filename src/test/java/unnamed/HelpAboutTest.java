package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Help and About read /help.text and /about.text as a phone does, through the MIDlet's own class
 * loader (a plain Java SE loader cannot), so the game runs in the emulator's loader here and is
 * read back by reflection.
 */
public class HelpAboutTest
{
	private static Object get(Object target, String field) throws Exception
	{
		Class<?> type = (target instanceof Class ? (Class<?>)target : target.getClass());
		return type.getField(field).get(target instanceof Class ? null : target);
	}

	private static Object menu() throws Exception
	{
		return get(get(MIDletBridge.getCurrentMIDlet().getClass(), "canvas"), "menu");
	}

	private static String texts() throws Exception
	{
		StringBuffer all = new StringBuffer();
		for (Object item : (Object[])get(menu(), "items"))
		{
			all.append(get(item, "text")).append('|');
		}
		return all.toString();
	}

	// Move the glove down so many items on the main menu and select.
	private static void down(int items)
	{
		for (int i = 0; i < items; i++)
		{
			Phone.press(Phone.DOWN);
		}
		Phone.press(Phone.SELECT);
	}

	// Start in the emulator's own loader with MIDlet-Version 2.3.4, past the splash and statistics.
	private static void start() throws Exception
	{
		Headless.main(new String[] { "--rms", "memory", "unnamed.App", "--propertiesjad", 
		                             Phone.jad("MIDlet-Version: 2.3.4") });
		MIDlet game = MIDletBridge.getCurrentMIDlet();
		while ((Boolean)get(game.getClass(), "showingSplash"))
		{
			Phone.release(Phone.SELECT);
		}
		Phone.waitFor(() -> {
			try
			{
				return menu() != null;
			}
			catch (Exception e)
			{
				throw new AssertionError(e);
			}
		});
		Phone.press(Phone.SELECT);
	}

	// Whether the next frames draw this item: MenuItem.width is set only as it is drawn.
	private static boolean drawn(Object item) throws Exception
	{
		item.getClass().getField("width").setInt(item, 0);
		Phone.sleep(200);
		return (Integer)get(item, "width") > 0;
	}

	@Test
	public void helpShowsTheHelpTextAndAboutTheTitleVersionAndAboutText() throws Exception
	{
		start();
		down(4);
		assertEquals(14, get(menu(), "type"));
		String help = texts();
		assertTrue(help, help.startsWith("MENUS|Up and down move the glove, select picks.|"
		                                 + "The left soft key goes back.||CAREER|"));
		assertTrue(help, help.endsWith("|blow. The soft key pauses.||"));
		Phone.press(Phone.BACK);

		down(5);
		assertEquals(3, get(menu(), "type"));
		assertEquals("Boxing Career|Version 2.3.4|A boxing game for MIDP 2.0 phones.|"
		             + "Train, fight your way up the ranks and win|the title.||", texts());
		Phone.press(Phone.BACK);
		assertEquals(1, get(menu(), "type"));
	}

	@Test
	public void helpScrollsOnlyToKeepTheFocusedLineOnScreen() throws Exception
	{
		start();
		down(4);
		Object[] lines = (Object[])get(menu(), "items");
		Phone.press(Phone.DOWN);
		assertTrue(drawn(lines[0]));
		for (int i = 2; i < lines.length; i++)
		{
			Phone.press(Phone.DOWN);
		}
		assertEquals(lines.length - 1, get(menu(), "focusIndex"));
		assertTrue(drawn(lines[lines.length - 2]));
	}
}
