/*
 * Plays career bouts through Phone. The desk offers a bout, which is won with body blows or ended
 * early by timeUp. The tests then read the desk dialog, the newspaper headline and the match saved
 * in the career. Results are checked on screen and, after Phone.restart, in the profile loaded
 * back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

/**
 * Career fights from the desk: the bout, what the desk and the newspaper say after it, the title
 * shot, and the pause menu.
 */
public class FightTest
{
	/**
	 * Alternatives for a winning headline after the player's name.
	 */
	private static final String WINS = "(wins big|on the rise|stuns crowd)";

	// The bout in play ends at once with these healths, as when its time runs out.
	private static void timeUp(final int player, final int opponent)
	{
		Phone.onEvents(() -> {
			Game.playerHealth = player;
			Game.opponentHealth = opponent;
			// Shifting the start 90 seconds back is what ends the bout; the healths set in the
			// same event-thread job decide its result.
			Game.startTime -= 90000;
		});
		Phone.waitFor(() -> Phone.menuType() == 24);
	}

	@Test
	public void aCareerFightIsRecordedThenTheDeskAndTheNewspaperTellOfIt() throws Exception
	{
		Phone.start();
		// Set so the win can be seen to clear it.
		App.profile.career.lockedDrill = 1;
		Phone.press(Phone.SELECT);
		Phone.winBout();
		Phone.waitFor(() -> Phone.menuType() == 24);
		assertEquals(3, App.canvas.dialogState);
		String said = Phone.texts();
		assertTrue(said, said.matches("(You win|A fine win|Victory|You win\\.).*\n\\|OK\\|"));
		assertEquals(MatchRecord.KNOCKOUT, App.profile.career.getMatch(0).outcome);
		// Index 0 holds the latest match; a negative index gives null.
		assertNull(App.profile.career.getMatch(-1));

		Phone.choose(Texts.ok);
		assertEquals(23, Phone.menuType());
		// The newspaper opens after OK on the desk dialog.
		assertTrue(Phone.title(), Phone.title().matches("The Kid " + WINS));
		Phone.choose(Texts.ok);
		assertEquals(1, Phone.menuType());

		Phone.restart();
		Career career = App.profile.career;
		assertEquals("1-0-0", career.record);
		assertEquals(9, career.rank);
		assertEquals(3, career.points);
		assertEquals(0, career.lockedDrill);
		assertEquals(Fighters.PLAYER, career.getMatch(0).fighter);
	}

	@Test
	public void theJudgesDecideABoutThatRunsItsTimeOrCallItEven()
	{
		Phone.start();
		App.profile.skills = new int[] { 60, 60, 60 };
		Phone.press(Phone.SELECT);
		Phone.toBout();
		// 70 against 40 is a decision win; 50 against 54 below is a draw, and 40 against 80 a
		// loss.
		timeUp(70, 40);
		assertEquals(MatchRecord.DECISION, App.profile.career.getMatch(0).outcome);
		assertEquals(1, App.profile.career.getLastResult());

		Phone.choose(Texts.ok);
		Phone.choose(Texts.ok);
		Phone.toBout();
		timeUp(50, 54);
		assertTrue(Phone.texts().matches("(A draw|The judges).*\n\\|OK\\|"));
		assertEquals(MatchRecord.DRAW, App.profile.career.getMatch(0).outcome);
		Phone.choose(Texts.ok);
		assertTrue(Phone.title().matches(".* (held even|in a draw)"));

		Phone.choose(Texts.ok);
		Phone.toBout();
		timeUp(40, 80);
		assertEquals(-1, App.profile.career.getLastResult());
		assertEquals("1-1-1", App.profile.career.record);
	}

