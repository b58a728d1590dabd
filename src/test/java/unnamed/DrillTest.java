/*
 * Opens each drill through the training menu and plays it with key presses until App.canvas.game
 * is null. It checks the locked drill, the score derived from Game.achieved, and that the skill
 * rose by that score from its default of 10. trained then checks the same skill on the training
 * bar, the locked screen on a retry, and the value after a restart.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Each drill from the training screen: its controls, its run, and the skill it raises, after
 * which it stays locked until the next fight.
 */
public class DrillTest
{
	/**
	 * Through the main and training menus to the drill, then past its OK screen.
	 */
	private static void open(String drill)
	{
		Phone.start();
		Phone.press(Phone.SELECT);
		Phone.choose(Texts.training);
		Phone.choose(drill);
		Phone.choose(Texts.ok);
	}

	// Back on the training screen: the skill rose by the drill's score, and the drill is locked.
	private static void trained(int skill, String bar, String drill) throws Exception
	{
		Phone.waitFor(() -> Phone.menuType() == 5);
		assertTrue(Game.score > 0);
		assertEquals(10 + Game.score, App.profile.getSkill(skill));
		assertEquals(bar + " (" + (10 + Game.score) + "/100)", App.canvas.overlay.items[skill].text);
		Phone.choose(drill);
		assertEquals(26, Phone.menuType());
		Phone.restart();
		assertEquals(10 + Game.score, App.profile.getSkill(skill));
	}

	@Test
	public void thePunchDrillCountsFourAndSixInTurnAndTrainsPower() throws Exception
	{
		open(Texts.punchDrill);
		Phone.press('4');
		Phone.press('4');
		Phone.press('6');
		// Only alternation counts: the second 4 in a row scores nothing, so 4, 4, 6 gives 2.
		assertEquals(2, Game.achieved);
		while (App.canvas.game != null)
		{
			Phone.press('4');
			Phone.press('6');
			Phone.sleep(200);
		}
		assertEquals(3, App.profile.career.lockedDrill);
		// Integer division: 45 counted presses would give a score of 2.
		assertEquals(Game.achieved / 20, Game.score);
		trained(0, Texts.firstSkill, Texts.punchDrill);
	}

	@Test
	public void theComboDrillCountsThePromptedKeysAndTrainsSpeed() throws Exception
	{
		open(Texts.comboDrill);
		int first = Game.prompt;
		// A key other than the prompt, with 9 wrapping to 1, counts nothing but still moves on to
		// a new prompt.
		Phone.press('0' + (first == 9 ? 1 : first + 1));
		assertEquals(0, Game.achieved);
		assertTrue(Game.prompt != first);
		while (App.canvas.game != null)
		{
			Phone.press('0' + Game.prompt);
			Phone.sleep(150);
		}
		assertEquals(2, App.profile.career.lockedDrill);
		assertEquals(Game.achieved / 3, Game.score);
		trained(1, Texts.secondSkill, Texts.comboDrill);
	}

	@Test
	public void sparringIsALightBoutThatTrainsGuard() throws Exception
	{
		open(Texts.sparring);
		Phone.waitFor(() -> Game.playerHealth < 100);
		// The opponent's first blow against the default guard takes 3.
		assertEquals(97, Game.playerHealth);
		while (App.canvas.game != null)
		{
			Phone.press('7');
			Phone.sleep(50);
		}
		assertEquals(1, App.profile.career.lockedDrill);
		trained(2, Texts.thirdSkill, Texts.sparring);
	}
}
