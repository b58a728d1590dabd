package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player: the controls chosen, the three trained skills (power, speed, guard; 0 to 100) and
 * the career. Saved with the settings by App.saveSettings.
 */
public final class Profile
{
	// Each skill at the start of a career.
	private static final int START_SKILL = 10;

	// 1 advanced, 0 simple.
	public int controlType = 1;
	public int[] skills = { START_SKILL, START_SKILL, START_SKILL };
	public Career career = new Career();

	public int getSkill(int i)
	{
		return skills[i];
	}

	// Skills and career back to the start, saved; the controls stay.
	public void resetProgress()
	{
		skills = new int[] { START_SKILL, START_SKILL, START_SKILL };
		career = new Career();
		App.saveSettings();
	}

	public void onPause()
	{
		App.saveSettings();
	}

	public void write(DataOutputStream out) throws IOException
	{
		out.writeInt(controlType);
		for (int i = 0; i < skills.length; i++)
		{
			out.writeInt(skills[i]);
		}
		career.write(out);
	}

	public void read(DataInputStream in) throws IOException
	{
		controlType = in.readInt();
		for (int i = 0; i < skills.length; i++)
		{
			skills[i] = in.readInt();
		}
		career.read(in);
	}
}
