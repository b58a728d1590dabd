/*
 * Checks Career and SkillTable directly, without the emulator. Each test gets a fresh Profile
 * installed as App.profile and sets career fields by hand. It then feeds MatchRecords through
 * addMatch and reads the rank, points, record and title-shot state they leave. SkillTable reads
 * through the same global profile, so the @Before step must run before any skill or bonus is read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The career's rules: what a fight needs, what the rank adds, and what each result does.
 */
public class CareerRulesTest
{
	private Career career;

	@Before
	public void newProfile()
	{
		App.profile = new Profile();
		career = App.profile.career;
	}

	/**
	 * Builds a match between the two fighter ids with the given outcome and returns whatever
	 * addMatch returns; the tests compare that value as it stands.
	 */
	private int result(byte winner, byte loser, byte outcome)
	{
		MatchRecord match = new MatchRecord(winner, loser, 0);
		match.outcome = outcome;
		return career.addMatch(match);
	}

	@Test
	public void theFirstFightIsOfferedAndTheRequirementRisesWithTheRank()
	{
		assertTrue(SkillTable.getTotal() >= career.getRequiredSkill());
		int atStart = career.getRequiredSkill();
		career.rank = 9;
		assertTrue(career.getRequiredSkill() > atStart);
		assertTrue(SkillTable.getTotal() < career.getRequiredSkill());
	}

	@Test
	public void bonusesGrowWithTheRankAndKeepASkillAtMost100()
	{
		assertEquals(0, SkillTable.getBonus(0));
		career.rank = 1;
		// At rank 1 the three bonuses are 10, 8 and 12; once guard is 95 its bonus shrinks to 5,
		// so guard and bonus reach exactly 100.
		assertEquals(10, SkillTable.getBonus(0));
		assertEquals(12, SkillTable.getBonus(2));
		App.profile.skills[2] = 95;
		assertEquals(5, SkillTable.getBonus(2));
		// The total sums each skill with its bonus: (10+10) + (10+8) + (95+5) = 138.
		assertEquals(10 + 10 + 10 + 8 + 95 + 5, SkillTable.getTotal());
	}

	@Test
	public void winsLossesAndDrawsMoveTheRecordPointsAndRank()
	{
		career.lockedDrill = 3;
		assertEquals(3, result(Fighters.PLAYER, (byte)12, MatchRecord.KNOCKOUT));
		assertEquals(1, career.getLastResult());
		assertEquals(0, career.lockedDrill);
		// A win moves the default rank 10 up to 9 and gives 3 points; the loss below adds none and
		// the draw adds 1, giving 4.
		assertEquals(9, career.rank);
		assertEquals(3, career.points);

		assertEquals(3, result((byte)11, Fighters.PLAYER, MatchRecord.DECISION));
		assertEquals(-1, career.getLastResult());
		assertEquals(10, career.rank);

		assertEquals(3, result(Fighters.PLAYER, (byte)12, MatchRecord.DRAW));
		assertEquals(0, career.getLastResult());
		assertEquals(10, career.rank);
		assertEquals(4, career.points);
		// The record reads wins-losses-draws, and getMatch(0) is the most recent match.
		assertEquals("1-1-1", career.record);
		assertEquals(MatchRecord.DRAW, career.getMatch(0).outcome);
		assertEquals(3, career.history.size());
	}

	@Test
	public void aWinToContenderEarnsTheTitleShotAndTheTitleFightEndsIt()
	{
		career.rank = 3;
		// From rank 3 a win gives rank 2 and sets the title shot.
		assertEquals(5, result(Fighters.PLAYER, (byte)5, MatchRecord.KNOCKOUT));
		assertEquals(2, career.rank);
		assertEquals(1, career.titleShot);

		// Losing the title fight clears the shot but keeps rank 2.
		assertEquals(7, result(Fighters.CHAMPION, Fighters.PLAYER, MatchRecord.KNOCKOUT));
		assertEquals(0, career.titleShot);
		assertEquals(2, career.rank);

		career.titleShot = 1;
		assertEquals(8, result(Fighters.PLAYER, Fighters.CHAMPION, MatchRecord.DRAW));
		career.titleShot = 1;
		assertEquals(6, result(Fighters.PLAYER, Fighters.CHAMPION, MatchRecord.DECISION));
		assertEquals(1, career.rank);
		assertEquals(0, career.titleShot);

		// The champion's wins keep the belt and earn no title shot.
		assertEquals(3, result(Fighters.PLAYER, (byte)3, MatchRecord.KNOCKOUT));
		assertEquals(1, career.rank);
		assertEquals(0, career.titleShot);
	}
}
