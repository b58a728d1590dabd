package unnamed;

/**
 * Bonuses the career adds to the trained skills: the better the rank, the larger, by the table
 * below; a skill with its bonus never passes 100.
 */
public final class SkillTable
{
	// Bonus for power, speed and guard, by rank 1 (champion) to 10.
	private static final int[][] BONUS = 
	{
		{ 10, 8, 6, 5, 4, 3, 2, 1, 0, 0 },
		{ 8, 7, 6, 5, 4, 3, 2, 1, 0, 0 },
		{ 12, 10, 8, 6, 5, 4, 3, 2, 1, 0 }
	};

	public static int getBonus(int i)
	{
		return Math.min(BONUS[i][App.profile.career.rank - 1], 100 - App.profile.getSkill(i));
	}

	// Sum of the three skills with their bonuses.
	public static int getTotal()
	{
		int total = 0;
		for (int i = 0; i < 3; i++)
		{
			total += App.profile.getSkill(i) + getBonus(i);
		}
		return total;
	}

	public static String describeSkills()
	{
		return Texts.firstSkill + " " + App.profile.getSkill(0) + "  " 
		       + Texts.secondSkill + " " + App.profile.getSkill(1) + "  " 
		       + Texts.thirdSkill + " " + App.profile.getSkill(2);
	}

	public static String describeBonuses()
	{
		return Texts.firstSkill + " +" + getBonus(0) + "  " 
		       + Texts.secondSkill + " +" + getBonus(1) + "  " 
		       + Texts.thirdSkill + " +" + getBonus(2);
	}
}
