/*
 * Drives the game through Phone in the emulator and checks what the statistics, training, play,
 * options and challenge screens show for profile values set by hand. Phone.restart exits with Yes
 * and relaunches, so values checked after it are the ones saved and loaded back. Menus are told
 * apart by the type Phone.menuType reads and by their item texts joined with '|'.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Statistics, training bars, the desk's offers, locked drills, reset and declines, through the
 * menus as the player reaches them.
 */
public class CareerTest
{
	@Test
	public void statisticsAndTrainingShowTheSavedProfile() throws Exception
	{
		Phone.start();
		Career career = App.profile.career;
		career.rank = 7;
		career.points = 9;
		career.wins = 3;
		App.profile.skills = new int[] { 40, 20, 99 };
		// These values exist only in memory until now; they reach the screens through the save on
		// exit and the load on launch.
		Phone.restart();
		assertEquals(13, Phone.menuType());
		// At rank 7 the bonuses are +2, +2 and +1.
		assertEquals("- Career -|Rank 7 (9 pts) W-L-D 3-0-0|- Skills - |Power 40  Speed 20  Guard 99|"
		             + "- Rank Bonus -|Power +2  Speed +2  Guard +1|OK|", Phone.texts());

		Phone.press(Phone.SELECT);
		Phone.choose(Texts.training);
		assertEquals(5, Phone.menuType());
		assertEquals("Sparring|Combo Drill|Punch Drill|Back|", Phone.texts());
		MenuItem[] bars = App.canvas.overlay.items;
		// Each bar shows skill plus bonus out of 100: 40+2, 20+2, 99+1.
		assertEquals("Power (42/100)", bars[0].text);
		assertEquals("Speed (22/100)", bars[1].text);
		assertEquals("Guard (100/100)", bars[2].text);
		assertEquals(22, ((ProgressItem)bars[1]).bar.value);
	}

	@Test
	public void theDeskOffersAFightOnlyWithEnoughSkillAndTheTitleWhenOnOffer()
	{
		Phone.start();
		Phone.press(Phone.SELECT);
		Phone.choose(Texts.play);
		assertEquals(24, Phone.menuType());
		assertEquals(Texts.fightOffer + "\n|Fight|Back|", Phone.texts());
		Phone.choose(Texts.back);
		assertEquals(1, Phone.menuType());

		// Rank 6 wants 110, skill and bonuses give 30 + 5.
		// Rank 6 wants 110; skills and bonuses give 30 + 10.
		App.profile.career.rank = 6;
		Phone.choose(Texts.play);
		assertEquals(Texts.lockedMessage + "\n|Back|", Phone.texts());
		Phone.choose(Texts.back);

		// With the title shot set, the desk offers a fight at rank 6 with the same skills that
		// were refused above.
		App.profile.career.titleShot = 1;
		Phone.choose(Texts.play);
		assertEquals(4, App.canvas.dialogState);
		assertTrue(Phone.texts().endsWith("|Fight|Back|"));
	}

	@Test
	public void aLockedDrillOpensTheUnavailableScreen()
	{
		Phone.start();
		// Value 2 locks the combo drill only; the punch drill still opens below.
		App.profile.career.lockedDrill = 2;
		Phone.press(Phone.SELECT);
		Phone.choose(Texts.training);
		Phone.choose(Texts.comboDrill);
		assertEquals(26, Phone.menuType());
		assertEquals(Texts.comboDrillLocked + "\n|OK|", Phone.texts());
		Phone.choose(Texts.ok);
		Phone.choose(Texts.punchDrill);
		assertEquals(9, Phone.menuType());
	}

	@Test
	public void resetProgressWipesAndSavesTheCareerButKeepsTheOptions() throws Exception
	{
		Phone.start();
		// Controls set to Simple (0) before the reset, to show that options survive it.
		App.profile.controlType = 0;
		App.profile.skills[1] = 70;
		App.profile.career.rank = 4;
		App.profile.career.wins = 5;
		App.profile.career.record = "5-0-0";
		Phone.press(Phone.SELECT);
		Phone.choose(Texts.options);
		Phone.choose(Texts.resetProgress);
		assertEquals(20, Phone.menuType());
		Phone.choose(Texts.reset);
		assertEquals(31, Phone.menuType());
		Phone.choose(Texts.ok);
		assertEquals(2, Phone.menuType());
		Phone.choose(Texts.back);
		Phone.choose(Texts.statistics);
		String start = "- Career -|Rank 10 (0 pts) W-L-D 0-0-0|- Skills - |Power 10  Speed 10  Guard 10|";
		assertTrue(Phone.texts().startsWith(start));

		// Saved at once: the profile comes back reset even without another save.
		App.profile.career.rank = 3;
		Phone.toMainMenu();
		Phone.choose(Texts.exit);
		App.instance.notifyDestroyed();
		Phone.launch();
		assertTrue(Phone.texts().startsWith(start));
		assertEquals(0, App.profile.controlType);
	}

	@Test
	public void theSecondDeclinedChallengeClearsTheTitleShot() throws Exception
	{
		Phone.start();
		App.profile.career.titleShot = 1;
		// Shows the challenge directly on the event thread, with the dialog state the desk would
		// set.
		Phone.onEvents(() -> {
			App.canvas.dialogState = 5;
			App.canvas.showMenu(24);
		});
		assertEquals(Texts.challengeMessage + "\n|Accept|Decline|", Phone.texts());
		Phone.choose(Texts.decline);
		assertEquals(27, Phone.menuType());
		assertEquals(1, App.profile.career.declineCount);
		assertEquals(1, App.profile.career.titleShot);
		// The first decline is saved: the count comes back after a relaunch.
		Phone.restart();
		assertEquals(1, App.profile.career.declineCount);

		Phone.onEvents(() -> {
			App.canvas.dialogState = 5;
			App.canvas.showMenu(24);
		});
		Phone.choose(Texts.decline);
		assertTrue(Phone.title().contains("Champion tired of waiting."));
		assertEquals(0, App.profile.career.declineCount);
		assertEquals(0, App.profile.career.titleShot);
		Phone.choose(Texts.ok);
		assertEquals(1, Phone.menuType());
	}
}