	@Test
	public void aGuardStopsAllButBodyBlowsAndABlockTakesMostOfABlow()
	{
		Phone.start();
		Phone.press(Phone.SELECT);
		Phone.toBout();

		// Strength 20 against guard 10: a blow takes 7, a blocked one 1.
		Phone.hold('8');
		Phone.waitFor(() -> Game.playerHealth < 100);
		// Held 8 blocks: the blow takes 1 from 100. Once released, the next blow takes 7, from 99
		// to 92.
		assertEquals(99, Game.playerHealth);
		Phone.release('8');
		Phone.waitFor(() -> Game.playerHealth < 99);
		assertEquals(92, Game.playerHealth);

		// Power 10 against strength 20: a punch into the guard does nothing, a body blow 5.
		final boolean[] guarded = { false };
		// The opponent may drop its guard between waitFor and a press, so the check and the press
		// run together on the event thread. This repeats until a press lands while it guards.
		while (!guarded[0])
		{
			Phone.waitFor(() -> Game.opponentState == Game.GUARD);
			Phone.onEvents(() -> {
				guarded[0] = Game.opponentState == Game.GUARD;
				if (guarded[0])
				{
					App.canvas.keyPressed('4');
					App.canvas.keyReleased('4');
				}
			});
		}
		// The punch into the guard left the opponent at full health.
		assertEquals(100, Game.opponentHealth);
		Phone.sleep(500);
		Phone.waitFor(() -> Game.opponentState == Game.GUARD);
		// Key 7 is the body blow, which gets through the guard: 100 - 5 = 95.
		Phone.press('7');
		assertEquals(95, Game.opponentHealth);
	}

	@Test
	public void aWinToContenderBringsTheChallengeAndTheTitleFight() throws Exception
	{
		Phone.start();
		App.profile.career.rank = 3;
		App.profile.skills = new int[] { 100, 100, 100 };
		Phone.press(Phone.SELECT);
		Phone.winBout();
		Phone.waitFor(() -> Phone.menuType() == 24);
		assertEquals(Texts.challengeMessage + "\n|Accept|Decline|", Phone.texts());

		// Accepting leads through type 12 to the title bout against Fighters.CHAMPION.
		Phone.choose(Texts.accept);
		assertEquals(12, Phone.menuType());
		Phone.choose(Texts.ok);
		assertEquals(Fighters.CHAMPION, App.currentMatch.opponent);
		timeUp(90, 20);
		assertEquals(Texts.endingMessage + "\n|OK|", Phone.texts());
		Phone.choose(Texts.ok);
		assertTrue(Phone.title().matches("The Kid " + WINS));
		// Winning the title fight gives rank 1 and clears the shot.
		assertEquals(1, App.profile.career.rank);
		assertEquals(0, App.profile.career.titleShot);
	}

	@Test
	public void theSoftKeyPausesABoutAndQuittingLosesIt()
	{
		Phone.start();
		Phone.press(Phone.SELECT);
		Phone.toBout();
		Phone.press(Phone.BACK);
		assertEquals(22, Phone.menuType());
		assertEquals("Resume|Quit Fight|", Phone.texts());
		long frozen = Clock.now();
		Phone.sleep(200);
		// While paused the game clock does not move.
		assertEquals(frozen, Clock.now());

		Phone.choose(Texts.resume);
		assertNull(App.canvas.menu);
		Phone.waitFor(() -> Clock.now() > frozen);

		// Hidden and shown again, the game comes back paused.
		Display display = Display.getDisplay(App.instance);
		Phone.onEvents(() -> display.setCurrent(new Form("")));
		// Once the canvas is shown again after the Form, the pause menu comes back.
		Phone.onEvents(() -> display.setCurrent(App.canvas));
		Phone.waitFor(() -> Phone.menuType() == 22);

		// Quitting counts as a loss: the record becomes 0-1-0.
		Phone.choose(Texts.quitFight);
		assertEquals(24, Phone.menuType());
		assertEquals(-1, App.profile.career.getLastResult());
		assertEquals("0-1-0", App.profile.career.record);
	}
}
