/*
 * Walks the start sequence, main-menu navigation and exit through Phone, and checks one
 * text-drawing case of Menu on an off-screen image.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Start, menu navigation and exit, through the MIDlet as the phone runs it.
 */
public class MenusTest
{
	@Test
	public void startShowsFourSplashesThenStatisticsThenTheMainMenuWithMusic() throws Exception
	{
		// Phone.start returns how many key releases the splash took, one per image.
		assertEquals(4, Phone.start());
		assertEquals(13, Phone.menuType());
		assertEquals(Texts.ok, Phone.focused());
		Phone.press(Phone.SELECT);
		assertEquals(1, Phone.menuType());
		assertEquals("Play|Training|Statistics|Options|Help|About|Exit|", Phone.texts());
		assertEquals(Player.STARTED, Sound.player.getState());

		// The glove moves over the items, wrapping round; Back runs the menu's alt item.
		assertEquals(Texts.play, Phone.focused());
		Phone.press(Phone.DOWN);
		assertEquals(Texts.training, Phone.focused());
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		// Up from Play wraps to Exit, the last item.
		assertEquals(Texts.exit, Phone.focused());
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		// Three more ups from Exit reach Options, type 2.
		Phone.press(Phone.SELECT);
		assertEquals(2, Phone.menuType());
		Phone.press(Phone.BACK);
		assertEquals(1, Phone.menuType());

		// Exit: No returns, Yes saves and ends the MIDlet.
		Phone.choose(Texts.exit);
		assertEquals(32, Phone.menuType());
		Phone.choose(Texts.no);
		assertEquals(1, Phone.menuType());
		App.profile.career.points = 7;
		Phone.choose(Texts.exit);
		// Yes saves before ending; the relaunch reads the 7 back.
		Phone.choose(Texts.yes);
		// After the end, the emulator's current MIDlet is no longer App.instance.
		assertNotSame(App.instance, MIDletBridge.getCurrentMIDlet());
		Phone.launch();
		assertEquals(7, App.profile.career.points);
	}

	@Test
	public void aLineEndingInAnAmpersandIsDrawn()
	{
		Phone.start();
		Graphics g = Image.createImage(App.screenWidth, 12).getGraphics();
		// drawText returns the drawn width; the trailing ampersand adds to it.
		int width = Menu.drawText(g, "Rock &", 0, 0, false, 0, false);
		assertTrue(width > Menu.drawText(g, "Rock", 0, 0, false, 0, false));
		// With 100 pixels of room, the area version returns the same width.
		assertEquals(width, Menu.drawTextInArea(g, "Rock &", 0, 0, 100, false, 0, false));
	}
}
