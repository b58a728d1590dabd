/*
 * Toggles each option on the options menu and checks its new label and its effect on the music
 * player and the emulator's full-screen mode. It then restarts and checks that the saved values
 * and labels come back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.device.DeviceFactory;

/**
 * Each option flips its label at once, takes effect, is saved, and comes back at the next start.
 */
public class OptionsTest
{
	@Test
	public void optionsFlipTakeEffectAndComeBackAfterARestart() throws Exception
	{
		Phone.start();
		Phone.press(Phone.SELECT);
		Phone.choose(Texts.options);
		assertEquals("Music : On|Vibration : On|Screen : Full|Controls : Advanced|Reset Progress|Back|", 
		             Phone.texts());
		assertTrue(DeviceFactory.getDevice().getDeviceDisplay().isFullScreenMode());

		Phone.choose("Music : On");
		assertEquals("Music : Off", Phone.focused());
		// Music off leaves the player prefetched rather than started.
		assertEquals(Player.PREFETCHED, Sound.player.getState());
		Phone.choose("Vibration : On");
		assertEquals("Vibration : Off", Phone.focused());
		Phone.choose("Screen : Full");
		assertEquals("Screen : Normal", Phone.focused());
		assertFalse(DeviceFactory.getDevice().getDeviceDisplay().isFullScreenMode());
		Phone.choose("Controls : Advanced");
		assertEquals("Controls : Simple", Phone.focused());

		Phone.restart();
		assertFalse(App.musicOn);
		assertFalse(App.vibrationOn);
		// Normal screen is mode 1; Simple controls are control type 0.
		assertEquals(1, ScreenMode.mode);
		assertFalse(DeviceFactory.getDevice().getDeviceDisplay().isFullScreenMode());
		assertEquals(0, App.profile.controlType);
		Phone.press(Phone.SELECT);
		Phone.choose(Texts.options);
		assertEquals("Music : Off|Vibration : Off|Screen : Normal|Controls : Simple|Reset Progress|Back|", 
		             Phone.texts());

		// Music on again starts it.
		Phone.choose("Music : Off");
		// Turning music back on starts the player again.
		assertEquals(Player.STARTED, Sound.player.getState());
	}
}
